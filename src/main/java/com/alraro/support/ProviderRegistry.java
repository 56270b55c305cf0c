/*
 * getProvider returns DefaultProvider's static instance; the private DefaultFactory is created
 * once when the class loads.
 */
package com.alraro.support;

public abstract class ProviderRegistry {
    private static final Factory defaultFactory = new DefaultFactory();

    public static Provider getProvider() {
        return DefaultProvider.instance;
    }
}
