package com.alraro.support;

/**
 * What an ActionListener receives and the no-op handlers accept; it declares nothing of its own.
 */
public interface Event {
}
