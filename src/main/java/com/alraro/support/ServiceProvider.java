/*
 * Singleton ObjectProvider that fetches the service from the ServiceLocator instance's component
 * on every provide call.
 */
package com.alraro.support;

public final class ServiceProvider implements ObjectProvider {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    private ServiceProvider() {
    }

    @Override
    public final Object provide() {
        int i = ServiceRegistry.marker;
        return ((ServiceLocator) Checks.requireNotNull(ServiceLocator.getInstance())).getComponent().getService();
    }
}
