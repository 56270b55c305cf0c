/*
 * Hands posted events to subscribers on the bus's executor, with at most one drain task per
 * dispatcher running at a time. enqueue and the final empty check in run share the object lock.
 * The draining flag is cleared only under that lock or in the finally block. An event added while
 * the runner is deciding to stop is therefore either seen by that runner or schedules a new one.
 */
package com.alraro.support;

import java.util.logging.Level;
import org.greenrobot.eventbus.EventBus;

final class EventQueueDispatcher implements Runnable, EventSubscriber {
    /**
     * Set while a drain task is scheduled or active; volatile because run's finally block clears
     * it outside the lock.
     */
    private volatile boolean draining;
    private final EventBus dispatcher;
    private final EventQueue queue;

    EventQueueDispatcher(EventBus busRef) {
        this.dispatcher = busRef;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(SubscriberEntry subscription, Object event) {
        QueuedEvent pendingPost = QueuedEvent.obtain(subscription, event);
        synchronized (this) {
            this.queue.add(pendingPost);
            // Only the first enqueue after the flag clears schedules a task; later calls just
            // queue behind the running one.
            if (!this.draining) {
                this.draining = true;
                this.dispatcher.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        boolean released = false;
        try {
            while (true) {
                // The timed wait lets the runner pick up events that arrive shortly after the
                // queue empties, instead of stopping at once.
                QueuedEvent pendingPost = this.queue.pollWithTimeout(1000);
                if (pendingPost == null) {
                    // Rechecks under enqueue's lock, so an event added after the timed poll
                    // expired is drained rather than stranded while the flag is still set.
                    synchronized (this) {
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.draining = false;
                            released = true;
                            return;
                        }
                    }
                }
                this.dispatcher.invokeSubscriber(pendingPost);
            }
        } catch (InterruptedException e) {
            this.dispatcher.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            return;
        } finally {
            // Clears the flag on an exit that did not already clear it under the lock, including an
            // interrupt or a subscriber exception, so the next enqueue starts a new runner.
            if (!released) {
                this.draining = false;
            }
        }
    }
}
