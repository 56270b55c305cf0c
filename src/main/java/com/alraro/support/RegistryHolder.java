/*
 * Exposes the shared DefaultProvider.INSTANCE as the default registry provider.
 */
package com.alraro.support;

public abstract class RegistryHolder {

    private static final Factory registry = new DefaultFactory();

    public static Provider getDefaultRegistry() {
        return DefaultProvider.INSTANCE;
    }
}
