package com.alraro.support;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Holds the completion listener that TaskCompleteRunnable delivers a finished task to, and the lock
 * that guards it.
 */
final class TaskOwner {
    private final Object lock = new Object();
    private OnCompleteListener listener;

    TaskOwner(OnCompleteListener listener) {
        this.listener = listener;
    }

    static Object lock(TaskOwner owner) {
        return owner.lock;
    }

    static OnCompleteListener listener(TaskOwner owner) {
        return owner.listener;
    }
}
