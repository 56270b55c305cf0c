package com.alraro.support;

/** The id of the thread that calls. */
final class ThreadIds {

    private ThreadIds() {
    }

    static long current() {
        return Thread.currentThread().getId();
    }
}
