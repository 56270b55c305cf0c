package com.alraro.support;

/**
 * The one shared Provider FullSchemaRegistry.getInstance returns.
 */
final class FullSchemaDefault implements Provider {
    static final FullSchemaDefault instance = new FullSchemaDefault();

    private FullSchemaDefault() {
    }
}
