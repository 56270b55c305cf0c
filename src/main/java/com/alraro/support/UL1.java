package com.alraro.support;

/** Kotlin's TuplesKt.to under its obfuscated name, making the EU0 pair. */
public final class UL1 {
    private UL1() {
    }

    public static EU0 a(Object first, Object second) {
        return new EU0(first, second);
    }
}
