/*
 * The gradient is built only when the bounds change. draw then reuses the paint's shader and one
 * RectF, so it allocates nothing for each frame.
 */
package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/** A pill (corners of half the height) filled with a left-to-right gradient. */
public class SolidBorderDrawable extends BaseDrawable {

    private final int startColor;
    private final int endColor;
    private final RectF rect = new RectF();

    public SolidBorderDrawable(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The gradient runs from the bounds' left edge to the right edge; CLAMP keeps the end
        // colors past them.
        paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The radius is half the height: a drawable 40 high gets radius 20, so both ends are fully
        // round.
        float r = rect.height() / 2f;
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
