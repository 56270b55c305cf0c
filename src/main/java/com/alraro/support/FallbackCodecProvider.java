/*
 * Hands out the Provider held in NoOpHolder.INSTANCE on every call.
 */
package com.alraro.support;

public abstract class FallbackCodecProvider {
    private static final Factory FALLBACK_FACTORY = new FallbackCodecFactory();

    public static Provider getFallbackFactory() {
        return NoOpHolder.INSTANCE;
    }
}
