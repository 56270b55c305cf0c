package com.alraro.support;

import java.util.Locale;
import java.util.Objects;

/**
 * Helpers of the cast launch options: a locale as a language tag, and null-safe equality.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The locale as a BCP 47 tag, e.g. "zh-CN". */
    public static String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    /** Equal when both are null or a equals b. */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
