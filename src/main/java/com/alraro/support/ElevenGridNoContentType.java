package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The eleven-ball grid's default content type: none (null) for every number. */
final class ElevenGridNoContentType implements Function1<Object, Object> {
    static final ElevenGridNoContentType INSTANCE = new ElevenGridNoContentType();

    private ElevenGridNoContentType() {
    }

    @Override
    public Object invoke(Object number) {
        return null;
    }
}
