/*
 * Animates a round of coins with one ValueAnimator, built lazily, whose 0..1 value is kept in
 * progress and drives onDraw. play stores the end runnable, restarts the animator and makes the
 * view visible. The end listener clears progress and runs the stored runnable once. reset clears
 * the runnable before cancelling, so a cancelled round ends without calling it. release also
 * detaches the listeners and drops the animator, so the next play builds a new one.
 */
package com.alraro.live.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The gold-coin rain of a noble's room entry: coins split from the top centre and fall across
 * the view. play starts a round (the runnable, if any, runs when it ends); pause/resume hold it
 * while a gift plays; reset stops it; release also drops the animator.
 */
public class SplitGoldView extends View {

    private static final int COINS = 16;
    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private Runnable onEnd;

    public SplitGoldView(Context context) {
        this(context, null);
    }

    public SplitGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC83D);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void play(Runnable onEnd) {
        this.onEnd = onEnd;
        // Built on the first play only, so its listeners are added once; release sets it back to
        // null.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // Zero progress makes onDraw return early, which clears the coins on the next
                    // redraw.
                    progress = 0f;
                    invalidate();
                    // Taken and cleared before it runs, so a play started from inside the runnable
                    // keeps its own new runnable.
                    Runnable end = SplitGoldView.this.onEnd;
                    SplitGoldView.this.onEnd = null;
                    if (end != null) {
                        end.run();
                    }
                }
            });
        }
        animator.cancel();
        setVisibility(VISIBLE);
        animator.start();
    }

    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void reset() {
        // Cleared first because cancelling a running animator still reaches onAnimationEnd, which
        // would otherwise run it.
        onEnd = null;
        if (animator != null) {
            animator.cancel();
        }
        progress = 0f;
        invalidate();
    }

    public void release() {
        reset();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a round starts or after it ends.
        if (progress <= 0f) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // The radius is a fortieth of the width, but at least 4 px; a 400 px wide view gives 10.
        float r = Math.max(4f, w / 40f);
        for (int i = 0; i < COINS; i++) {
            // Each coin leaves the top centre towards its own column, falling as the round goes on.
            float column = (i + 0.5f) / COINS;
            // The sideways spread completes at half the round. At progress 0.25 a coin is half-way
            // from the centre to its column, and from 0.5 on it stays in its column. Columns run
            // from 1/32 of the width for i=0 to 31/32 for i=15.
            float x = w / 2f + (column * w - w / 2f) * Math.min(1f, progress * 2f);
            // Each coin falls at its own factor, from 0.6 to 0.975, because (i*7)%16 takes each
            // value 0..15 once. For example, i=3 gives 21%16=5, so the factor is
            // 0.6+0.4*5/16=0.725, and at progress 1 the coin is at 72.5% of the height.
            float y = h * progress * (0.6f + 0.4f * ((i * 7) % COINS) / COINS);
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
