// Stand-in written for this build for the SVGAPlayer library (com.opensource.svgaplayer), which no package
// registry serves. A plain ImageView that keeps the item it is given and draws no SVGA frames: startAnimation()
// runs a ValueAnimator over the item's frames for frames / fps seconds, reporting each new frame through
// SVGACallback.onStep and the end through onFinished; stopAnimation ends it early without onFinished.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        stopAnimation(false);
        if (videoItem == null) {
            return;
        }
        final int frames = Math.max(videoItem.frames, 1);
        long duration = videoItem.fps > 0 ? frames * 1000L / videoItem.fps : 0L;
        final ValueAnimator run = ValueAnimator.ofInt(0, frames - 1);
        run.setDuration(duration);
        run.setInterpolator(new LinearInterpolator());
        run.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastFrame = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (frame != lastFrame && callback != null) {
                    lastFrame = frame;
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        run.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == run) {
                    animator = null;
                }
                if (!cancelled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = run;
        run.start();
    }

    /** Stops a running animation; onFinished is not called. With clear, the item is dropped as well. */
    public void stopAnimation(boolean clear) {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
        if (clear) {
            videoItem = null;
        }
    }
}
