/*
 * Runs against a Scheduler2: when its queue is empty, it increments the counter and releases;
 * otherwise it drains the queue.
 */
package com.alraro.support;

final class RefreshTask implements Runnable {
    private Scheduler2 owner;

    RefreshTask(Scheduler2 scheduler2) {
        this.owner = scheduler2;
    }

    @Override
    public final void run() {
        if (this.owner.queue.size() == 0) {
            this.owner.counter.incrementAndGet();
            this.owner.release(false, true);
            return;
        }
        this.owner.drain(true, true);
    }
}
