/*
 * Draws a bar split in two at a fraction of its width. setProgress stores that fraction and asks
 * for a redraw; onDraw fills the left part up to the split in one colour and the rest in the
 * other, switching the colour of a single reused Paint between the two rectangles.
 */
package com.alraro.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The PK score bar: the left side's share (0..1) in the left colour, the rest in the right colour.
 */
public class PkProgressBar extends View {

    private static final int LEFT_COLOR = 0xFFFF5A7E;
    private static final int RIGHT_COLOR = 0xFF3FA0FF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An even split is drawn until setProgress is first called.
     */
    private float progress = 0.5f;

    public PkProgressBar(Context context) {
        super(context);
    }

    public PkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Clamping keeps the split inside the view: 1.4 draws as 1 and -0.2 as 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = getWidth() * progress;
        paint.setColor(LEFT_COLOR);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(RIGHT_COLOR);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
