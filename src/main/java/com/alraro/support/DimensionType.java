package com.alraro.support;

import kotlin.jvm.functions.Function2;

/**
 * A kind of dimension. A type with a converter converts its own values: the converter gets the
 * density host and the value and returns the converted Number.
 */
final class DimensionType {
    private final Function2 converter;

    DimensionType(Function2 converter) {
        this.converter = converter;
    }

    Function2 getConverter() {
        return converter;
    }
}
