package com.alraro.support

/**
 * A lottery data request that failed with a message for the screen; retryable tells whether trying again may
 * help (a network or server hiccup) or not (no data for this game).
 */
class ApiException(val retryable: Boolean, message: String) : Exception(message) {

    val isRetryable: Boolean
        get() = retryable
}
