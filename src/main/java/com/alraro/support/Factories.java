/*
 * Each create() call returns a new DefaultComponent; no instance is cached.
 */
package com.alraro.support;

public abstract class Factories {
    public static final Component create() {
        return new DefaultComponent();
    }
}
