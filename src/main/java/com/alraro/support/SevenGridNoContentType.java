package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The seven-ball grid's default content type: none (null) for every number. */
final class SevenGridNoContentType implements Function1<Object, Object> {
    static final SevenGridNoContentType INSTANCE = new SevenGridNoContentType();

    private SevenGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
