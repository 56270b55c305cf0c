/*
 * Maps a locale to an Android layout direction constant through TextUtils.
 */
package com.alraro.support;

import android.text.TextUtils;

import java.util.Locale;

public abstract class TextLayoutUtils {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
