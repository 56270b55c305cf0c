/*
 * Reports main-thread use by comparing the caller's Looper with the main one; a thread without a
 * Looper gets false.
 */
package com.alraro.support;

import android.os.Looper;

public abstract class MainThreadCheck {

    public static final boolean isMainThread() {
        return isMainThreadLooper();
    }

    private static final boolean isMainThreadLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
