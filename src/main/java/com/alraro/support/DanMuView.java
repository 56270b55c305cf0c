/*
 * Moves one reusable TextView across its container at a row offset, then hides it. play marks the
 * view busy and runs a linear animator. The animator's update listener frees the row once the
 * text's tail has entered the screen. Its end listener frees the row if that has not happened yet,
 * marks the view free and hands it back through Callback. destroy removes the listeners before
 * cancelling, so no callback follows it.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alraro.live.bean.LiveDanMuBean;

/**
 * One bullet-comment line crossing its container right to left in one of DanMuManager's rows.
 * Once its tail has entered the screen the row is given back (onSlotReleased); once it has left
 * the screen the view is free again (onViewRecycled).
 */
public class DanMuView {

    public interface Callback {
        void onSlotReleased(int slot);

        void onViewRecycled(DanMuView view);
    }

    /**
     * The crossing time is fixed, so speed depends on length: in a 1000px container a 200px line
     * travels 1200px in 8 s, which is 150px per second.
     */
    private static final long DURATION = 8000;

    private final ViewGroup container;
    private final TextView textView;
    private Callback callback;
    private ValueAnimator animator;
    private boolean free;

    public DanMuView(Context context, ViewGroup container) {
        this.container = container;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        int pad = DensityUtil.dp(8);
        textView.setPadding(pad, 0, pad, 0);
        textView.setVisibility(View.INVISIBLE);
        container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp(30)));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void play(LiveDanMuBean bean, final int slot) {
        free = false;
        // Rows are 36dp apart while the view is 30dp tall, which leaves a 6dp gap between lines.
        textView.setTranslationY(slot * DensityUtil.dp(36));
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The text is measured before layout to know how far it must travel; the width is kept at
        // least 1 so the end point lies past the left edge.
        final float width = Math.max(1, textView.getMeasuredWidth());
        // This is zero if the container has not been laid out yet, so the line then starts at the
        // left edge.
        final float start = container.getWidth();
        final float end = -width;
        textView.setTranslationX(start);
        textView.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // An array lets both listeners flip one shared flag, so onSlotReleased is called once per
        // play.
        final boolean[] released = {false};
        animator.addUpdateListener(a -> {
            float x = (float) a.getAnimatedValue();
            textView.setTranslationX(x);
            // This means the tail has entered the screen. With start 1000 and width 200 it holds
            // once x is 800 or less, about 1.33 s in.
            if (!released[0] && x + width <= start) {
                released[0] = true;
                if (callback != null) {
                    callback.onSlotReleased(slot);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setVisibility(View.INVISIBLE);
                // onAnimationEnd also runs after a cancel, so the row is still given back when the
                // tail never entered.
                if (!released[0]) {
                    released[0] = true;
                    if (callback != null) {
                        callback.onSlotReleased(slot);
                    }
                }
                free = true;
                if (callback != null) {
                    callback.onViewRecycled(DanMuView.this);
                }
            }
        });
        animator.start();
    }

    public void destroy() {
        callback = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        container.removeView(textView);
    }
}
