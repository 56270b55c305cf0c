/*
 * Hands out the Engine instance kept in EngineHolder.INSTANCE.
 */
package com.alraro.support;

public abstract class ServiceRegistry {
    private static final Factory registry = new DefaultFactory();

    public static Engine getRegistry() {
        return EngineHolder.INSTANCE;
    }
}
