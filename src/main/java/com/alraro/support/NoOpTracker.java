/*
 * Final class implementing RegistryFactory that declares no members of its own.
 */
package com.alraro.support;

final class NoOpTracker implements RegistryFactory {}
