/*
 * getInstance returns FullSchemaDefault.instance; the factory field gets a FullSchemaProvider when
 * the class loads.
 */
package com.alraro.support;

public abstract class FullSchemaRegistry {

    private static final Factory factory;

    static {
        factory = new FullSchemaProvider();
    }

    public static Provider getInstance() {
        return FullSchemaDefault.instance;
    }
}
