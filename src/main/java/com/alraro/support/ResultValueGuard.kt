package com.alraro.support

/** Checks a successful Result's value before the path that reads it: the value must not be null. */
object ResultValueGuard {
    @JvmStatic
    fun check(value: Any?) {
        checkNotNull(value)
    }
}
