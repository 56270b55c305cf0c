package com.alraro.support;

import androidx.compose.ui.graphics.Color;

/**
 * The decompiled code's name for Compose's Color: packed colour values (long) and the boxed Color
 * where a value goes into a list or pair, the Color constants the code reads, and the app's few
 * theme colours.
 */
public final class ThemeProvider {

    private static final long BLACK = 0xFF000000_00000000L;
    private static final long WHITE = 0xFFFFFFFF_00000000L;
    private static final long TRANSPARENT = 0L;
    /** TextUnit.Unspecified, packed. */
    private static final long TEXT_UNIT_UNSPECIFIED = 0x7FC00000L;

    /** Color.Companion's constants. */
    public static final Defaults Companion = new Defaults();

    /** The shadow and accent colours. */
    public static final Companion INSTANCE = new Companion();

    public static final ThemeColors companion = new ThemeColors();

    public static final ThemeColors themeColors = companion;

    public static final ThemeColors colors = companion;

    private ThemeProvider() {
    }

    public static final class Defaults {

        public long getTransparent() {
            return TRANSPARENT;
        }

        public long transparent() {
            return TRANSPARENT;
        }

        public long getWhite() {
            return WHITE;
        }

        /** The plain rows' background between the striped ones: none. */
        public long getBaseColor() {
            return TRANSPARENT;
        }
    }

    public static final class Companion {

        /** Compose's default shadow colour (black). */
        public long getColor() {
            return BLACK;
        }

        /** The colour of what is selected in the float menus: gold. */
        public long getAccentColor() {
            return 0xFFFFC94D_00000000L;
        }
    }

    public static final class ThemeColors {

        /** The default fill of vector paths and the banners' default colour: black. */
        public static long getDefaultColor() {
            return BLACK;
        }

        public static long defaultColor() {
            return BLACK;
        }

        public long getPrimary() {
            return 0xFF6200EE_00000000L;
        }

        public long getSurface() {
            return WHITE;
        }

        public long lineHeight() {
            return TEXT_UNIT_UNSPECIFIED;
        }

        public long textIndent() {
            return TEXT_UNIT_UNSPECIFIED;
        }
    }

    /** The boxed Color of a packed value. */
    public static Color box(long color) {
        return ComposeCalls.boxColor(color);
    }

    public static Color color(long color) {
        return ComposeCalls.boxColor(color);
    }

    public static Color colorOf(long color) {
        return ComposeCalls.boxColor(color);
    }

    /** Color.copy with Kotlin's default mask: bit 1 keeps the alpha, 2 red, 4 green, 8 blue. */
    public static long copy(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        return ThemeColorOps.copy(color, alpha, red, green, blue, mask);
    }

    public static long copy$default(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        return ThemeColorOps.copy(color, alpha, red, green, blue, mask);
    }

    public static float getAlpha(long color) {
        return ThemeColorOps.alpha(color);
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static boolean sameColor(long a, long b) {
        return a == b;
    }

    public static int hash(long color) {
        return ThemeColorOps.hash(color);
    }

    public static String describe(long color) {
        return ThemeColorOps.describe(color);
    }
}
