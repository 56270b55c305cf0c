/*
 * Shows the lucky-gift win banner, one win at a time, in a FrameLayout-style container. init
 * creates the hidden banner. show displays it for SHOW_MS, or queues the win if one is already
 * showing. When the timer fires, the next queued win is shown, or the banner is hidden. reset
 * clears the queue and timer, and release also removes the view.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alraro.live.bean.LiveLuckGiftWinBean;

import java.util.ArrayDeque;

/**
 * The lucky-gift win banner in its container: each win shows for a while, one at a time, the
 * next waiting in a queue.
 */
public class LuckGiftView {

    private static final long SHOW_MS = 3000;

    private final Context context;
    private final ViewGroup container;
    /**
     * Wins that arrive while a banner is up, shown in arrival order.
     */
    private final ArrayDeque<LiveLuckGiftWinBean> pending = new ArrayDeque<>();
    private TextView banner;
    private boolean showing;
    /**
     * One Runnable instance, so that reset can cancel the pending timer with removeCallbacks.
     */
    private final Runnable hide = this::onShown;

    public LuckGiftView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void init() {
        banner = new TextView(context);
        banner.setText("幸运礼物中奖");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xCCFF6A00);
        banner.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp(8);
        banner.setPadding(pad, pad, pad, pad);
        banner.setVisibility(View.INVISIBLE);
        container.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(LiveLuckGiftWinBean win) {
        // Before init or after release there is no banner, and the win is dropped, not queued.
        if (banner == null) {
            return;
        }
        if (showing) {
            pending.offer(win);
            return;
        }
        showing = true;
        banner.setVisibility(View.VISIBLE);
        // After 3000 ms onShown runs on the banner's thread. For example, three wins arriving
        // together keep the banner up for about 9 s.
        banner.postDelayed(hide, SHOW_MS);
    }

    private void onShown() {
        showing = false;
        LiveLuckGiftWinBean next = pending.poll();
        if (next != null) {
            // The banner stays visible and a fresh 3000 ms timer starts for the next win.
            show(next);
        } else if (banner != null) {
            banner.setVisibility(View.INVISIBLE);
        }
    }

    public void reset() {
        // Queued wins are dropped and the running timer is cancelled, so no late onShown reopens
        // the banner.
        pending.clear();
        showing = false;
        if (banner != null) {
            banner.removeCallbacks(hide);
            banner.setVisibility(View.INVISIBLE);
        }
    }

    public void release() {
        reset();
        if (banner != null) {
            container.removeView(banner);
            // Nulling the banner makes later show calls return early until init is called again.
            banner = null;
        }
    }
}
