/*
 * Asks a Paint whether it can render the given string, through a nested helper that calls
 * Paint.hasGlyph.
 */
package com.alraro.support;

import android.graphics.Paint;

public abstract class PaintGlyphs {
    private static final ThreadLocal glyphCache = new ThreadLocal();

    public static boolean hasGlyph(Paint paint, String string) {
        return Api23Helper.hasGlyph(paint, string);
    }

    abstract static class Api23Helper {
        static boolean hasGlyph(Paint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
