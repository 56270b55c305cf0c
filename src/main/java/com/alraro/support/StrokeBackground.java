/*
 * Paints the drawable's whole bounds with a horizontal gradient from startColor at the left edge
 * to endColor at the right, using the paint held by BaseDrawable.
 */
package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

/** A left-to-right gradient filling the view (the in-room bet dialog's gradient border line). */
public class StrokeBackground extends BaseDrawable {
    private final int startColor;
    private final int endColor;

    public StrokeBackground(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setStyle(Paint.Style.FILL);
        // A new gradient is built on every draw from the current bounds, so it spans the view
        // after a resize; CLAMP holds the end colours past the edges.
        paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        // Clears the shader so the paint doesn't keep this gradient after the draw.
        paint.setShader(null);
    }
}
