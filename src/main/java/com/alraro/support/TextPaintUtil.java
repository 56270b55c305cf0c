package com.alraro.support;

import android.text.TextPaint;

/** TextPaint helpers. */
public final class TextPaintUtil {
    private TextPaintUtil() {
    }

    /** Sets the paint's alpha from 0..1; NaN leaves it as it is. */
    public static void setAlpha(TextPaint paint, float alpha) {
        if (Float.isNaN(alpha)) {
            return;
        }
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }
}
