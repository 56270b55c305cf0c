/*
 * Shows an image that moves between an inactive and an active frame, optionally stepping through
 * the frames in between. setDrawables supplies the array. setActive acts only on a change of
 * state: it jumps to the last frame, plays the frames through a Runnable that reposts itself, or
 * cancels that Runnable and shows frame 0.
 */
package com.alraro.main.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ActiveLikeImage extends AppCompatImageView {
    private Drawable[] frames = null;
    private int frameIndex;
    private boolean active;
    private Runnable stepRunnable;

    public ActiveLikeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startAnimation() {
        if (frames == null) {
            return;
        }
        // frameIndex starts at 0, but run() increments it before drawing, so frames[0] is never
        // drawn by the animation. With 3 frames, frame 1 shows at once, frame 2 after 70 ms, and
        // then it stops.
        frameIndex = 0;
        if (stepRunnable == null) {
            // Shows the next frame every 70 ms until the last one is reached.
            stepRunnable = new Runnable() {
                @Override
                public void run() {
                    frameIndex++;
                    if (frameIndex < frames.length) {
                        ActiveLikeImage.this.setImageDrawable(frames[frameIndex]);
                        ActiveLikeImage.this.postDelayed(stepRunnable, 70);
                    }
                }
            };
        }
        stepRunnable.run();
    }

    public void setActive(boolean active, boolean fade) {
        if (this.active != active) {
            // The new state is stored before the frames check. With no frames the state still
            // flips, and a repeat call with the same value does nothing.
            this.active = active;
            if (frames == null || frames.length <= 0) {
                return;
            }
            if (active) {

                if (fade) {
                    startAnimation();
                } else {
                    ActiveLikeImage.this.setImageDrawable(frames[frames.length - 1]);
                }
            } else {
                ActiveLikeImage.this.removeCallbacks(stepRunnable);
                ActiveLikeImage.this.setImageDrawable(frames[0]);
            }
        }
    }

    public void setDrawables(Drawable[] frames) {
        this.frames = frames;
    }
    
}
