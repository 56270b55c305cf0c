/*
 * Draws a rounded rectangle filled with one colour, then, when the stroke width is above zero, the
 * same shape outlined with a horizontal gradient from strokeStart at the left edge to strokeEnd at
 * the right. The shared paint from BaseDrawable is reset between the two passes.
 */
package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A rounded panel: filled with one colour and outlined with a left-to-right gradient stroke
 * (the in-room bet dialog's panels).
 */
public class RoundedBackground extends BaseDrawable {
    private final int fillColor;
    private final float radius;
    private final float strokeWidth;
    private final int strokeStart;
    private final int strokeEnd;
    private final RectF rect = new RectF();

    public RoundedBackground(int fillColor, int radius, int strokeWidth, int strokeStart, int strokeEnd) {
        this.fillColor = fillColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeStart = strokeStart;
        this.strokeEnd = strokeEnd;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The rect is inset by half the stroke so that the stroke, which is centred on the path,
        // stays inside the bounds: a 4 px stroke on 100x40 bounds draws along a 96x36 rect
        // starting at 2,2.
        float inset = strokeWidth / 2f;
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        // Clears any gradient left from an earlier draw; otherwise the fill would be painted with
        // that gradient instead of fillColor.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, strokeStart, strokeEnd, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Removed again so the next use of the paint starts with no shader.
            paint.setShader(null);
        }
    }
}
