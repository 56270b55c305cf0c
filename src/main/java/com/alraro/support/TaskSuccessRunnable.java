/*
 * Runnable that hands a task's result to the listener held by a SuccessListenerHolder. It does the
 * null check and the call inside one lock on that holder, and does nothing when no listener is
 * set.
 */
package com.alraro.support;

import com.google.android.gms.tasks.Task;

final class TaskSuccessRunnable implements Runnable {
    final SuccessListenerHolder holder;
    final Task task;

    TaskSuccessRunnable(SuccessListenerHolder successListenerHolder, Task task) {
        this.holder = successListenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerHolder.getLock(this.holder)) {
            if (SuccessListenerHolder.getListener(this.holder) != null) {
                SuccessListenerHolder.getListener(this.holder).onSuccess(this.task.getResult());
            }
        }
    }
}
