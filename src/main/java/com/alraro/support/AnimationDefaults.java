/*
 * Keeps a private default Factory and returns the shared DefaultProvider instance as the default
 * callbacks.
 */
package com.alraro.support;

public abstract class AnimationDefaults {
    private static final Factory emptyCallbacks = new DefaultFactory();

    public static Provider getDefaultCallbacks() {
        return DefaultProvider.INSTANCE;
    }
}
