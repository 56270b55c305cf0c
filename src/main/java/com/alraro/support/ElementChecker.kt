package com.alraro.support

/**
 * Checks an element a lazy grid is about to show (LazyGridItemContent): it must not be null.
 */
internal object ElementChecker {
    fun check(value: Any?) {
        checkNotNull(value)
    }
}
