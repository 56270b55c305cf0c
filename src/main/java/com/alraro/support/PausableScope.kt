package com.alraro.support

/** A scope whose work can wait until it is let through again (see PausableDensity). */
internal interface PausableScope {
    /** Suspends until the scope is released or blocked; returns whether it was released. */
    suspend fun awaitUnlocked(): Boolean
}
