/*
 * Declares a final RegistryFactory implementation with an empty body.
 */
package com.alraro.support;

final class NoOpRegistry implements RegistryFactory {}
