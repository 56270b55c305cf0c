package com.alraro.support;

public interface DefaultProvider extends Provider {
    /**
     * A single shared instance, created once when the interface is initialized.
     */
    DefaultProvider DEFAULT = new DefaultProviderImpl();

    /** The same shared instance, as a Provider (ProviderRegistry, ServiceLocator). */
    Provider instance = (Provider) DEFAULT;
    /**
     * The same shared instance, as AnimationDefaults, RegistryHolder and ViewFactory hand it out.
     */
    DefaultProvider INSTANCE = DEFAULT;
}
