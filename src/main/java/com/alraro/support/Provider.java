package com.alraro.support;

/**
 * Supertype of the INSTANCE singletons (NoOpDispatcher, SharedImpl, EmptyCallbacks …); none of them uses a member of it.
 */
interface Provider {
}
