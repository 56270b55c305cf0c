/*
 * Wraps a task so the thread running it first sets Android thread priority 10, then runs the task.
 */
package com.alraro.support;

class PriorityRunnable implements Runnable {
    final Runnable delegate;
    final CacheThreadFactory factory;

    PriorityRunnable(CacheThreadFactory cacheThreadFactory, Runnable delegate) {
        this.factory = cacheThreadFactory;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        this.delegate.run();
    }
}
