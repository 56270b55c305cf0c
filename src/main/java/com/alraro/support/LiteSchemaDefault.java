package com.alraro.support;

/**
 * The one shared Provider LiteSchemaRegistry.getInstance returns.
 */
final class LiteSchemaDefault implements Provider {
    static final LiteSchemaDefault instance = new LiteSchemaDefault();

    private LiteSchemaDefault() {
    }
}
