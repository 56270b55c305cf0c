/*
 * Single shared Provider instance; the private constructor allows no other.
 */
package com.alraro.support;

final class NoOpDispatcher implements Provider {
    static final Provider INSTANCE = new NoOpDispatcher();

    private NoOpDispatcher() {
    }
}
