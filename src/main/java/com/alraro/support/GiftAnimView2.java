/*
 * Draws up to three gold stroked circles that grow from the view's centre and fade over 1200 ms.
 * One ValueAnimator drives them, and its value from 0 to 1 lands in progress. start calls reset
 * first, so only one animator runs at a time.
 */
package com.alraro.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The glow behind the king's entry picture: start plays one burst of rings spreading from the
 * centre, reset stops it and clears the view.
 */
public class GiftAnimView2 extends View {

    private static final long DURATION = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public GiftAnimView2(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFD54F);
    }

    public void start() {
        reset();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at 0 or at the end value 1, so the view is blank once the burst ends.
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // The stroke scales with size: a 200 px square view gives max 100 and a 5 px stroke.
        paint.setStrokeWidth(max / 20f);
        for (int i = 0; i < 3; i++) {
            // Each ring trails the one before by 0.2: at progress 0.5 the radii are 0.5, 0.3 and
            // 0.1 of max, with alpha 127, 178 and 229.
            float p = progress - i * 0.2f;
            if (p <= 0f) {
                continue;
            }
            paint.setAlpha((int) (255 * (1f - p)));
            canvas.drawCircle(cx, cy, max * p, paint);
        }
    }
}
