package com.alraro.support;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds the success listener that TaskSuccessRunnable delivers a task's result to, and the lock that
 * guards it.
 */
final class SuccessListenerHolder {
    private final Object lock = new Object();
    private OnSuccessListener listener;

    SuccessListenerHolder(OnSuccessListener listener) {
        this.listener = listener;
    }

    static Object getLock(SuccessListenerHolder holder) {
        return holder.lock;
    }

    static OnSuccessListener getListener(SuccessListenerHolder holder) {
        return holder.listener;
    }
}
