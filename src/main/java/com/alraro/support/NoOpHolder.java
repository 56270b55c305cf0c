package com.alraro.support;

/**
 * Holds the one shared Provider FallbackCodecProvider hands out.
 */
final class NoOpHolder implements Provider {
    static final NoOpHolder INSTANCE = new NoOpHolder();

    private NoOpHolder() {
    }
}
