package com.alraro.support;

/**
 * Something a callback is delivered to (EmptyCallback).
 */
interface CallbackTarget {
    void handleCallback();
}
