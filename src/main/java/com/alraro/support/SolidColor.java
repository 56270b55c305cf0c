/*
 * A brush holding one packed colour value; applying it writes that colour into a Paint and removes
 * any shader.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Paint;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SolidColor extends PaintBrush {

    private final long value;

    private SolidColor(long value) {
        super(null);
        this.value = value;
    }
    /**
     * Public entry that only forwards to the private constructor; the marker argument is ignored.
     */
    public SolidColor(long value, DefaultConstructorMarker constructorMarker) {
        this(value);
    }

    @Override
    public void applyTo(long size, Paint p, float alpha) {
        p.setAlpha(1.0f);
        // the alpha factor is folded into the color itself
        long c = (alpha > 1.0f ? 1 : (alpha == 1.0f ? 0 : -1)) == 0 ? this.value : ThemeProvider.copy(this.value, ThemeProvider.getAlpha(this.value) * alpha, 0.0f, 0.0f, 0.0f, 14, (Object) null);
        BrushDrawCalls.setColor(p, c);
        // Clearing the shader keeps a shader left on the Paint from overriding the solid colour.
        if (p.getShader() != null) {
            p.setShader(null);
        }
    }

    public final long getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColor)) {
            return false;
        }
        return ThemeProvider.areEqual(this.value, ((SolidColor) other).value);
    }

    @Override
    public int hashCode() {
        return ThemeProvider.hash(this.value);
    }

    @Override
    public String toString() {
        return "SolidColor(value=" + ThemeProvider.describe(this.value) + ')';
    }
}
