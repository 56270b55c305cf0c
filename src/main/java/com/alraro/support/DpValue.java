package com.alraro.support;

/** A dp size as Compose's Dp holds it at run time: a plain float. */
public final class DpValue {
    private DpValue() {
    }

    public static float of(float value) {
        return value;
    }
}
