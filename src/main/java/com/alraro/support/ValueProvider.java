package com.alraro.support;

/**
 * Supplies a ProvidedValue each time one is requested.
 */
public interface ValueProvider {
    ProvidedValue getValue();
}
