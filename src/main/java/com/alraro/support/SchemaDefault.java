/*
 * Holds one shared Provider instance, and the private constructor keeps it the only one.
 */
package com.alraro.support;

final class SchemaDefault implements Provider {

    static final Provider instance = new SchemaDefault();

    private SchemaDefault() {}
}
