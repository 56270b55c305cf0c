/*
 * Hands out the shared ServiceFactory held by ServiceFactoryHolder through getFactory.
 */
package com.alraro.support;

public abstract class ServiceLocator2 {
    private static final Factory factory = new FactoryImpl();

    public static ServiceFactory getFactory() {
        return ServiceFactoryHolder.INSTANCE;
    }
}
