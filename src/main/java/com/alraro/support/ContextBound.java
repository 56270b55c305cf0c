package com.alraro.support;

/**
 * Implemented by ContextHolder, which keeps the Context it was made with.
 */
interface ContextBound {
}
