/*
 * Holds the single ServiceFactory in INSTANCE; the private constructor blocks any other instance.
 */
package com.alraro.support;

final class ServiceFactoryHolder implements ServiceFactory {

    static final ServiceFactory INSTANCE = new ServiceFactoryHolder();

    private ServiceFactoryHolder() {}
}
