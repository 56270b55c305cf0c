package com.alraro.support;

/**
 * Implements RegistryFactory without adding any members.
 */
final class DefaultRegistry implements RegistryFactory {}
