/*
 * Drains queued events on the handler's looper, spending at most budgetMillis per message before
 * posting itself again so other looper work can run. enqueue adds to the PendingQueue and posts a
 * message only when none is already scheduled; handleMessage polls and passes each item to the
 * EventBus. The scheduled flag, changed only inside synchronized (this), is the shared state that
 * keeps at most one drain message posted at a time.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueueDispatchHandler extends Handler implements EventSubscriber {

    private final EventBus dispatcher;
    private final int budgetMillis;
    private final PendingQueue queue;
    /**
     * True while a drain message is posted or running; guarded by this.
     */
    private boolean scheduled;

    public QueueDispatchHandler(EventBus dispatcher, Looper looper, int budgetMillis) {
        super(looper);
        this.dispatcher = dispatcher;
        this.budgetMillis = budgetMillis;
        this.queue = new PendingQueue();
    }

    @Override
    public void enqueue(EventMethod eventMethod, Object arg) {
        PendingEvent item = PendingEvent.obtain(eventMethod, arg);
        synchronized (this) {
            queue.offer(item);
            if (!scheduled) {
                scheduled = true;
                // Handler.sendMessage returns false when the looper is exiting, so such a failure
                // is raised as DataException.
                if (!sendMessage(obtainMessage())) {
                    throw new DataException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean reschedule = false;
        boolean idle = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingEvent item = queue.poll();
                // The first poll skips the lock; the second, under the same lock as enqueue,
                // ensures an item offered meanwhile is not left without a scheduled drain.
                if (item == null) {
                    synchronized (this) {
                        item = queue.poll();
                        if (item == null) {
                            scheduled = false;
                            idle = true;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(item);

                // 超出单次处理时间预算时重新投递消息，剩余事件在下一轮处理
                long elapsed = SystemClock.uptimeMillis() - started;
                // Example: with budgetMillis 10, items are dispatched until 10 ms have passed
                // since the start, then a new message is posted and the rest wait for it.
                if (elapsed >= budgetMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DataException("Could not send handler message");
                    }
                    reschedule = true;
                    return;
                }
            }
        } finally {
            synchronized (this) {
                // If dispatch throws, neither flag is set and scheduled becomes false, so the next
                // enqueue posts a fresh message.
                if (!idle) {
                    scheduled = reschedule;
                }
            }
        }
    }
}
