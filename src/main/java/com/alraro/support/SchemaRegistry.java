/*
 * getInstance returns SchemaDefault.instance; the factory field gets a SchemaProvider when the
 * class loads.
 */
package com.alraro.support;

public abstract class SchemaRegistry {

    private static final Factory factory;

    static {
        factory = new SchemaProvider();
    }

    public static Provider getInstance() {
        return SchemaDefault.instance;
    }
}
