package com.alraro.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alraro.live.bean.LiveReceiveGiftBean;

import java.util.function.BooleanSupplier;

/**
 * The drawn gift's picture in the third gift slot. show waits until the plate is ready (the
 * checker says so now, or onPlateReady comes later); playFinish ends it with a short fade; cancel
 * hides it at once.
 */
public class DrawGiftView2 {

    private final Context context;
    private final ViewGroup slot;
    private BooleanSupplier plateReadyChecker;
    private ImageView iconView;
    private LiveReceiveGiftBean waiting;

    public DrawGiftView2(Context context, ViewGroup slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setPlateReadyChecker(BooleanSupplier checker) {
        this.plateReadyChecker = checker;
    }

    public void init() {
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setVisibility(View.INVISIBLE);
        int size = DensityUtil.dp(48);
        slot.addView(iconView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void show(LiveReceiveGiftBean gift) {
        if (iconView == null || gift == null) {
            return;
        }
        if (plateReadyChecker != null && !plateReadyChecker.getAsBoolean()) {
            waiting = gift;
            return;
        }
        display(gift);
    }

    public void onPlateReady() {
        LiveReceiveGiftBean gift = waiting;
        waiting = null;
        if (gift != null) {
            display(gift);
        }
    }

    private void display(LiveReceiveGiftBean gift) {
        iconView.animate().cancel();
        iconView.setAlpha(1f);
        iconView.setVisibility(View.VISIBLE);
        ImageLoader.loadWithMemoryCache(context, gift.getGiftIcon(), iconView);
    }

    public void playFinish() {
        if (iconView != null) {
            iconView.animate().alpha(0f).setDuration(300)
                    .withEndAction(() -> iconView.setVisibility(View.INVISIBLE)).start();
        }
    }

    public void cancel() {
        waiting = null;
        if (iconView != null) {
            iconView.animate().cancel();
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    public void release() {
        cancel();
        if (iconView != null) {
            slot.removeView(iconView);
            iconView = null;
        }
    }
}
