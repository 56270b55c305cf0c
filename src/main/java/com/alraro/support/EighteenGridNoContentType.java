package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The eighteen-ball grid's default content type: none (null) for every number. */
final class EighteenGridNoContentType implements Function1<Object, Object> {
    static final EighteenGridNoContentType INSTANCE = new EighteenGridNoContentType();

    private EighteenGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
