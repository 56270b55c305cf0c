package com.alraro.support;

import android.os.Looper;

/** The id of the main (UI) thread. */
final class MainThreadIds {

    private MainThreadIds() {
    }

    static long id() {
        return Looper.getMainLooper().getThread().getId();
    }
}
