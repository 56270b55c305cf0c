package com.alraro.support;

/**
 * Passed to or returned by MediaSourceFactory; its users read no member of it.
 */
public interface LoadPolicy {
}
