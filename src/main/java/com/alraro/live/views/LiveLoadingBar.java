/*
 * Shows a looping pulse while loading. setLoading(true) makes the view visible and starts a
 * repeating 700 ms animator from 0 to 1, built once, whose value goes into progress;
 * setLoading(false) cancels it and hides the view. onDraw draws a rectangle centred in the view,
 * progress times the view width wide, whose alpha falls from 255 to 0 as it widens. release
 * detaches and drops the animator, so a later setLoading(true) builds a new one.
 */
package com.alraro.live.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar under the live picture that, while the stream is loading, grows out from the middle
 * again and again, fading as it widens; it is hidden when loading stops.
 */
public class LiveLoadingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LiveLoadingBar(Context context) {
        this(context, null);
    }

    public LiveLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        // Stays hidden until setLoading(true).
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 2 dp rounded: 2 px at density 1, 6 px at density 3. resolveSize lets an
        // exact spec from the parent override it and an at-most spec cap it.
        int height = Math.round(2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public void setLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(700);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(a -> {
                    progress = (float) a.getAnimatedValue();
                    invalidate();
                });
            }
            // The isStarted check keeps repeated calls from restarting the animator, which would
            // snap a running pulse back to zero.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            if (animator != null) {
                animator.cancel();
            }
            setVisibility(GONE);
        }
    }

    /** Stops the animation for good. */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() * progress / 2f;
        float center = getWidth() / 2f;
        // At progress 0.25 the bar covers the middle quarter of the width with alpha
        // round(255*0.75)=191; at 1 it spans the whole width but is fully transparent.
        paint.setAlpha(Math.round(255 * (1f - progress)));
        canvas.drawRect(center - half, 0, center + half, getHeight(), paint);
    }
}
