/*
 * Reads ColorConverter's default once at class load and returns that fixed value.
 */
package com.alraro.support;

public abstract class ThemeColors {
    private static final long themeColor = ColorConverter.Companion.getDefault();

    public static final long getThemeColor() {
        return themeColor;
    }
}
