package com.alraro.support;

import kotlin.jvm.functions.Function0;

/** A composition-local value: what a composition reads when nothing above provides one. */
public final class LocalValue {
    private final Function0 defaultFactory;

    public LocalValue(Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object getDefault() {
        return defaultFactory.invoke();
    }
}
