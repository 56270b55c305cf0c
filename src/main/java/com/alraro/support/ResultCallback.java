package com.alraro.support;

public interface ResultCallback {
    /**
     * Delivers a single integer count to the listener.
     */
    void onResult(int count);
}
