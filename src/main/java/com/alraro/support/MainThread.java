/*
 * Helpers for code that must be on the main thread: one checks the current thread, the other posts
 * work to a Handler on the main looper.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Checks for and posts to the app's main thread.
 */
final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void assertMainThread() {
        if (!MainThreadCheck.isMainThread()) {
            // Fails at once with IllegalArgumentException when MainThreadCheck reports another
            // thread.
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    static void postOnMainThread(Runnable runnable) {
        // Queued even when called from the main thread, so the runnable runs after the current
        // message, not inline.
        handler.post(runnable);
    }
}
