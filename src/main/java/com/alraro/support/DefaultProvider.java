package com.alraro.support;

public interface DefaultProvider {
    /**
     * A single shared instance, created once when the interface is initialized.
     */
    DefaultProvider DEFAULT = new DefaultProviderImpl();

    /** The same shared instance, as a Provider (ProviderRegistry, ServiceLocator). */
    Provider instance = (Provider) DEFAULT;
}
