package com.alraro.support;

/** A stable-value wrapper as the copies write it: at run time the wrapped value itself. */
public final class Values {

    private Values() {
    }

    public static Object of(Object value) {
        return value;
    }
}
