/*
 * Shows a banner announcing a prize-pool win and chains three animations for it. show fills the
 * avatar, name and coin fields, makes the banner visible and starts a 500 ms scale-in; when that
 * ends, the rotating view spins and the sweep view slides diagonally. When the spin ends, the
 * showing flag is cleared and the next queued win, if any, is shown; otherwise the banner is
 * hidden. reset stops everything and hides the banner but keeps the view usable, while release
 * also drops the queue and detaches the listeners.
 */
package com.alraro.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.live.bean.LiveGiftPrizePoolWinBean;

import java.util.concurrent.ConcurrentLinkedQueue;
import com.alraro.main.R;

public class GiftPrizeWinView extends BaseViewHolder {
    private View sweepView;
    private RotateAnimation rotateAnimation;
    private ImageView avatarView;
    private TextView nameView;
    private TextView coinView;
    private View rotatingView;
    private View bannerView;
    private boolean showing;
    private ValueAnimator sweepAnimator;
    private ScaleAnimation entryAnimation;
    /**
     * Pixel offset from DensityUtil.dp(120). The sweep starts this far to the left, and reset
     * parks the view at this offset on both axes.
     */
    private int sweepDistance;

    /**
     * Read when each spin ends. release sets it to null, and every user checks for that.
     */
    private ConcurrentLinkedQueue<LiveGiftPrizePoolWinBean> pendingWins;

    public GiftPrizeWinView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_prize_win;
    }

    @Override
    public void initViews() {
        pendingWins = new ConcurrentLinkedQueue<>();
        sweepDistance = DensityUtil.dp(120);
        sweepView = findView(R.id.iv_sweep);
        avatarView = (ImageView) findView(R.id.iv_avatar);
        nameView = (TextView) findView(R.id.tv_name);
        coinView = (TextView) findView(R.id.tv_coin);
        rotatingView = findView(R.id.iv_rotate);
        bannerView = findView(R.id.layout_banner);
        // The end of the range is the root width read here in initViews, not when the sweep
        // starts.
        sweepAnimator = ValueAnimator.ofFloat(-sweepDistance, rootView.getWidth());
        sweepAnimator.setDuration(2000);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (sweepView != null) {
                    float value = (float) animation.getAnimatedValue();
                    sweepView.setTranslationX(value);
                    // Y follows X at 0.7, so the sweep moves diagonally: at value 100 the view
                    // sits at (100, 70).
                    sweepView.setTranslationY(value * 0.7f);
                }
            }
        });
        // Scales from 10% to full size around the banner's own centre.
        entryAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        entryAnimation.setDuration(500);
        entryAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // rotateAnimation is assigned further down in initViews. This callback only runs
                // after show, by which time the field is set.
                if (rotatingView != null) {
                    rotatingView.startAnimation(rotateAnimation);
                }
                if (sweepAnimator != null) {
                    sweepAnimator.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Turns 0 to 359 degrees per run. A repeat count of 2 means three runs, so the spin lasts
        // about 3000 ms at constant speed.
        rotateAnimation = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This and reset() are the only places showing is cleared. Until the spin ends,
                // show() ignores new wins.
                showing = false;
                if (pendingWins != null) {
                    // Calling show here re-enters it with showing already false, so the next win's
                    // entry animation starts at once.
                    LiveGiftPrizePoolWinBean winBean = pendingWins.poll();
                    if (winBean != null) {
                        show(winBean);
                    } else {
                        if (bannerView != null) {
                            if (bannerView.getVisibility() == View.VISIBLE) {
                                bannerView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Animations are cancelled before their listeners are removed; cancel can deliver
     * onAnimationEnd, and with pendingWins already null the spin callback skips the queue.
     */
    @Override
    public void release() {
        if (pendingWins != null) {
            pendingWins.clear();
        }
        pendingWins = null;
        if (rotatingView != null) {
            rotatingView.clearAnimation();
        }
        if (bannerView != null) {
            bannerView.clearAnimation();
        }
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator.removeAllUpdateListeners();
            sweepAnimator.removeAllListeners();
        }
        if (entryAnimation != null) {
            entryAnimation.cancel();
            entryAnimation.setAnimationListener(null);
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation.setAnimationListener(null);
        }
    }

    /**
     * The queue is cleared before anything is cancelled, so an end callback raised by cancel finds
     * nothing to show and only hides the banner. showing is cleared last so the next show starts
     * again from the beginning.
     */
    public void reset() {
        if (pendingWins != null) {
            pendingWins.clear();
        }
        if (entryAnimation != null) {
            entryAnimation.cancel();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        if (sweepView != null) {
            sweepView.setTranslationX(-sweepDistance);
            sweepView.setTranslationY(-sweepDistance);
        }
        if (rotatingView != null) {
            rotatingView.clearAnimation();
        }
        if (bannerView != null) {
            bannerView.clearAnimation();
            if (bannerView.getVisibility() == View.VISIBLE) {
                bannerView.setVisibility(View.INVISIBLE);
            }
        }
        showing = false;
    }

    /**
     * Returns without effect when the views are not bound or a win is already on screen. bean must
     * be non-null once the views are bound.
     */
    public void show(LiveGiftPrizePoolWinBean bean) {
        if (bannerView == null) {
            return;
        }
        if (showing) {
            return;
        }
        showing = true;
        if (avatarView != null) {
            ImageLoadUtil.display(context, bean.getAvatar(), avatarView);
        }
        if (nameView != null) {
            nameView.setText(bean.getName());
        }
        if (coinView != null) {
            coinView.setText(bean.getCoin());
        }
        if (bannerView.getVisibility() != View.VISIBLE) {
            bannerView.setVisibility(View.VISIBLE);
        }
        bannerView.startAnimation(entryAnimation);
    }
}
