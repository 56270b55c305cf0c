package com.alraro.support;

/**
 * Supertype of DefaultFactory, EmptyFactory, NoOpFactory and the like; none of them uses a member of it.
 */
interface Factory {
}
