/*
 * Drives the PK score banner: two score labels, a progress bar split by score share, a
 * frame-by-frame image and a result image. initViews finds the views, parks each label half a
 * screen width off its side, and builds the slide-in and frame animators, which startAnimations
 * runs together. setScores rewrites the labels and the bar. playEndAnimation chains a shrink of
 * the frame image, a grow of the result image and a final move. cancelAnimations stops the
 * animators the object holds, and reset returns the views to a visible, unscaled state.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.live.custom.FrameImageView;
import com.alraro.live.custom.PkProgressBar;
import com.alraro.live.custom.ProgressTextView;

public class PkProgressController extends BaseViewHolder {
    private PkProgressBar pkProgressBar;
    private FrameImageView frameImageView;
    private ValueAnimator translateAnimator;
    private ValueAnimator frameAnimator;
    private ScaleAnimation scaleAnimation;
    private TextView leftScoreText, rightScoreText;
    private String leftText, rightText;
    private int halfWidth;
    private TextView messageText;
    private ImageView orbitImage;
    private ValueAnimator orbitAnimator;
    private int offsetX;
    private int offsetY;
    private ValueAnimator scaleOutAnimator;
    private ProgressTextView progressText;

    public PkProgressController(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.pkProgress;
    }

    @Override
    public void initViews() {
        // Half the screen width is both each label's starting offset and the animator's range, so
        // the labels end at translation 0; on a 1080 px screen a value of 270 puts them at −270
        // and +270.
        halfWidth = ScreenInfo.getInstance().getScreenWidth() / 2;
        leftText = ResourceUtil.getString(ResourceIds.pkLeftLabel);
        rightText = ResourceUtil.getString(ResourceIds.pkRightLabel);
        frameImageView = (FrameImageView) findView(ViewIds.frameImage);
        frameImageView.setImageList(PkFrameImages.getFrames());
        pkProgressBar = (PkProgressBar) findView(ViewIds.pkProgressBar);
        leftScoreText = (TextView) findView(ViewIds.leftScore);
        rightScoreText = (TextView) findView(ViewIds.rightScore);
        leftScoreText.setText(leftText + "  0");
        rightScoreText.setText("0  " + rightText);
        leftScoreText.setTranslationX(-halfWidth);
        rightScoreText.setTranslationX(halfWidth);
        translateAnimator = ValueAnimator.ofFloat(0, halfWidth);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                leftScoreText.setTranslationX(value - halfWidth);
                rightScoreText.setTranslationX(halfWidth - value);
            }
        });
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The progress bar appears and the label backgrounds clear only once the slide-in
                // finishes.
                if (pkProgressBar != null) {
                    if (pkProgressBar.getVisibility() != View.VISIBLE) {
                        pkProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                if (leftScoreText != null) {
                    leftScoreText.setBackground(null);
                }
                if (rightScoreText != null) {
                    rightScoreText.setBackground(null);
                }

            }
        });
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator.setDuration(400);

        // The 0..18 value is truncated to a frame index, so over 800 ms each index shows for about
        // 44 ms and 18 only at the very end; at 400 ms the index is 9.
        frameAnimator = ValueAnimator.ofFloat(0, 18f);
        frameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float index = (Float) animation.getAnimatedValue();
                if (frameImageView != null) {
                    frameImageView.showFrame((int) index);
                }
            }
        });
        frameAnimator.setDuration(800);
        frameAnimator.setInterpolator(new LinearInterpolator());
        messageText = (TextView) findView(ViewIds.message);
        orbitImage = (ImageView) findView(ViewIds.resultImage);
        // Half of 75 dp by 50 dp; subtracting these from a path point centres the result image on
        // it during the orbit.
        this.offsetX = DensityUtil.dpToPx(75) / 2;
        this.offsetY = DensityUtil.dpToPx(50) / 2;
        progressText = (ProgressTextView) findView(ViewIds.progressText);

    }

    public void startAnimations() {
        if (translateAnimator != null) {
            translateAnimator.start();
        }
        if (frameAnimator != null) {
            frameAnimator.start();
        }
    }

    @Override
    public void cancelAnimations() {
        // Cancelling a ValueAnimator still calls onAnimationEnd, so this also reveals the progress
        // bar and clears the label backgrounds.
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (frameAnimator != null) {
            frameAnimator.cancel();
        }
        // Its end callback sets the result image and starts scaleAnimation on it, which is why
        // scaleAnimation and the image's animation are cancelled after this step.
        if (scaleOutAnimator != null) {
            scaleOutAnimator.cancel();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        if (orbitImage != null) {
            orbitImage.clearAnimation();
        }
        if (frameImageView != null) {
            frameImageView.clearAnimation();
            frameImageView.release();
        }

        if (orbitAnimator != null) {
            orbitAnimator.cancel();
        }
    }

    /**
     * A from of 0 shows the draw image and drops it straight down, and any other value shows the
     * win image on an arc. Each call builds new animators and overwrites the fields, so
     * cancelAnimations reaches only the latest chain.
     */
    public void playEndAnimation(int from) {
        if (orbitImage == null) {
            return;
        }
        scaleOutAnimator = ValueAnimator.ofFloat(1f, 0.2f);
        scaleOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float seg = (float) animation.getAnimatedValue();
                frameImageView.setScaleX(seg);
                frameImageView.setScaleY(seg);
                frameImageView.setAlpha(seg);
            }
        });
        scaleOutAnimator.setDuration(500);
        scaleOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (orbitImage != null) {
                    if (frameImageView.getVisibility() == View.VISIBLE) {
                        frameImageView.setVisibility(View.INVISIBLE);
                    }
                    orbitImage.setImageResource(from == 0 ? GiftDrawableIds.pkDraw : GiftDrawableIds.pkWin);
                    // scaleAnimation is read from the field when the shrink ends; it is assigned
                    // below, before the shrink starts at the end of this method.
                    orbitImage.startAnimation(scaleAnimation);
                }
            }
        });
        // Grows from 20% to full size about the image's own centre over 500 ms, the reverse of the
        // 1 to 0.2 shrink.
        scaleAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                orbitAnimator = orbitAnimatorOf(from);
                orbitAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleOutAnimator.start();
    }

    public void hideMessage() {
        if (messageText != null) {
            if (messageText.getVisibility() == View.VISIBLE) {
                messageText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Puts the labels at translation 0, their slid-in place, rather than back off-screen, and
     * shows the bar at once.
     */
    public void reset() {
        if (frameImageView != null) {
            frameImageView.setImageResource(GiftDrawableIds.pkFrameStart);
            frameImageView.setScaleX(1f);
            frameImageView.setScaleY(1f);
            frameImageView.setAlpha(1f);
            frameImageView.setVisibility(View.VISIBLE);
        }
        if (pkProgressBar != null) {
            if (pkProgressBar.getVisibility() != View.VISIBLE) {
                pkProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (leftScoreText != null) {
            leftScoreText.setBackground(null);
            leftScoreText.setTranslationX(0f);
        }

        if (rightScoreText != null) {
            rightScoreText.setBackground(null);
            rightScoreText.setTranslationX(0f);
        }
    }

    /**
     * Needs initViews to have run, since the views are used without null checks. Equal scores, 0
     * to 0 included, give 0.5 and skip the 0/0 division; 30 against 10 gives 30/40 = 0.75.
     */
    public void setScores(long leftScore, long rightScore) {
        leftScoreText.setText(leftText + "  " + leftScore);
        rightScoreText.setText(rightScore + "  " + rightText);
        if (leftScore == rightScore) {
            pkProgressBar.setProgress(0.5f);
        } else {
            pkProgressBar.setProgress(leftScore * 1f / (leftScore + rightScore));
        }
    }

    public void setProgressText(int subInt) {
        if (progressText != null) {
            // Updates are dropped while the progress text is hidden.
            if (progressText.getVisibility() == View.VISIBLE) {
                progressText.setProgress(subInt);
            }
        }
    }

    public void setProgressVisible(boolean visible) {

        if (progressText != null) {
            if (visible) {
                if (progressText.getVisibility() != View.VISIBLE) {
                    progressText.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the view's layout space.
                if (progressText.getVisibility() == View.VISIBLE) {
                    progressText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void showMessage() {
        if (messageText != null) {
            if (messageText.getVisibility() != View.VISIBLE) {
                messageText.setVisibility(View.VISIBLE);
            }
        }
    }

    // 0 drops the image straight down; otherwise it follows an arc whose direction depends on the sign
    private ValueAnimator orbitAnimatorOf( int from) {
        ValueAnimator animator;
        if (from == 0) {
            animator = ObjectAnimator.ofFloat(orbitImage, "translationY", DensityUtil.dpToPx(80));
        } else {
            int width = itemView.getWidth();
            int height = itemView.getHeight();
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(width / 2, height / 2);
            // The circle has radius height/2 and its top point is the view centre, so the arc
            // starts there. Android sweeps positive angles clockwise, so from > 0 (sweep −70)
            // curves left and down, while from < 0 curves right and down.
            path.arcTo(new RectF(width / 2 - height / 2, height / 2, width / 2 + height / 2, height + height / 2), -90, from > 0 ? -70 : 70);
            PathMeasure pathMeasure = new PathMeasure(path, false);
            final float[] pos = new float[2];
            // The animated value is distance along the measured path in pixels, not a 0..1 ratio;
            // getPosTan turns each distance into a point.
            animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (Float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(ratio, pos, null);
                    orbitImage.setX(pos[0] - offsetX);
                    orbitImage.setY(pos[1] - offsetY);
                }
            });
        }
        // Both the drop and the arc last 1.5 s.
        animator.setDuration(1500);
        return animator;
    }

}
