package com.alraro.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character sets the code encodes with.
 */
public final class Encodings {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
