/*
 * Draws a rounded rectangle whose fill uses the inherited paint and whose outline uses strokePaint
 * with a horizontal gradient. The constructor sets up both paints. onBoundsChange rebuilds the
 * gradient for the new width, and draw paints the fill first and the outline on top of it.
 */
package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A rounded rectangle filled with one color and outlined with a left-to-right gradient stroke
 * (the gift panel's and web panel's frames).
 */
public class RoundedGradientDrawable extends BaseDrawable {

    private final int fillColor;
    private final float radius;
    private final float strokeWidth;
    private final int startColor;
    private final int endColor;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedGradientDrawable(int fillColor, int radius, int strokeWidth, int startColor, int endColor) {
        this.fillColor = fillColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.startColor = startColor;
        this.endColor = endColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The gradient spans bounds.left to bounds.right, so it must be rebuilt whenever the
        // bounds change. CLAMP repeats the end colours past those x values.
        strokePaint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(getBounds());
        // A stroke is centred on its path, so insetting by half its width keeps the outline inside
        // the bounds. For example, width 4 on bounds 0..100 gives a rect of 2..98.
        rect.inset(half, half);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A width of zero would make Android draw a one-pixel hairline, so the outline is skipped
        // instead.
        if (strokeWidth > 0) {
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
    }
}
