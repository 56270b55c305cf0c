/*
 * Exposes one shared di2 instance; the private constructor blocks others.
 */
package com.alraro.support;

final class SingletonMarker implements di2 {
    static final di2 INSTANCE = new SingletonMarker();

    private SingletonMarker() {
    }
}
