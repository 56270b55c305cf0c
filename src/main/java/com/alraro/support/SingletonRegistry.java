/*
 * Provider with one shared instance; its private constructor blocks any others.
 */
package com.alraro.support;

final class SingletonRegistry implements Provider {
    static final Provider INSTANCE = new SingletonRegistry();

    private SingletonRegistry() {
    }
}
