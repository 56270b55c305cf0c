package com.alraro.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** Draws ArcPathBuilder's segments: an arc inside a rectangle, or a straight edge. */
public interface ArcPainter {

    void drawArc(Canvas canvas, Matrix matrix, RectF bounds, int color, float startAngle, float sweepAngle);

    void drawLine(Canvas canvas, Matrix matrix, RectF bounds, int color);
}
