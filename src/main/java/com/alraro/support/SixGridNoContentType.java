package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The six-ball grid's default content type: none (null) for every number. */
final class SixGridNoContentType implements Function1<Object, Object> {
    static final SixGridNoContentType INSTANCE = new SixGridNoContentType();

    private SixGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
