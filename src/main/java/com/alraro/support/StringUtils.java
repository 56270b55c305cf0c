package com.alraro.support;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Java access to Kotlin's text functions, in the forms the decompiled callers use (a trailing mask and marker
 * stand for Kotlin's default arguments; they are taken and ignored where the callers pass the defaults).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
