/*
 * getInstance returns LiteSchemaDefault.instance; the factory field gets a LiteSchemaProvider when
 * the class loads.
 */
package com.alraro.support;

public abstract class LiteSchemaRegistry {

    private static final Factory factory;

    static {
        factory = new LiteSchemaProvider();
    }

    public static Provider getInstance() {
        return LiteSchemaDefault.instance;
    }
}
