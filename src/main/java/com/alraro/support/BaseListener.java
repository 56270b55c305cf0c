package com.alraro.support;

/**
 * Supertype of DisposableListener; callers use only onDispose.
 */
interface BaseListener {
}
