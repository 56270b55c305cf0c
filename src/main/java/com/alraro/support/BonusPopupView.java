/*
 * Builds a seven-day bonus popup inside a container, fills its title and day labels, and runs the
 * claim flow. showBonus must run before confirm is tapped, because the coin step reads bonusList
 * at bonusIndex - 1. Tapping confirm sends receiveBonus. A zero code then chains three animations
 * (icon pop, coin pop, delayed fade-out), and the last one ends by calling dismiss, which detaches
 * the view and notifies the finish listener once. Whenever the background frame changes size,
 * layoutViews places the confirm and close buttons again as fractions of the frame's width and
 * height.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alraro.main.bean.BonusBean;

import java.util.List;

public class BonusPopupView extends BaseViewHolder implements View.OnClickListener {

    /**
     * Number of day cells; it sizes dayTexts and dayIcons and bounds the label loop in showBonus.
     */
    private static final int DAYS = 7;

    private View rootView;
    private View frame;
    private TextView messageText;
    private TextView[] dayTexts;
    private View[] dayIcons;
    private View successView;
    private View iconView;
    private TextView coinText;
    private View closeButton;
    private View confirmButton;

    /**
     * Set by showBonus and read when the coin amount is shown.
     */
    private List<BonusBean> bonusList;
    /**
     * 1-based, so day 3 reads bonusList.get(2).
     */
    private int bonusIndex;
    /**
     * Cleared in dismiss before it is invoked, so one registration is notified at most once.
     */
    private OnFinishedListener finishListener;

    public BonusPopupView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.view_bonus_popup;
    }

    @Override
    public void initViews() {
        rootView = findViewById(IdRes.bonus_root);
        frame = findViewById(IdRes.bonus_frame);
        messageText = (TextView) findViewById(IdRes.bonus_message);

        // 7 天格子
        dayTexts = new TextView[DAYS];
        // Slot i holds the cell for day i + 1, which matches the numbers showBonus writes into the
        // labels.
        dayTexts[0] = (TextView) findViewById(IdRes.bonus_day_text_1);
        dayTexts[1] = (TextView) findViewById(IdRes.bonus_day_text_2);
        dayTexts[2] = (TextView) findViewById(IdRes.bonus_day_text_3);
        dayTexts[3] = (TextView) findViewById(IdRes.bonus_day_text_4);
        dayTexts[4] = (TextView) findViewById(IdRes.bonus_day_text_5);
        dayTexts[5] = (TextView) findViewById(IdRes.bonus_day_text_6);
        dayTexts[6] = (TextView) findViewById(IdRes.bonus_day_text_7);

        dayIcons = new View[DAYS];
        dayIcons[0] = findViewById(IdRes.bonus_day_icon_1);
        dayIcons[1] = findViewById(IdRes.bonus_day_icon_2);
        dayIcons[2] = findViewById(IdRes.bonus_day_icon_3);
        dayIcons[3] = findViewById(IdRes.bonus_day_icon_4);
        dayIcons[4] = findViewById(IdRes.bonus_day_icon_5);
        dayIcons[5] = findViewById(IdRes.bonus_day_icon_6);
        dayIcons[6] = findViewById(IdRes.bonus_day_icon_7);

        successView = findViewById(IdRes.bonus_success);
        iconView = findViewById(IdRes.bonus_icon);
        coinText = (TextView) findViewById(IdRes.bonus_coin);

        closeButton = findViewById(IdRes.bonus_close);
        closeButton.setOnClickListener(this);

        confirmButton = findViewById(IdRes.bonus_confirm);
        confirmButton.setOnClickListener(this);

        // 背景尺寸变化时重新定位按钮
        frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                // Skips passes where width and height are unchanged, such as a pure move or a
                // relayout at the same size. Without this, the setLayoutParams calls in
                // layoutViews would keep triggering it even after the frame size has settled.
                if (r - l == oldR - oldL && b - t == oldB - oldT) return;
                layoutViews();
            }
        });
    }

    /**
     * @param bonusList   领奖列表
     * @param bonusIndex  第几天（从1开始）
     * @param dayName     标题中高亮显示的文字
     */
    public void showBonus(List<BonusBean> bonusList, int bonusIndex, String dayName) {
        this.bonusList = bonusList;
        this.bonusIndex = bonusIndex;

        // 标题高亮
        String raw = ResourceUtil.getString(StringIds2.bonus_title_format);
        // Only the first occurrence of dayName in the formatted title gets the highlight color. If
        // dayName is not found, the title is shown with no color span.
        String formatted = String.format(raw, dayName);
        SpannableString span = new SpannableString(formatted);
        int start = formatted.indexOf(dayName);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(
                    DrawableUtil.getColor(context, ColorIds.bonus_highlight)),
                    start, start + dayName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageText.setText(span);

        // 7 天格子文案
        String dayTpl = ResourceUtil.getString(StringIds2.bonus_day_format);
        // Labels run 1 to 7: cell i gets dayTpl formatted with i + 1.
        for (int i = 0; i < DAYS; i++) {
            dayTexts[i].setText(String.format(dayTpl, i + 1));
        }
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.finishListener = listener;
    }

    public void show() {
        // Detaches the view from any current parent first, because Android throws when a view that
        // already has a parent is added again. It then attaches the view to container when there
        // is one and animates rootView's alpha to 1 over 300 ms.
        ViewParent parent = view.getParent();
        if (parent != null) ((ViewGroup) parent).removeView(view);
        if (container != null) container.addView(view);
        rootView.animate().alpha(1f).setDuration(300).start();
    }

    private void dismiss() {
        ViewParent parent = view.getParent();
        // Removes the view only while it is still a child of container. Nulling the listener field
        // before calling it means a second dismiss (close tapped after the fade, say) notifies
        // nobody.
        if (parent != null && parent == container) {
            container.removeView(view);
        }
        if (finishListener != null) {
            OnFinishedListener l = finishListener;
            finishListener = null;
            l.onFinished();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored whenever canClick() returns false.
        if (!canClick()) return;
        int id = v.getId();
        if (id == IdRes.bonus_close) {
            dismiss();
        } else if (id == IdRes.bonus_confirm) {
            claimReward();
        }
    }

    private void claimReward() {
        // Disabled while the request is pending, so repeated taps cannot send another claim. It is
        // enabled again on a non-zero code or an error, but stays disabled on success because the
        // popup then animates out.
        confirmButton.setClickable(false);
        ApiClient2.receiveBonus(new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] data) {
                if (code == 0) {
                    playSuccessAnimation();
                } else {
                    confirmButton.setClickable(true);
                    // The server's message is shown only for a non-zero code; onError re-enables
                    // the button without any message.
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onError() {
                confirmButton.setClickable(true);
            }
        });
    }

    private void playSuccessAnimation() {
        // Hides the day grid and reveals the success view before the icon pop starts.
        frame.setVisibility(View.INVISIBLE);
        successView.setVisibility(View.VISIBLE);

        // Scale goes from 0.5 to 1.15 and settles at 1.0 over 600 ms, an overshoot pop; its end
        // starts the coin step.
        ValueAnimator ia = ValueAnimator.ofFloat(0.5f, 1.15f, 1.0f);
        ia.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float v = (float) a.getAnimatedValue();
                iconView.setScaleX(v);
                iconView.setScaleY(v);
            }
        });
        ia.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                playCoinAnimation();
            }
        });
        ia.setDuration(600);
        ia.setInterpolator(new AccelerateDecelerateInterpolator());
        ia.start();
    }

    private void playCoinAnimation() {
        coinText.setVisibility(View.VISIBLE);
        // Shows the claimed day's coin amount prefixed by '+'. bonusIndex 1 reads element 0, so
        // the list given to showBonus must hold at least bonusIndex entries.
        coinText.setText("+" + bonusList.get(bonusIndex - 1).getCoin());

        // Coin scale runs 0.5, 1.5, then 1.0 over 500 ms, followed by a 500 ms pause before the
        // fade-out.
        ValueAnimator ca = ValueAnimator.ofFloat(0.5f, 1.5f, 1.0f);
        ca.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float v = (float) a.getAnimatedValue();
                coinText.setScaleX(v);
                coinText.setScaleY(v);
            }
        });
        ca.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (coinText != null) {
                    coinText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed run checks the views once more before it starts fading.
                            if (rootView != null && iconView != null && coinText != null) {
                                playFadeOutAnimation();
                            }
                        }
                    }, 500);
                }
            }
        });
        ca.setDuration(500);
        ca.setInterpolator(new AccelerateDecelerateInterpolator());
        ca.start();
    }

    private void playFadeOutAnimation() {
        // Over 500 ms the scale falls from 1 to 0.2 while alpha is 1 minus the elapsed fraction,
        // so halfway through the scale is 0.6 and alpha is 0.5. The animation ends by calling
        // dismiss, which notifies the finish listener.
        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0.2f);
        fade.setDuration(500);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float s = (float) a.getAnimatedValue();
                rootView.setAlpha(1f - a.getAnimatedFraction());
                iconView.setScaleX(s);
                iconView.setScaleY(s);
                coinText.setScaleX(s);
                coinText.setScaleY(s);
            }
        });
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                dismiss();
            }
        });
        fade.start();
    }

    /** 按背景尺寸比例手动定位确认按钮和关闭图标 */
    private void layoutViews() {
        // Returns early until the frame has a real size, since every margin is computed as a
        // fraction of frameWidth or frameHeight.
        if (frame == null || confirmButton == null) return;
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        if (frameWidth <= 0 || frameHeight <= 0) return;

        // confirm 按钮：水平 37.62% 到 68.28%，垂直 71.38%
        LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        // 减去 XML 原 topMargin，避免双重累加
        int contentTop = confirmButton.getTop() - clp.topMargin;
        // contentTop is where the button would sit with no top margin, so the new margin is
        // measured from there. With frameHeight 1000, getTop 300 and an old topMargin of 100:
        // contentTop is 200, topMargin becomes 713 - 200 = 513, and the top lands at 713. With
        // frameWidth 800, the side margins are 300 and 253 and the height is 122.
        clp.topMargin = (int) (0.7138222f * frameHeight) - contentTop;
        clp.leftMargin = (int) (0.3762295f * frameWidth);
        clp.rightMargin = (int) (0.31721312f * frameWidth);
        clp.height = (int) (0.12264764f * frameHeight);
        confirmButton.setLayoutParams(clp);

        // 关闭按钮
        if (closeButton != null) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            flp.gravity = Gravity.TOP | Gravity.LEFT;
            // Uses the close button's measured width, or 30 dp before it has been measured, to
            // center it horizontally: frameWidth 800 with a 90 px icon gives leftMargin 355.
            int iconSize = closeButton.getWidth() > 0 ? closeButton.getWidth() : DensityUtil.dpToPx(30);
            flp.leftMargin = (frameWidth - iconSize) / 2;
            // For a 1000 px frame the top margin is 836 px plus 15 dp.
            flp.topMargin = (int) (0.8364698f * frameHeight) + DensityUtil.dpToPx(15);
            closeButton.setLayoutParams(flp);
        }
    }

    /**
     * Invoked once from dismiss, after a close tap or at the end of the success animation.
     */
    public interface OnFinishedListener {
        void onFinished();
    }
}
