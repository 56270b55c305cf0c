package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The number-ball grid's default content type: none (null) for every number. */
final class NumberGridNoContentType implements Function1<Object, Object> {
    static final NumberGridNoContentType INSTANCE = new NumberGridNoContentType();

    private NumberGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
