package com.alraro.support;

public interface ResultCallback<T> {
    /**
     * Delivers the result to the listener.
     */
    void callback(T result);
}
