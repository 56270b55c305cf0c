/*
 * Keeps one SharedState, made by Factories.create at class load, for getShared.
 */
package com.alraro.support;

public abstract class SharedHolder {

    private static final SharedState shared = Factories.create();

    public static final SharedState getShared() {
        return shared;
    }
}
