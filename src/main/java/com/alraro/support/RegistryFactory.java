package com.alraro.support;

/**
 * Supertype of NoOpRegistry, NoOpLogger and NoOpTracker; none of them uses a member of it.
 */
interface RegistryFactory {
}
