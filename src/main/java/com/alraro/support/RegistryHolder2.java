/*
 * Holds a DefaultRegistry constant, while getRegistry returns Shared.INSTANCE.
 */
package com.alraro.support;

public abstract class RegistryHolder2 {
    private static final RegistryFactory DEFAULT = new DefaultRegistry();

    public static Provider getRegistry() {
        return Shared.INSTANCE;
    }

}
