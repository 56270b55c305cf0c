package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The ten-ball grid's default content type: none (null) for every number. */
final class TenGridNoContentType implements Function1<Object, Object> {
    static final TenGridNoContentType INSTANCE = new TenGridNoContentType();

    private TenGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
