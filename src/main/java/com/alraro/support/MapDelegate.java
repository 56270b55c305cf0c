package com.alraro.support;

/**
 * Type of ImmutableMapBuilder.delegate; no caller uses a member of it.
 */
interface MapDelegate {
}
