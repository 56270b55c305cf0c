/*
 * Queues and plays the gift effects of a live room: normal gifts in two combo slots, deluxe GIF,
 * SVGA or image effects with a banner tip, point-by-point drawing gifts, site-wide gift banners, a
 * masked scrolling text line, and lucky-gift and prize-pool wins. showGift is the entry point:
 * while the BusyChecker reports busy, gifts wait in heldQueue for a delayed flush, and otherwise
 * dispatchGift routes each gift by type. The deluxe, drawing, global and text effects each keep a
 * busy flag and a queue capped at 50, and one Handler drives the timing, with negative message
 * codes for effect steps and holder indexes 0 and 1 for normal-slot timeouts. Four GiftPlate
 * overlays, bound by bindPlates, are stacked by layoutSlots and must report ready before a slot's
 * pending work runs, and the hold flags are reported through GiftOverlayListener. resetView clears
 * all state for reuse, while release also detaches listeners and nulls the handler so late
 * callbacks, which check the handler for null, do nothing.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.alraro.live.bean.GlobalGiftBean;
import com.alraro.live.bean.LiveGiftPrizePoolWinBean;
import com.alraro.live.bean.LiveLuckGiftWinBean;
import com.alraro.live.bean.LiveReceiveGiftBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 直播间礼物动画：普通礼物槽位、豪华礼物（gif / svga）、画板礼物、全站礼物、
 * 滚动文字、幸运礼物中奖与奖池中奖的展示与排队。
 */
@SuppressWarnings("deprecation")
public class GiftAnimView {

    /**
     * Checked before each gift is dispatched; while isBusy() returns true, showGift parks gifts in
     * heldQueue instead of playing them.
     */
    public interface BusyChecker { boolean isBusy(); }

    /**
     * Receives changes in overlay visibility and in normal-slot occupancy; each callback fires
     * only when its combined value actually flips.
     */
    public interface GiftOverlayListener {
        /**
         * visible is true while the deluxe tip, a global gift or a drawing gift holds the overlay.
         */
        void onOverlayVisibilityChanged(boolean visible);

        /** 普通礼物槽位是否有礼物占用 */
        void onHolderBusyChanged(boolean hasGift);
    }

    private Context context;

    /**
     * Height in pixels of one drawing-gift icon when its width is unitSize, so the icon keeps its
     * aspect ratio.
     */
    private float drawScale;
    /**
     * Guards against posting flushRunnable twice, so later held gifts do not push back the
     * deadline of the first one.
     */
    private boolean flushScheduled;
    /**
     * Wait between retries while the busy check still blocks held gifts.
     */
    private static final long GIFT_FLUSH_DELAY = 1500;
    /**
     * Retries allowed after the first deadline before held gifts are forced out; with the values
     * here the longest hold is 6000 + 3 × 1500 = 10500 ms.
     */
    private static final int MAX_FLUSH_RETRY = 3;

    /**
     * First wait after a gift is held, counted from the first held gift, not the latest.
     */
    private static final long GIFT_FLUSH_DEADLINE = 6000;

    // 四层礼物浮层：gift1 / gift2 = 普通礼物槽，gift3 = 画板礼物，gift4 = 豪华礼物提示
    private static final class GiftPlate {
        /**
         * Each GiftPlate wraps one KingCollisionView overlay and runs queued work once that
         * overlay has either collided or timed out after being shown.
         */
        private final String plateName;
        private final View plateView;
        private final KingCollisionView plate;
        /**
         * Runnables waiting for this plate to become ready; they run once, in insertion order, and
         * are then dropped.
         */
        private final List pending = new ArrayList<>();
        /**
         * Incremented by every start, reset and exit, so collide or timeout callbacks that
         * captured an older value are ignored.
         */
        private int token;
        /**
         * True after completePlate has run for the current token; reset or exit clears it.
         */
        private boolean ready;

        GiftPlate(String plateName, View plateView, KingCollisionView plate) {
            this.plateName = plateName;
            this.plateView = plateView;
            this.plate = plate;
        }

        /**
         * Collision and timeout both end in completePlate, so whichever comes first marks the
         * plate ready and the other is ignored.
         */
        private void onPlateCollide(int t) {
            completePlate(t);
        }

        private void onPlateTimeout(int t) {
            completePlate(t);
        }

        /**
         * Runs the pending actions at most once per token; a stale token or an already-ready plate
         * returns without running anything.
         */
        private void completePlate(int t) {
            if (t != token || ready) return;
            ready = true;
            Logger3.logWithTag("LiveGiftAnim", "gift plate[" + plateName + "] ready, callbacks=" + pending.size());
            // Copies the list before running it, so an action that queues more work through
            // runWhenReady cannot change the list being iterated.
            List list = new ArrayList(pending);
            pending.clear();
            for (int i = 0, n = list.size(); i < n; i++) {
                ((Runnable) list.get(i)).run();
            }
        }

        /**
         * Shows the plate and arms two routes to readiness: the collide listener and a 380 ms
         * fallback posted on the slot view.
         */
        private void startPlate() {
            // Captures the new token for both callbacks; a later reset or exit makes them stale.
            final int t = ++token;
            Logger3.logWithTag("LiveGiftAnim", "gift plate[" + plateName + "] start");
            final GiftPlate self = this;
            plate.setOnCollideListener(() -> self.onPlateCollide(t));
            plate.show(260);
            if (plateView != null) {
                // Without a slot view no fallback is posted, so readiness then depends on the
                // collide listener alone.
                plateView.postDelayed(() -> self.onPlateTimeout(t), 380);
            }
        }

        /**
         * Drops queued actions and invalidates callbacks in flight, then puts the plate back to
         * its initial state.
         */
        void resetPlate() {
            if (plate == null) return;
            ready = false;
            token++;
            pending.clear();
            plate.reset();
        }

        /**
         * Zero when no plate view is bound, which makes layoutSlots fall back to the stored height
         * or 60 dp.
         */
        int plateHeight() {
            return plate != null ? plate.getContentHeight() : 0;
        }

        /**
         * A missing plate counts as idle, so slots work without overlays bound.
         */
        boolean isPlateIdle() {
            return plate == null || ready;
        }

        /**
         * Drops queued actions so nothing runs after the owner gave up the overlay, and hides the
         * plate with no completion callback.
         */
        void exitPlate() {
            if (plate == null) return;
            ready = false;
            token++;
            pending.clear();
            Logger3.logWithTag("LiveGiftAnim", "gift plate[" + plateName + "] exit");
            plate.hide(null);
        }

        /**
         * Runs the action at once when there is no plate or it is already ready; otherwise queues
         * it and makes sure the plate is on its way in.
         */
        void runWhenReady(Runnable action) {
            if (plate == null || ready) {
                if (action != null) action.run();
                return;
            }
            if (action != null) {
                pending.add(action);
            }
            // A plate already shown and idle completes immediately with the current token, without
            // replaying its entry.
            if (plate.isShownIdle()) {
                completePlate(token);
            } else if (!plate.isEntering()) {
                startPlate();
            }
        }
    }

    /**
     * Indexed by owner: 0 and 1 for the normal gift slots, 2 for the drawing board, 3 for the
     * deluxe tip; every entry stays null until bindPlates.
     */
    private final GiftPlate[] plates = new GiftPlate[4];

    /**
     * Stops the current drawing gift after an icon load failure and moves on to the next queued
     * drawing gift.
     */
    private void abortDrawGift(String reason) {
        Logger3.logWithTag("LiveGiftAnim", "abortDrawGift: " + reason);
        // Bumping the token makes any pending icon callback for the aborted gift return early.
        drawToken++;
        drawBusy = false;
        drawPoints = null;
        releasePlateHold();
        if (drawView != null) {
            drawView.cancel();
        }
        clearDrawImages();
        // Only one gift is polled here; enqueueDrawGift keeps polling by itself if that gift also
        // fails validation.
        if (drawQueue != null) {
            LiveReceiveGiftBean next = (LiveReceiveGiftBean) drawQueue.poll();
            if (next != null) {
                enqueueDrawGift(next);
            }
        }
    }

    /**
     * No-op after release (null handler) or when a flush is already pending.
     */
    private void postFlushDelayed(long delayMs) {
        if (handler != null && !flushScheduled) {
            flushScheduled = true;
            handler.postDelayed(flushRunnable, delayMs);
        }
    }

    /**
     * Drops the item when the queue already holds 50 entries, so callers must not assume the item
     * was queued.
     */
    private static void offerCapped(ConcurrentLinkedQueue queue, Object item) {
        if (queue == null || queue.size() >= 50) return;
        queue.offer(item);
    }

    /**
     * Deadline handler for held gifts: retries while the busy check still blocks, then forces a
     * flush.
     */
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the retry branch can post again through postFlushDelayed.
            flushScheduled = false;
            if (heldQueue == null || heldQueue.isEmpty()) return;
            // With MAX_FLUSH_RETRY 3, a check that stays busy is retried three times 1500 ms
            // apart; the fourth run falls through to a forced flush.
            if (isKingEntryRunning() && retryCount < MAX_FLUSH_RETRY) {
                retryCount++;
                Logger3.logWithTag("LiveGiftAnim", "held gift still blocked, retry=" + retryCount
                        + ", size=" + heldQueue.size());
                postFlushDelayed(GIFT_FLUSH_DELAY);
                return;
            }
            Logger3.logWithTag("LiveGiftAnim", "held gift timeout, flush anyway, size=" + heldQueue.size());
            flushHeldGifts(true);
        }
    };

    /**
     * Slot 0 is built in the constructor; slot 1 is created lazily the first time slot 0 is busy
     * with a different gift.
     */
    private LiveGiftViewHolder[] holders = new LiveGiftViewHolder[2];
    /**
     * Created on the first prize-pool win and reused afterwards.
     */
    private GiftPrizeWinView prizeView;

    // 自定义礼物
    private GifImageView gifView;
    /**
     * Created on the first GIF and kept hidden; it is given the GIF drawable as its media player
     * and shown for the GIF's duration.
     */
    private MediaController controller;
    private SVGAImageView svgaView;
    private SVGAParser svgaParser;
    /**
     * Maps gift id to a SoftReference of the parsed SVGA entity, so a repeat of the same gift can
     * skip parsing while memory allows.
     */
    private Map svgaCache;
    private SVGAParser.ParseCompletion parseCallback;
    private GifDrawable gifDrawable;

    /**
     * True from the start of a deluxe gift until message -1 or a failure path clears it; while
     * true, new deluxe gifts go to gifQueue.
     */
    private boolean gifPlaying;

    /**
     * The deluxe gift being played; image-load callbacks compare against it to drop results for a
     * gift that is no longer current.
     */
    private LiveReceiveGiftBean currentGift;

    private LuckGiftView luckView;

    /**
     * Drives every timed step; message codes -1 to -7 are effect steps and 0 or 1 are normal-slot
     * timeouts; release sets it to null.
     */
    private Handler handler;
    /**
     * Set when an SVGA starts so onFinished can keep the effect on screen for at least 4000 ms in
     * total.
     */
    private long startTime;

    // 画板礼物：逐点放大动画
    private DrawGiftView2 drawView;
    /**
     * Sized to screen width by canvas aspect ratio for each drawing gift; icon views are added to
     * it and reused.
     */
    private FrameLayout drawFrame;
    /**
     * Grows to the largest point count seen and is never shrunk; views beyond the current count
     * keep an empty image.
     */
    private List drawImageViews;
    /**
     * Index of the next icon to reveal; stepAvatarAnim advances it until it reaches drawCount.
     */
    private int drawIndex;
    private int drawCount;
    /**
     * Set while a drawing gift runs and cleared on abort; the icon layout itself uses the list
     * captured by the load callback.
     */
    private List drawPoints;
    /**
     * One twentieth of the screen width, e.g. 54 px on a 1080 px screen; each icon is laid out
     * twice this wide.
     */
    private float unitSize;
    /**
     * Loaded icon set on each image view as it is revealed.
     */
    private Drawable drawDrawable;
    /**
     * Burst on the whole frame after the last icon appears; smallPulse plays on each icon as it
     * appears.
     */
    private ScaleAnimation bigPulse;
    private ScaleAnimation smallPulse;
    /**
     * True from the start of a drawing gift until message -7 or abortDrawGift; while true new
     * drawing gifts are queued.
     */
    private boolean drawBusy;
    // Draw gift token; icon callbacks carrying an old token are ignored.
    private int drawToken;
    private Animation fadeIn;
    private Animation fadeOut;
    // 豪华礼物提示特效是否等待浮层就绪后播放
    private boolean drawPending;

    // 豪华礼物提示
    private View effectView;
    /**
     * Gets the formatted sender and gift name and a horizontal gradient before the tip appears.
     */
    private TextView giftText;
    /**
     * Scales and fades the tip from 0 to 1 with overshoot, then posts -2 so the tip hides 2000 ms
     * later.
     */
    private ValueAnimator pulseAnimator;

    // 豪华礼物提示序号
    private int normalSeq;

    /**
     * Normal gifts waiting for a free slot; holderByKey tracks which keys are already in here.
     */
    private ConcurrentLinkedQueue normalQueue;
    /**
     * Maps a gift key to the bean waiting in normalQueue, so repeats of that key increase its
     * count instead of queueing again.
     */
    private Map holderByKey;

    /**
     * Receives the downloaded deluxe file; a null file ends the current deluxe gift through
     * message -1.
     */
    private Callback downloadCallback;

    // 滚动文字
    private TextView scrollText;
    /**
     * Off-screen start position of the scroll text, 500 dp to the right.
     */
    private int scrollStart;
    /**
     * Animator chain for one scroll: scroll in from scrollStart to scrollEnd, rest back to 0,
     * slide out to the left, then the next queued text.
     */
    private ObjectAnimator scrollInAnimator;
    private ObjectAnimator restAnimator;
    private ObjectAnimator slideAnimator;

    /**
     * Texts waiting while one is scrolling, capped at 50.
     */
    private ConcurrentLinkedQueue textQueue;
    /**
     * True from the start of a scroll until slideAnimator ends.
     */
    private boolean textScrolling;
    /**
     * Extra gap added to the text width so the slide-out moves the text fully past its start.
     */
    private int spacing;
    /**
     * Overshoot position the text reaches before settling back to 0.
     */
    private int scrollEnd;

    /**
     * Format string taking sender name and gift name for the deluxe tip.
     */
    private String drawFormat;

    /**
     * Appended after the first character and "***" when masking scroll text.
     */
    private String maskChar;

    // 全站礼物
    private View globalEffectView;
    /**
     * Grows the global banner from 0 to 1 with overshoot, then posts -3 to start the scroll 1200
     * ms later.
     */
    private ValueAnimator globalPulse;
    /**
     * Runs 0 to 2 over 4500 ms; each frame shifts all three copies left by value times textStep.
     */
    private ValueAnimator globalScroll;
    /**
     * Three copies of the same message spaced textStep apart, so the text scrolls as a continuous
     * band.
     */
    private TextView[] globalTexts;
    /**
     * Measured text width plus globalSpacing; the distance between neighbouring copies.
     */
    private int textStep;
    private int globalSpacing;

    /**
     * Incremented per global gift; a hide that finishes for an older sequence does not release the
     * global hold.
     */
    private int globalSeq;

    /**
     * Global gifts waiting while one is shown, capped at 50.
     */
    private ConcurrentLinkedQueue globalQueue;
    /**
     * Cleared in showNextGlobalGift before the queue is polled, so the next gift starts instead of
     * being queued again.
     */
    private boolean globalBusy;

    /**
     * Slot containers stacked from top by layoutSlots in the order one, two, three, four; hidden
     * slots take no place.
     */
    private ViewGroup slotTwo;
    private ViewGroup slotThree;
    private View slotOne;
    private View slotFour;
    private ViewGroup luckContainer;
    private ViewGroup prizeContainer;
    private ViewGroup globalContainer;
    // 画板礼物是否占用浮层
    private boolean plateHold;
    // 各浮层当前是否处于占用状态
    private final boolean[] ownerReady = new boolean[4];
    /**
     * Last occupancy reported through onHolderBusyChanged, kept to report only changes.
     */
    private boolean holderBusy;
    /**
     * Content height of the first plate taken at bind time, a fallback when the live plate reports
     * zero.
     */
    private int plateHeight;
    // 豪华礼物提示是否显示
    private boolean overlayHold;
    /**
     * True while a global gift is on screen or queued ones follow.
     */
    private boolean globalHold;
    /**
     * Last visibility sent through onOverlayVisibilityChanged.
     */
    private boolean overlayVisible;
    /**
     * Cleared by release so no callbacks reach the listener after it.
     */
    private GiftOverlayListener overlayListener;

    /**
     * Looks up every slot and effect view under root, builds the animators, queues and the
     * handler, and wires the SVGA and download callbacks; the deluxe media views and prize
     * container are passed in.
     */
    public GiftAnimView(Context context, View root, GifImageView gifView, SVGAImageView svgaView, ViewGroup prizeContainer) {
        this.context = context;
        slotTwo = (ViewGroup) root.findViewById(ResourceIds2.gift_group_2);
        slotThree = (ViewGroup) root.findViewById(ResourceIds2.gift_group_3);
        slotOne = root.findViewById(ResourceIds2.gift_group_1);
        slotFour = root.findViewById(ResourceIds2.gift_group_4);
        // With every flag false no slot margin is changed; this runs before any plate is bound.
        layoutSlots(false, false, false, false);

        luckContainer = (ViewGroup) root.findViewById(ResourceIds2.luck_gift_container);

        this.gifView = gifView;
        this.svgaView = svgaView;
        this.prizeContainer = prizeContainer;

        globalContainer = (ViewGroup) root.findViewById(ResourceIds2.global_gift_container);

        // SVGA completion leads to message -1, which ends the deluxe gift and starts the next
        // queued one.
        this.svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Keeps a deluxe effect on screen at least 4000 ms from its start: a 2500 ms
                // animation waits 1500 ms more, a 5000 ms one gets a delay of 0.
                long delay = 4000 - (System.currentTimeMillis() - startTime);
                if (delay < 0) {
                    delay = 0;
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, delay);
                }
            }

            @Override
            public void onPause() {}

            @Override
            public void onRepeat() {}

            @Override
            public void onStep(int frame, double percentage) {}
        });

        // gift tip fx
        effectView = root.findViewById(ResourceIds2.gif_gift_tip_group);
        giftText = (TextView) root.findViewById(ResourceIds2.gif_gift_tip);

        // draw gift frame
        drawFrame = (FrameLayout) root.findViewById(ResourceIds2.draw_gift_container);
        // Grid unit for drawing-gift icons, derived from screen width so the layout scales with
        // the device.
        unitSize = ScreenInfo.getInstance().getScreenWidth() / 20.0f;
        // small pulse: icon appear (x1.5)
        smallPulse = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        smallPulse.setDuration(100);
        // big pulse: icon burst (x2.5)
        bigPulse = new ScaleAnimation(1.0f, 2.5f, 1.0f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bigPulse.setDuration(300);

        // scroll text
        scrollText = (TextView) root.findViewById(ResourceIds2.scroll_text);

        effectView = root.findViewById(ResourceIds2.gif_gift_tip_group);
        giftText = (TextView) root.findViewById(ResourceIds2.gif_gift_tip);

        // Scroll text start position; 500 dp moves it beyond most screens' right edge.
        scrollStart = DensityUtil.dp2px(500);
        // Tip pop-in animation; the update listener applies one value to scale X, scale Y and
        // alpha together.
        pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        pulseAnimator.setDuration(500);
        pulseAnimator.setInterpolator(new OvershootInterpolator(1.5f));
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                effectView.setScaleX(value);
                effectView.setScaleY(value);
                effectView.setAlpha(value);
            }
        });
        // Holds the tip for 2000 ms after the pop-in, then message -2 starts the circular hide.
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-2, 2000L);
                }
            }
        });

        // scrollEnd of 20 dp is the small overshoot before the text settles at 0.
        spacing = DensityUtil.dp2px(10);
        scrollEnd = DensityUtil.dp2px(20);

        drawFormat = ResourceUtil.getString(ResourceIds.gif_gift_tip_format);
        maskChar = ResourceUtil.getString(ResourceIds.name_suffix);

        // 50 dp gap between the three copies of the global banner text.
        globalSpacing = DensityUtil.dp2px(50);
        globalEffectView = root.findViewById(ResourceIds2.global_gift_group);
        globalTexts = new TextView[3];
        globalTexts[0] = (TextView) root.findViewById(ResourceIds2.global_gift_text_1);
        globalTexts[1] = (TextView) root.findViewById(ResourceIds2.global_gift_text_2);
        globalTexts[2] = (TextView) root.findViewById(ResourceIds2.global_gift_text_3);

        // Constant speed for the global scroll so the band moves evenly.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        globalPulse = ValueAnimator.ofFloat(0.0f, 1.0f);
        globalPulse.setDuration(500);
        globalPulse.setInterpolator(new OvershootInterpolator(1.5f));
        globalPulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float v = (float) anim.getAnimatedValue();
                globalEffectView.setScaleX(v);
                globalEffectView.setScaleY(v);
                globalEffectView.setAlpha(v);
            }
        });
        globalPulse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-3, 1200L);
                }
            }
        });
        // With range 0 to 2, copy 0 moves from 0 to -2 × textStep and copy 2 from 2 × textStep to
        // 0; e.g. textStep 450 px, at value 1 the copies sit at -450, 0 and 450.
        globalScroll = ValueAnimator.ofFloat(0.0f, 2.0f);
        globalScroll.setInterpolator(linearInterpolator);
        globalScroll.setDuration(4500);
        globalScroll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                // v is the total left shift in pixels applied to all three copies.
                float v = (float) anim.getAnimatedValue() * textStep;
                globalTexts[0].setTranslationX(-v);
                globalTexts[1].setTranslationX((float) (textStep) - v);
                globalTexts[2].setTranslationX((float) (textStep * 2) - v);
            }
        });
        // After the scroll the banner stays 1200 ms, then message -4 hides it and moves to the
        // next global gift.
        globalScroll.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-4, 1200L);
                }
            }
        });

        // Slot 0 always exists; its ready checker asks whether plate 0 is ready or absent.
        holders[0] = new LiveGiftViewHolder(context, (ViewGroup) root.findViewById(ResourceIds2.gift_group_1));
        final GiftAnimView self0 = this;
        holders[0].setPlate(() -> self0.isPlate0Free());
        holders[0].init();

        // All queues are concurrent but every poll and offer here runs through handler or view
        // callbacks.
        normalQueue = new ConcurrentLinkedQueue();
        gifQueue = new ConcurrentLinkedQueue();
        globalQueue = new ConcurrentLinkedQueue();
        drawQueue = new ConcurrentLinkedQueue();
        textQueue = new ConcurrentLinkedQueue();
        heldQueue = new ConcurrentLinkedQueue();
        // Plain HashMap, touched only from showNormalGiftDirect and the handler.
        holderByKey = new HashMap();

        // Handler bound to the constructing thread's looper; message codes below zero are effect
        // steps, and 0 or 1 is the index of a normal slot whose 5000 ms timeout expired.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -1 ends the current deluxe gift, clears the media views and starts the next
                // queued one if any.
                if (msg.what == -1) {
                    // gif finished
                    gifPlaying = false;
                    clearMediaViews();
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) gifQueue.poll();
                    if (next != null) {
                        showGifGift(next);
                    }
                } else if (msg.what == -2) {
                    // gift tip fade out
                    hideEffectView();
                } else if (msg.what == -3) {
                    // global gift full glow, then scroll
                    globalScroll.start();
                } else if (msg.what == -4) {
                    // global gift finished
                    hideGlobalEffect();
                } else if (msg.what == -5) {
                    // draw gift: next icon
                    stepAvatarAnim();
                } else if (msg.what == -6) {
                    // draw gift: all icons appeared, big pulse
                    if (drawFrame != null) {
                        drawFrame.startAnimation(bigPulse);
                    }
                    if (drawView != null) {
                        drawView.playFinish();
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(-7, 500L);
                    }
                } else if (msg.what == -7) {
                    clearDrawImages();
                    drawBusy = false;
                    releasePlateHold();
                    if (drawQueue != null) {
                        LiveReceiveGiftBean next = (LiveReceiveGiftBean) drawQueue.poll();
                        if (next != null) {
                            enqueueDrawGift(next);
                        }
                    }
                } else if (msg.what < 0 || msg.what >= holders.length) {
                    // invalid holder index
                } else if (holders[msg.what] == null) {
                    // holder destroyed
                } else {
                    // normal gift: holder finished
                    LiveGiftViewHolder holder = holders[msg.what];
                    // A freed slot takes the oldest queued normal gift and restarts its 5000 ms
                    // timeout; with nothing queued the slot is reset and becomes idle.
                    LiveReceiveGiftBean next = (LiveReceiveGiftBean) normalQueue.poll();
                    if (next != null) {
                        // The key leaves holderByKey when its bean leaves the queue, so the next
                        // gift with that key is queued fresh.
                        holderByKey.remove(next.getKey());
                        holder.show(next, false);
                        scheduleHolderTimeout(msg.what);
                    } else {
                        holder.resetViews();
                    }
                    // Re-lays the slots and syncs plates, since the slot may have become idle.
                    updateHolderState();
                }
            }
        };

        // Delivered file either plays, or null ends the deluxe gift so the queue keeps moving.
        downloadCallback = new Callback() {
            public void onFileReady(File file) {
                if (file != null) {
                    showDownloadedFile(file);
                } else {
                    gifPlaying = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void callback(Object obj) {
                onFileReady((File) obj);
            }
        };
    }

    /**
     * Returns early when unchanged, so repeated holds or releases do not re-notify.
     */
    private void setPlateHold(boolean hold) {
        if (plateHold == hold) return;
        plateHold = hold;
        notifyOverlayChanged();
    }

    /**
     * Also re-lays slots, since the deluxe tip uses slot four.
     */
    private void setOverlayHold(boolean hold) {
        overlayHold = hold;
        notifyOverlayChanged();
        updateHolderState();
    }

    private void setGlobalHold(boolean hold) {
        globalHold = hold;
        notifyOverlayChanged();
    }

    /**
     * The overlay counts as visible while any of the three holds is on; the listener hears only
     * transitions.
     */
    private void notifyOverlayChanged() {
        boolean visible = overlayHold || globalHold || plateHold;
        if (visible == overlayVisible) return;
        overlayVisible = visible;
        if (overlayListener != null) {
            overlayListener.onOverlayVisibilityChanged(visible);
        }
    }

    /**
     * 根据各槽位占用状态重新排布浮层，并同步各浮层的进场 / 退场。
     */
    private void updateHolderState() {
        // Occupancy is derived from the holders and hold flags each time, not stored per slot.
        boolean h0 = holders != null && holders[0] != null && !holders[0].isIdle();
        boolean h1 = holders != null && holders.length > 1
                && holders[1] != null && !holders[1].isIdle();
        // Slot three follows the drawing-gift hold and slot four follows the deluxe-tip hold.
        boolean drawBoard = plateHold;
        boolean luckShown = overlayHold;

        // Layout first, so plates enter at their new positions.
        layoutSlots(h0, h1, drawBoard, luckShown);
        syncHolderReady(0, h0);
        syncHolderReady(1, h1);
        syncHolderReady(2, drawBoard);
        syncHolderReady(3, luckShown);
        // Reported to the listener only when either normal slot changes between free and busy
        // overall.
        boolean busy = h0 || h1;
        if (busy != holderBusy) {
            holderBusy = busy;
            if (overlayListener != null) {
                overlayListener.onHolderBusyChanged(busy);
            }
        }
    }

    /** 浮层占用变化时：占用则等其就绪后执行对应任务，释放则退出浮层。 */
    private void syncHolderReady(int owner, boolean showing) {
        // ownerReady remembers the last state pushed for each owner, so entry and exit run only on
        // transitions.
        GiftPlate locked = plates[owner];
        boolean was = ownerReady[owner];
        // While still showing, each call queues runPlateTask again; runWhenReady runs it at once
        // when the plate is ready, which is how slots flush work added after entry.
        if (showing == was) {
            // 状态无变化：仍占用则等就绪后执行
            if (showing && locked != null) {
                final int o = owner;
                final GiftAnimView self = this;
                locked.runWhenReady(() -> self.runPlateTask(o));
            }
            return;
        }
        // Recorded before calling the plate, so a re-entrant updateHolderState sees the new state.
        ownerReady[owner] = showing;
        if (showing) {
            if (locked != null) {
                final int o = owner;
                final GiftAnimView self = this;
                locked.runWhenReady(() -> self.runPlateTaskDeferred(o));
            }
        } else {
            // Releasing an owner drops its queued plate work and hides its plate.
            if (locked != null) locked.exitPlate();
        }
    }

    /**
     * Stacks the shown slots from the top with step = plate height + 4 dp; with the 60 dp fallback
     * step is 64 dp, so if only slots two and three show, two gets top -60 dp and three gets 4 dp.
     */
    private void layoutSlots(boolean h0, boolean h1, boolean drawBoard, boolean luckShown) {
        // Prefers the live plate height, then the height stored at bind time, then 60 dp.
        int h = (plates[0] != null) ? plates[0].plateHeight() : 0;
        if (h <= 0) h = plateHeight;
        if (h <= 0) h = DensityUtil.dp2px(60);
        int step = h + DensityUtil.dp2px(4);
        int idx = 0;
        idx = placeSlot(slotOne, h0, idx, step);
        idx = placeSlot(slotTwo, h1, idx, step);
        idx = placeSlot(slotThree, drawBoard, idx, step);
        placeSlot(slotFour, luckShown, idx, step);
    }

    /**
     * Returns idx + 1 when the slot is shown, so hidden slots leave no gap; hidden slots keep
     * their old margin.
     */
    private int placeSlot(View v, boolean show, int idx, int step) {
        if (v != null && show) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // First shown slot sits at -60 dp, each later one a step below.
                int top = idx * step + DensityUtil.dp2px(-60);
                // Skips setLayoutParams when the margin is unchanged, avoiding a relayout.
                if (mlp.topMargin != top) {
                    mlp.topMargin = top;
                    v.setLayoutParams(mlp);
                }
            }
            idx++;
        }
        return idx;
    }

    /**
     * Paints the text with a horizontal three-color gradient across its width; nothing changes
     * when the width stays zero after measuring.
     */
    private void applyGradient(TextView tv) {
        int w = tv.getWidth();
        if (w <= 0) {
            // A zero spec is UNSPECIFIED, giving the text's natural width before the view is laid
            // out.
            tv.measure(0, 0);
            w = tv.getMeasuredWidth();
        }
        if (w <= 0) {
            return;
        }
        // CLAMP holds the end colors beyond the measured width.
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, (float) w, 0.0f, new int[]{-3238952, -749647, -10177034}, (float[]) null, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(gradient);
    }


    /**
     * Returns true when the owner has no plate or its plate is ready, so callers can go ahead at
     * once.
     */
    private boolean isHolderBusy(int idx) {
        GiftPlate p = plates[idx];
        return p == null || p.isPlateIdle();
    }

    /**
     * False when no checker is set, so gifts then play immediately.
     */
    private boolean isKingEntryRunning() {
        return busyChecker != null && busyChecker.isBusy();
    }

    /**
     * Handed to slot 0's holder as its plate-ready check.
     */
    private boolean isPlate0Free() {
        return isHolderBusy(0);
    }

    private boolean isPlate1Free() {
        return isHolderBusy(1);
    }

    /**
     * Handed to the drawing view as its plate-ready check.
     */
    private boolean isDrawBoardFree() {
        return isHolderBusy(2);
    }

    /**
     * Releases the drawing-board hold and re-lays the slots so plate three exits.
     */
    private void releasePlateHold() {
        setPlateHold(false);
        updateHolderState();
    }

    /**
     * Takes the drawing-board hold; updateHolderState then brings in plate three and queues
     * onPlateReady for the drawing view.
     */
    private void holdPlate() {
        setPlateHold(true);
        updateHolderState();
    }

    /**
     * Resets both slot holders and the drawing view, then recomputes occupancy so plates exit.
     */
    private void stopAllPlates() {
        if (holders[0] != null) holders[0].resetAll();
        if (holders[1] != null) holders[1].resetAll();
        if (drawView != null) drawView.cancel();
        updateHolderState();
    }

    /**
     * Returns every effect to idle: flags, plates, queues, pending messages, animators and cached
     * SVGA entities; listeners and views stay attached for reuse.
     */
    private void resetGiftState() {
        holderBusy = false;
        plateHold = false;
        drawPending = false;
        layoutSlots(false, false, false, false);
        for (int i = 0; i < plates.length; i++) {
            ownerReady[i] = false;
            if (plates[i] != null) plates[i].resetPlate();
        }
        gifPlaying = false;
        globalBusy = false;
        drawBusy = false;
        // Bumping the token makes a drawing-gift icon load still in flight return early.
        drawToken++;
        textScrolling = false;
        overlayHold = false;
        globalHold = false;
        notifyOverlayChanged();
        // Cancels any deluxe file download still running under the tag "downloadGif".
        CommonHttpApi.cancelRequest("downloadGif");
        if (controller != null) {
            controller.hide();
            controller.setAnchorView(null);
        }
        clearMediaViews();
        // Drops pending steps and timeouts so nothing advances after the reset.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // cancel() on a running animator fires its end listeners, which post -2, -3 or -4; the
        // handler is therefore cleared a second time after the queues.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (globalPulse != null) {
            globalPulse.cancel();
        }
        if (globalScroll != null) {
            globalScroll.cancel();
        }
        if (normalQueue != null) {
            normalQueue.clear();
        }
        if (gifQueue != null) {
            gifQueue.clear();
        }
        if (globalQueue != null) {
            globalQueue.clear();
        }
        if (drawQueue != null) {
            drawQueue.clear();
        }
        if (textQueue != null) {
            textQueue.clear();
        }
        if (heldQueue != null) {
            heldQueue.clear();
        }
        // Removes the messages the cancelled animators' end listeners just posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        flushScheduled = false;
        retryCount = 0;
        if (holderByKey != null) {
            holderByKey.clear();
        }
        if (svgaCache != null) {
            svgaCache.clear();
        }
        if (luckView != null) {
            luckView.reset();
        }
        if (prizeView != null) {
            prizeView.reset();
        }
        if (scrollInAnimator != null) {
            scrollInAnimator.cancel();
        }
        if (restAnimator != null) {
            restAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Puts the scroll text back off-screen at its start position.
        if (scrollText != null) {
            scrollText.setTranslationX((float) scrollStart);
        }
        clearDrawImages();
    }

    /**
     * Stops each icon's animation and empties its image; the views stay in the frame for reuse.
     */
    private void clearDrawImages() {
        if (drawImageViews != null && drawImageViews.size() > 0) {
            for (int i = 0; i < drawImageViews.size(); i++) {
                ImageView iv = (ImageView) drawImageViews.get(i);
                iv.clearAnimation();
                iv.setImageDrawable(null);
            }
        }
    }

    /**
     * Empties the GIF and SVGA views and stops and recycles the current GIF drawable so its frames
     * are freed; a recycled drawable is only dropped.
     */
    private void clearMediaViews() {
        if (gifView != null) {
            gifView.setImageDrawable(null);
        }
        // recycle is skipped when the drawable was already recycled.
        if (gifDrawable != null) {
            if (!gifDrawable.isRecycled()) {
                gifDrawable.stop();
                gifDrawable.recycle();
            }
            gifDrawable = null;
        }
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            svgaView.setImageDrawable(null);
        }
    }

    /**
     * Drawing gifts waiting while one plays, capped at 50.
     */
    private ConcurrentLinkedQueue drawQueue;

    /**
     * Reveals one icon per call at 200 ms intervals; after the last one it waits 500 ms for the
     * burst, e.g. 10 points appear over 1800 ms, -6 fires at 2300 ms and -7 cleans up at 2800 ms.
     */
    private void stepAvatarAnim() {
        if (drawIndex < drawCount) {
            ImageView iv = (ImageView) drawImageViews.get(drawIndex);
            iv.setImageDrawable(drawDrawable);
            iv.startAnimation(smallPulse);
            drawIndex++;
            // Another icon remains, so -5 calls this method again.
            if (drawIndex < drawCount) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-5, 200L);
                }
            } else {
                // All icons shown; -6 plays the frame burst and schedules cleanup.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-6, 500L);
                }
            }
        }
    }



    /**
     * Type 1 goes to the deluxe path, type 3 with points to the drawing path, everything else to
     * the normal slots.
     */
    private void dispatchGift(LiveReceiveGiftBean gift) {
        Logger3.logWithTag("LiveGiftAnim", "=== showGiftAnim: type=" + gift.getType() + ", giftName=" + gift.getGiftName() + ", icon=" + gift.getGiftIcon() + ", avatar=" + gift.getAvatar());
        if (gift.getType() == 1) {
            Logger3.logWithTag("LiveGiftAnim", "showGiftAnim: -> showGifGift (deluxe)");
            showGifGift(gift);
        } else if (gift.getType() == 3) {
            // A drawing gift with no points is shown as a normal gift rather than dropped.
            if (gift.getPointList() == null || gift.getPointList().isEmpty()) {
                Logger3.logWithTag("LiveGiftAnim", "showGiftAnim: draw gift without points -> showNormalGift");
                showNormalGift(gift);
            } else {
                Logger3.logWithTag("LiveGiftAnim", "showGiftAnim: -> showDrawGift");
                enqueueDrawGift(gift);
            }
        } else {
            Logger3.logWithTag("LiveGiftAnim", "showGiftAnim: -> showNormalGift (normal)");
            showNormalGift(gift);
        }
    }

    /**
     * Queues the gift while another drawing gift runs; otherwise tries it and, on validation
     * failure, keeps polling the queue until one starts or the queue is empty.
     */
    private void enqueueDrawGift(LiveReceiveGiftBean gift) {
        if (gift == null) return;
        // Queueing may silently drop the gift when 50 are already waiting.
        if (drawBusy) {
            offerCapped(drawQueue, gift);
            return;
        }
        LiveReceiveGiftBean next = gift;
        // tryStartDrawGift returns false only for invalid input, so each queued gift is tried at
        // most once.
        while (next != null && !tryStartDrawGift(next)) {
            next = (drawQueue != null) ? (LiveReceiveGiftBean) drawQueue.poll() : null;
        }
    }

    /**
     * Plays one deluxe gift at a time; .gif and .svga URLs are downloaded to a file, any other URL
     * is loaded as a plain drawable and shown for 4000 ms.
     */
    private void showGifGift(LiveReceiveGiftBean gift) {
        String url = gift.getGifUrl();
        Logger3.logWithTag("LiveGiftAnim", "=== showGifGift: giftName=" + gift.getGiftName() + ", gifUrl=" + url + ", gifType=" + gift.getGifType() + ", mShowGif=" + gifPlaying + ", mGifImageView=" + (gifView != null ? "present" : "NULL"));
        Logger3.log("gif礼物----->" + gift.getGiftName() + "----->" + url);
        // Empty URLs are dropped without touching gifPlaying, so the queue is not blocked.
        if (TextUtils.isEmpty(url)) {
            Logger3.logWithTag("LiveGiftAnim", "showGifGift: url is EMPTY, return");
            return;
        }
        // Queued gifts resume from message -1 after the current one ends.
        if (gifPlaying) {
            Logger3.logWithTag("LiveGiftAnim", "showGifGift: already showing, queue offer");
            offerCapped(gifQueue, gift);
            return;
        }
        Logger3.logWithTag("LiveGiftAnim", "showGifGift: start showing gif");
        gifPlaying = true;
        currentGift = gift;
        if (url.endsWith(".gif") || url.endsWith(".svga")) {
            Logger3.logWithTag("LiveGiftAnim", "showGifGift: downloading gif/svga file");
            // The download is keyed by the MD5 of the URL.
            SvgaDownloader.download(Md5Util.md5(url), url, downloadCallback);
        } else {
            Logger3.logWithTag("LiveGiftAnim", "showGifGift: loading as drawable (non-gif/svga)");
            // Failure sends -1, which clears gifPlaying and starts the next queued gift.
            ImageLoader.loadUrlWithCallback(context, url, new ImageLoader.ImageCallback() {
                @Override
                public void onFailed() {
                    Logger3.logWithTag("LiveGiftAnim", "showGifGift: drawable load FAILED");
                    if (handler != null) {
                        handler.sendEmptyMessage(-1);
                    }
                }

                @Override
                public void onLoaded(Drawable drawable) {
                    Logger3.logWithTag("LiveGiftAnim", "showGifGift: drawable loaded success");
                    // Ignores a load that finishes after a reset or after another deluxe gift has
                    // taken over.
                    if (!gifPlaying || currentGift != gift) return;
                    fitGifHeight(drawable);
                    gifView.setImageDrawable(drawable);
                    startDrawGiftAnim();
                    if (handler != null) {
                        // Plain images stay for a fixed 4000 ms before -1 ends them.
                        handler.sendEmptyMessageDelayed(-1, 4000L);
                    }
                }
            });
        }
    }

    /**
     * Sets up the deluxe tip and holds overlay four; the pop-in plays now if plate four is already
     * ready, otherwise when runPlateAction(3) calls resumeDrawPending.
     */
    private void startDrawGiftAnim() {
        LiveReceiveGiftBean gift = currentGift;
        // Only gifts whose isGlobal value is 0 show the tip.
        if (gift == null || gift.getIsGlobal() != 0) return;
        giftText.setText(String.format(drawFormat, gift.getUserNiceName(), gift.getGiftName()));
        applyGradient(giftText);
        effectView.setAlpha(1.0f);
        // New sequence number so a hide still finishing for the previous tip does not release the
        // hold this tip now needs.
        normalSeq++;
        // 提示特效等第四层浮层就绪后再播放
        drawPending = true;
        setOverlayHold(true);
        // isHolderBusy(3) is true when plate four is ready or absent, so the pop-in can play
        // immediately.
        if (isHolderBusy(3)) {
            resumeDrawPending();
        }
    }

    /**
     * Routes the gift into a slot or the queue, then re-lays slots and syncs plates.
     */
    private void showNormalGift(LiveReceiveGiftBean gift) {
        showNormalGiftDirect(gift);
        updateHolderState();
    }

    /**
     * Repeats of a shown gift update that slot and restart its timeout; a new gift takes a free
     * slot or waits in the queue, and while queued its repeats only raise the waiting bean's
     * count.
     */
    private void showNormalGiftDirect(LiveReceiveGiftBean gift) {
        Logger3.logWithTag("LiveGiftAnim", "=== showNormalGift: giftName=" + gift.getGiftName() + ", holder0_idle=" + holders[0].isIdle() + ", holder1=" + (holders[1] != null ? "present" : "null") + ", queue_size=" + (normalQueue != null ? normalQueue.size() : -1));
        // When slot 0 is free but slot 1 already shows this gift, slot 1 is updated so the combo
        // stays in one place.
        if (holders[0].isIdle()) {
            if (holders[1] != null && holders[1].isSameGift(gift)) {
                holders[1].show(gift, true);
                scheduleHolderTimeout(1);
            } else {
                Logger3.logWithTag("LiveGiftAnim", "showNormalGift: holder0.show()");
                holders[0].show(gift, false);
                scheduleHolderTimeout(0);
            }
        } else if (holders[0].isSameGift(gift)) {
            Logger3.logWithTag("LiveGiftAnim", "showNormalGift: holder0 same gift, update");
            holders[0].show(gift, true);
            scheduleHolderTimeout(0);
        } else {
            // Slot 1 is only created once slot 0 is busy with a different gift.
            if (holders[1] == null) {
                Logger3.logWithTag("LiveGiftAnim", "showNormalGift: creating holder1");
                holders[1] = new LiveGiftViewHolder(context, slotTwo);
                final GiftAnimView self1 = this;
                holders[1].setPlate(() -> self1.isPlate1Free());
                holders[1].init();
            }
            // Slot 1 free: start the gift there.
            if (holders[1].isIdle()) {
                Logger3.logWithTag("LiveGiftAnim", "showNormalGift: holder1.show()");
                holders[1].show(gift, false);
                scheduleHolderTimeout(1);
            } else if (holders[1].isSameGift(gift)) {
                Logger3.logWithTag("LiveGiftAnim", "showNormalGift: holder1 same gift, update");
                holders[1].show(gift, true);
                scheduleHolderTimeout(1);
            } else {
                // Both slots busy with other gifts, e.g. slot 0 has A, slot 1 has B and C arrives:
                // C is queued under its key and a second C adds 1 to the queued bean's count.
                String key = gift.getKey();
                if (!holderByKey.containsKey(key)) {
                    Logger3.logWithTag("LiveGiftAnim", "showNormalGift: queue.offer key=" + key);
                    offerCapped(normalQueue, gift);
                    // The key is recorded only if the capped queue accepted the gift, so a dropped
                    // gift does not block later ones with its key.
                    if (normalQueue != null && normalQueue.contains(gift)) {
                        holderByKey.put(key, gift);
                    }
                } else {
                    // Further gifts with the same key add 1 to the queued bean's count instead of
                    // taking queue places.
                    LiveReceiveGiftBean stored = (LiveReceiveGiftBean) holderByKey.get(key);
                    stored.setLianCount(stored.getLianCount() + 1);
                }
            }
        }
    }

    /**
     * Restarts the slot's 5000 ms timeout; removing the old message means each new combo gift
     * extends the display.
     */
    private void scheduleHolderTimeout(int idx) {
        if (handler != null) {
            handler.removeMessages(idx);
            handler.sendEmptyMessageDelayed(idx, 5000L);
        }
    }

    /**
     * Validates the gift, takes the drawing-board overlay and sizes the frame, then loads the icon
     * asynchronously; returns false without side effects when points, canvas size or icon are
     * missing.
     */
    private boolean tryStartDrawGift(LiveReceiveGiftBean gift) {
        final List points = gift.getPointList();
        if (points == null || points.size() <= 0) {
            Logger3.logWithTag("LiveGiftAnim", "showDrawGift: 点阵为空，跳过 gift=" + gift.getGiftName());
            return false;
        }
        final float pw = gift.getDrawWidth();
        final float ph = gift.getDrawHeight();
        if (pw <= 0f || ph <= 0f) {
            Logger3.logWithTag("LiveGiftAnim", "showDrawGift: 画布尺寸非法 pw=" + pw + " ph=" + ph + "，跳过 gift="
                    + gift.getGiftName());
            return false;
        }
        if (TextUtils.isEmpty(gift.getGiftIcon())) {
            Logger3.logWithTag("LiveGiftAnim", "showDrawGift: 礼物图标为空，跳过 gift=" + gift.getGiftName());
            return false;
        }

        // Drawing view is built on first use, with plate three's readiness as its check.
        if (drawView == null) {
            final GiftAnimView self3 = this;
            drawView = new DrawGiftView2(context, slotThree);
            drawView.setPlateReadyChecker(() -> self3.isDrawBoardFree());
            drawView.init();
        }
        // Holding the plate before show lets the overlay start entering while the icon loads.
        holdPlate();
        drawView.show(gift);

        drawPoints = points;
        drawBusy = true;
        // Token captured by the icon callbacks; any later abort or reset makes them stale.
        final int token = ++drawToken;

        // Maps canvas units to pixels; e.g. canvas 360 × 300 on a 1080 px screen gives scale 3 and
        // a 1080 × 900 frame.
        final float scale = ScreenInfo.getInstance().getScreenWidth() / pw;
        if (drawFrame != null) {
            ViewGroup.LayoutParams frameLp = drawFrame.getLayoutParams();
            frameLp.width = ScreenInfo.getInstance().getScreenWidth();
            frameLp.height = (int) (ph * scale);
            drawFrame.requestLayout();
        }

        ImageLoader.loadUrlWithCallback(context, gift.getGiftIcon(), new ImageLoader.ImageCallback() {
            @Override
            public void onFailed() {
                // A failure for a superseded gift is ignored.
                if (token != drawToken) return;
                abortDrawGift("图标加载失败 gift=" + gift.getGiftName());
            }

            @Override
            public void onLoaded(Drawable drawable) {
                if (token != drawToken) return;
                if (drawable == null) {
                    abortDrawGift("图标为空 gift=" + gift.getGiftName());
                    return;
                }
                // Stored for stepAvatarAnim, which sets it on each view as it is revealed.
                drawDrawable = drawable;
                if (drawImageViews == null) {
                    drawImageViews = new ArrayList();
                }
                drawCount = points.size();
                // Only the shortfall is created; views left from an earlier larger gift are
                // reused.
                int existCount = drawImageViews.size();
                if (drawCount - existCount > 0) {
                    for (int i = 0; i < drawCount - existCount; i++) {
                        ImageView view = new ImageView(context);
                        drawFrame.addView(view);
                        drawImageViews.add(view);
                    }
                }
                // Icon height for a width of unitSize; e.g. unitSize 54 and a 100 × 80 icon gives
                // 43.2.
                drawScale = (unitSize * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                for (int i = 0; i < drawCount; i++) {
                    ImageView iv = (ImageView) drawImageViews.get(i);
                    PointF pt = (PointF) points.get(i);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    if (lp == null) {
                        lp = new FrameLayout.LayoutParams((int) (unitSize * 2.0f), (int) (drawScale * 2.0f));
                        // Each view is 2 × unitSize wide and 2 × drawScale tall and centered on
                        // the scaled point; point (100, 50) at scale 3 with unitSize 54 and
                        // drawScale 43.2 gives left 246 and top 106.
                        lp.leftMargin = (int) ((pt.x * scale) - unitSize);
                        lp.topMargin = (int) ((pt.y * scale) - drawScale);
                        iv.setLayoutParams(lp);
                    } else {
                        lp.width = (int) (unitSize * 2.0f);
                        lp.height = (int) (drawScale * 2.0f);
                        lp.leftMargin = (int) ((pt.x * scale) - unitSize);
                        lp.topMargin = (int) ((pt.y * scale) - drawScale);
                        iv.requestLayout();
                    }
                }
                // Restarts the reveal from the first icon.
                drawIndex = 0;
                stepAvatarAnim();
            }
        });
        return true;
    }

    /**
     * Plays the tip pop-in once; cleared by hideEffectView and resetGiftState so a late
     * plate-ready call does nothing.
     */
    private void resumeDrawPending() {
        if (!drawPending) return;
        drawPending = false;
        if (pulseAnimator != null) {
            pulseAnimator.start();
        }
    }

    /**
     * Used when an owner first takes its plate.
     */
    private void runPlateTaskDeferred(int owner) {
        runPlateAction(owner);
    }

    /**
     * Used when an owner that already holds its plate asks again.
     */
    private void runPlateTask(int owner) {
        runPlateAction(owner);
    }

    /**
     * Dispatches plate-ready work by owner: slots flush their pending gifts, the drawing view
     * continues, the tip pops in.
     */
    private void runPlateAction(int owner) {
        if (owner == 0 && holders != null && holders[0] != null) {
            holders[0].flushPending();
        } else if (owner == 1 && holders != null && holders.length > 1 && holders[1] != null) {
            holders[1].flushPending();
        } else if (owner == 2 && drawView != null) {
            drawView.onPlateReady();
        } else if (owner == 3) {
            resumeDrawPending();
        }
    }


    /**
     * Plays the GIF once and ends it through -1 after its duration, never sooner than 4000 ms; any
     * exception ends the gift at once so the queue continues.
     */
    private void showGifFile(File file) {
        try {
            gifDrawable = new GifDrawable(file);
            // One loop so the animation does not repeat while the timer runs.
            gifDrawable.setLoopCount(1);
            fitGifHeight(gifDrawable);
            gifView.setImageDrawable(gifDrawable);
            if (controller == null) {
                controller = new MediaController(context);
                controller.setVisibility(View.GONE);
            }
            // The controller drives the drawable now set on the view and is shown for the GIF's
            // duration while kept GONE.
            controller.setMediaPlayer((GifDrawable) gifView.getDrawable());
            controller.setAnchorView(gifView);
            int duration = gifDrawable.getDuration();
            controller.show(duration);
            // A 2500 ms GIF still stays 4000 ms; a 6000 ms GIF stays 6000 ms.
            if (duration < 4000) {
                duration = 4000;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(-1, (long) duration);
            }
        } catch (Exception e) {
            Logger3.logWithTag("LiveGiftAnim", "showGif exception: " + e.getMessage());
            // Clearing the flag before -1 lets the next queued gift start even if message handling
            // is delayed.
            gifPlaying = false;
            if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * Keeps the drawable's aspect ratio at the view's current width; e.g. width 720 and a 400 ×
     * 300 drawable give height 540, and an unmeasured view gets height 0.
     */
    private void fitGifHeight(Drawable drawable) {
        float w = (float) drawable.getIntrinsicWidth();
        float h = (float) drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams lp = gifView.getLayoutParams();
        lp.height = (int) ((((float) gifView.getWidth()) * h) / w);
        gifView.setLayoutParams(lp);
    }

    /**
     * Parses the SVGA file with one reused parser and callback; success caches and plays the
     * entity, error or exception ends the deluxe gift through -1.
     */
    private void playSvga(File file) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        // The callback reads currentGift when parsing completes, so the cache key is whichever
        // gift is current at that moment.
        if (parseCallback == null) {
            parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (svgaCache == null) {
                        svgaCache = new HashMap();
                    }
                    if (currentGift != null) {
                        // Soft references let the entity be reclaimed under memory pressure; a
                        // cleared one is parsed again.
                        svgaCache.put(currentGift.getGiftId(), new SoftReference(videoItem));
                    }
                    playSvgaEntity(videoItem);
                }

                @Override
                public void onError() {
                    gifPlaying = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(-1);
                    }
                }
            };
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            // The true argument and the two nulls are passed to the library parser as given.
            svgaParser.decodeFromInputStream(bis, file.getAbsolutePath(), parseCallback, true, null, null);
        } catch (Exception e) {
            Logger3.logWithTag("LiveGiftAnim", "playSVGA exception: " + e.getMessage());
            gifPlaying = false;
            if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * GIF type 0 plays as a GIF with the tip started first; any other type plays as SVGA, using a
     * cached entity for the same gift id when one is still held.
     */
    private void showDownloadedFile(File file) {
        if (currentGift.getGifType() == 0) {
            startDrawGiftAnim();
            showGifFile(file);
            return;
        }
        SVGAVideoEntity videoItem = null;
        SoftReference ref;
        // A cleared soft reference gives null and falls back to parsing the file.
        if (svgaCache != null && (ref = (SoftReference) svgaCache.get(currentGift.getGiftId())) != null) {
            videoItem = (SVGAVideoEntity) ref.get();
        }
        if (videoItem != null) {
            playSvgaEntity(videoItem);
        } else {
            playSvga(file);
        }
    }

    /**
     * Sets the SVGA view height from its width by the video's aspect ratio, as fitGifHeight does
     * for drawables.
     */
    private void fitSvgaHeight(double videoWidth, double videoHeight) {
        ViewGroup.LayoutParams lp = svgaView.getLayoutParams();
        lp.height = (int) ((((float) svgaView.getWidth()) * videoHeight) / videoWidth);
        svgaView.setLayoutParams(lp);
    }

    /**
     * Starts playback, records the start time for the 4000 ms minimum, then shows the tip.
     */
    private void playSvgaEntity(SVGAVideoEntity videoItem) {
        if (svgaView == null) {
            return;
        }
        SVGARect videoSize = videoItem.getVideoSize();
        fitSvgaHeight(videoSize.getWidth(), videoSize.getHeight());
        svgaView.setVideoItem(videoItem);
        // Read by onFinished to pad short animations to 4000 ms.
        startTime = System.currentTimeMillis();
        svgaView.startAnimation();
        startDrawGiftAnim();
    }

    /**
     * Hides the tip with a 500 ms circular shrink from the half-diagonal to 0, then zeroes scale
     * and alpha and releases overlay four unless a newer tip has started.
     */
    private void hideEffectView() {
        // Captured so a tip started during the 500 ms shrink keeps its hold.
        final int seq = normalSeq;
        drawPending = false;
        final View target = effectView;
        // A detached or unmeasured view is hidden instantly without the reveal.
        if (target == null || !target.isAttachedToWindow() || target.getWidth() <= 0 || target.getHeight() <= 0) {
            if (target != null) {
                target.setScaleX(0.0f);
                target.setScaleY(0.0f);
                target.setAlpha(0.0f);
            }
            if (seq == normalSeq) {
                setOverlayHold(false);
            }
            return;
        }
        int cx = target.getWidth() / 2;
        int cy = target.getHeight() / 2;
        // Half-diagonal radius covers the whole view; e.g. 200 × 100 gives cx 100, cy 50 and
        // radius about 111.8.
        float endRadius = (float) Math.hypot((double) cx, (double) cy);
        Animator reveal = ViewAnimationUtils.createCircularReveal(target, cx, cy, endRadius, 0.0f);
        reveal.setDuration(500);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setScaleX(0.0f);
                target.setScaleY(0.0f);
                target.setAlpha(0.0f);
                target.setOutlineProvider(null);
                target.setClipToOutline(false);
                if (seq == normalSeq) {
                    setOverlayHold(false);
                }
            }
        });
        reveal.start();
    }

    /**
     * Same circular hide as the tip, then hands over to the next global gift.
     */
    private void hideGlobalEffect() {
        final int seq = globalSeq;
        final View target = globalEffectView;
        if (target == null || !target.isAttachedToWindow() || target.getWidth() <= 0 || target.getHeight() <= 0) {
            if (target != null) {
                target.setScaleX(0.0f);
                target.setScaleY(0.0f);
                target.setAlpha(0.0f);
            }
            // Skipping the reveal still advances the global queue.
            showNextGlobalGift(seq);
            return;
        }
        int cx = target.getWidth() / 2;
        int cy = target.getHeight() / 2;
        float endRadius = (float) Math.hypot((double) cx, (double) cy);
        Animator reveal = ViewAnimationUtils.createCircularReveal(target, cx, cy, endRadius, 0.0f);
        reveal.setDuration(500);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setScaleX(0.0f);
                target.setScaleY(0.0f);
                target.setAlpha(0.0f);
                target.setOutlineProvider(null);
                target.setClipToOutline(false);
                showNextGlobalGift(seq);
            }
        });
        reveal.start();
    }

    /**
     * Ends the shown global gift: busy is cleared before polling so the next gift can start. When
     * another gift follows, the hold stays on and the overlay does not flicker.
     */
    private void showNextGlobalGift(int seq) {
        // Cleared first, or showGlobalGift would queue the next gift again.
        globalBusy = false;
        GlobalGiftBean next = null;
        if (globalQueue != null) {
            next = (GlobalGiftBean) globalQueue.poll();
        }
        if (next != null) {
            showGlobalGift(next);
        } else if (seq == globalSeq) {
            setGlobalHold(false);
        }
    }

    /**
     * Deluxe gifts waiting while one plays, capped at 50.
     */
    private ConcurrentLinkedQueue gifQueue;
    /**
     * Gifts held while the busy check is on, capped at 50, and flushed in order by flushHeldGifts.
     */
    private ConcurrentLinkedQueue heldQueue;
    private BusyChecker busyChecker;
    /**
     * Retries used since the last flush or reset; only flushHeldGifts and resetGiftState set it
     * back to 0.
     */
    private int retryCount;

    /**
     * Public reset: clears state, stops slot holders and the drawing view, and collapses both
     * banners to scale 0 so the next pop-in grows from nothing.
     */
    public void resetView() {
        resetGiftState();
        stopAllPlates();
        // Alpha is left alone since the next pop-in animates it again.
        if (effectView != null && effectView.getScaleX() != 0.0f) {
            effectView.setScaleX(0.0f);
            effectView.setScaleY(0.0f);
        }
        if (globalEffectView != null && globalEffectView.getScaleX() != 0.0f) {
            globalEffectView.setScaleX(0.0f);
            globalEffectView.setScaleY(0.0f);
        }
    }

    /**
     * Shows one masked text at a time, queueing the rest; each text runs scroll-in 1000 ms, rest
     * 1500 ms and slide-out 1000 ms, then the next queued text starts.
     */
    public void showScrollText(String text) {
        if (TextUtils.isEmpty(text) || scrollText == null) {
            return;
        }
        // Queued texts are polled by the slide-out end listener.
        if (textScrolling) {
            offerCapped(textQueue, text);
            return;
        }
        textScrolling = true;
        String out = text;
        // Always true here since empty text returned above; e.g. "Alice" becomes "A***" followed
        // by maskChar.
        if (text.length() > 0) {
            out = StringUtil.concat(text.substring(0, 1), "***", maskChar);
        }
        scrollText.setText(out);
        // Slide-out is built first but started last; its target values are set at run time from
        // the text width.
        if (slideAnimator == null) {
            slideAnimator = ObjectAnimator.ofFloat(scrollText, "translationX", new float[]{(float) scrollEnd});
            slideAnimator.setDuration(1000);
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    textScrolling = false;
                    if (textQueue != null) {
                        String nextText = (String) textQueue.poll();
                        if (nextText != null) {
                            showScrollText(nextText);
                        }
                    }
                }
            });
        }
        // Built once; every later text reuses it and its listener.
        if (scrollInAnimator == null) {
            scrollInAnimator = ObjectAnimator.ofFloat(scrollText, "translationX", new float[]{(float) scrollStart, (float) scrollEnd});
            scrollInAnimator.setDuration(1000);
            scrollInAnimator.setInterpolator(new LinearInterpolator());
            scrollInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Rest animator is built lazily on the first scroll-in end.
                    if (restAnimator == null) {
                        restAnimator = ObjectAnimator.ofFloat(scrollText, "translationX", new float[]{(float) scrollEnd, 0.0f});
                        restAnimator.setDuration(1500);
                        restAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (slideAnimator != null && scrollText != null) {
                                    // Slides left by the text width plus spacing, so the whole
                                    // text leaves its start.
                                    slideAnimator.setFloatValues(new float[]{0.0f, (float) (-spacing - scrollText.getWidth())});
                                    slideAnimator.start();
                                }
                            }
                        });
                    }
                    restAnimator.start();
                }
            });
        }
        // Starting from scrollStart each time restarts the chain regardless of the text's current
        // position.
        scrollInAnimator.start();
    }

    /**
     * Must be called for overlay coordination; until then every plates entry is null, so
     * isHolderBusy reports true for each owner and syncHolderReady queues no plate work.
     */
    public void bindPlates(KingCollisionView owner1, KingCollisionView owner2, KingCollisionView owner3, KingCollisionView owner4) {
        plates[0] = new GiftPlate("gift1", slotOne, owner1);
        plates[1] = new GiftPlate("gift2", slotTwo, owner2);
        plates[2] = new GiftPlate("gift3", slotThree, owner3);
        plates[3] = new GiftPlate("gift4", slotFour, owner4);
        // Stored as a fallback for layoutSlots when the live plate reports zero height.
        plateHeight = owner1 != null ? owner1.getContentHeight() : 0;
    }

    /**
     * Replaced on each call; release clears it.
     */
    public void setListener(GiftOverlayListener listener) {
        overlayListener = listener;
    }

    /**
     * Null disables holding, so every gift is dispatched at once.
     */
    public void setBusyChecker(BusyChecker checker) {
        busyChecker = checker;
    }

    /**
     * Public entry for received gifts; holds them while the checker is busy and schedules a flush
     * at GIFT_FLUSH_DEADLINE.
     */
    public void showGift(LiveReceiveGiftBean gift) {
        if (isKingEntryRunning()) {
            Logger3.logWithTag("LiveGiftAnim", "showGiftAnim: king entry running, hold gift=" + gift.getGiftName());
            offerCapped(heldQueue, gift);
            // Only the first held gift schedules the flush; later ones join the same deadline.
            postFlushDelayed(GIFT_FLUSH_DEADLINE);
            return;
        }
        dispatchGift(gift);
    }

    /**
     * Dispatches all held gifts in arrival order and cancels the pending deadline; without force
     * it does nothing while the check is still busy.
     */
    private void flushHeldGifts(boolean force) {
        if (heldQueue == null || heldQueue.isEmpty()) return;
        // An unforced flush while still busy leaves the deadline running.
        if (!force && isKingEntryRunning()) {
            return;
        }
        // The deadline runnable is removed since the queue is being emptied now.
        if (handler != null) {
            handler.removeCallbacks(flushRunnable);
        }
        flushScheduled = false;
        retryCount = 0;
        LiveReceiveGiftBean next;
        while ((next = (LiveReceiveGiftBean) heldQueue.poll()) != null) {
            Logger3.logWithTag("LiveGiftAnim", "flush held gift: " + next.getGiftName());
            dispatchGift(next);
        }
    }

    /**
     * Lets the caller release held gifts once the busy state ends; does nothing after release
     * since the handler is null.
     */
    public void flushHeldGiftsNow() {
        if (handler == null) return;
        flushHeldGifts(false);
    }

    /**
     * Builds the lucky-gift view on first use and passes each win to it; null wins are ignored.
     */
    public void showLuckWin(LiveLuckGiftWinBean win) {
        if (luckContainer == null || win == null) {
            return;
        }
        if (luckView == null) {
            luckView = new LuckGiftView(context, luckContainer);
            luckView.init();
        }
        luckView.show(win);
    }

    /**
     * Builds the prize-pool view on first use and passes each win to it.
     */
    public void showPrizePoolWin(LiveGiftPrizePoolWinBean win) {
        if (prizeContainer == null) {
            return;
        }
        if (prizeView == null) {
            prizeView = new GiftPrizeWinView(context, prizeContainer);
            prizeView.init();
        }
        prizeView.show(win);
    }

    /**
     * Shows one global gift at a time: fills three copies of the message, spaces them textStep
     * apart, then pops in, scrolls and hides through messages -3 and -4.
     */
    public void showGlobalGift(GlobalGiftBean gift) {
        // Queued gifts are started by showNextGlobalGift after the hide.
        if (globalBusy) {
            offerCapped(globalQueue, gift);
            return;
        }
        // Set before the animations so a gift arriving meanwhile is queued.
        globalBusy = true;
        String msg = String.format(ResourceUtil.getString(ResourceIds.global_gift_format), gift.getUserName(), gift.getLiveName(), gift.getGiftName());
        globalTexts[0].setText(msg);
        globalTexts[1].setText(msg);
        globalTexts[2].setText(msg);
        applyGradient(globalTexts[0]);
        applyGradient(globalTexts[1]);
        applyGradient(globalTexts[2]);
        // Measured with unspecified size so textStep matches the unwrapped message width.
        globalTexts[0].measure(0, 0);
        // e.g. a 300 px message with 150 px spacing gives textStep 450.
        textStep = globalTexts[0].getMeasuredWidth() + globalSpacing;
        globalTexts[0].setTranslationX(0.0f);
        globalTexts[1].setTranslationX((float) textStep);
        globalTexts[2].setTranslationX((float) (textStep * 2));
        globalEffectView.setAlpha(1.0f);
        globalPulse.start();
        // Bumped so a hide still running for the previous gift will not release the hold.
        globalSeq++;
        setGlobalHold(true);
    }

    /**
     * Final teardown: resets state, detaches animator and view listeners, releases child views and
     * nulls references; the object is not meant for reuse afterwards.
     */
    public void release() {
        resetGiftState();
        // Cleared after resetGiftState so its final visibility change still reaches the listener.
        overlayListener = null;
        holderBusy = false;
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.removeAllUpdateListeners();
        }
        if (globalPulse != null) {
            globalPulse.removeAllListeners();
            globalPulse.removeAllUpdateListeners();
        }
        if (globalScroll != null) {
            globalScroll.removeAllListeners();
            globalScroll.removeAllUpdateListeners();
        }
        if (holders[0] != null) {
            holders[0].release();
        }
        if (holders[1] != null) {
            holders[1].release();
        }
        if (svgaView != null) {
            svgaView.setCallback(null);
        }
        if (luckView != null) {
            luckView.release();
        }
        if (prizeView != null) {
            prizeView.release();
        }
        if (fadeIn != null) {
            fadeIn.cancel();
            fadeIn.setAnimationListener(null);
        }
        if (fadeOut != null) {
            fadeOut.cancel();
            fadeOut.setAnimationListener(null);
        }
        if (drawView != null) {
            drawView.release();
        }
        if (scrollInAnimator != null) {
            scrollInAnimator.cancel();
            scrollInAnimator.removeAllListeners();
            scrollInAnimator.removeAllUpdateListeners();
        }
        if (restAnimator != null) {
            restAnimator.cancel();
            restAnimator.removeAllListeners();
            restAnimator.removeAllUpdateListeners();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllListeners();
            slideAnimator.removeAllUpdateListeners();
        }
        // Null plates make later layout and sync calls skip overlay work.
        svgaView = null;
        for (int i = 0; i < plates.length; i++) {
            plates[i] = null;
        }
        downloadCallback = null;
        // Callbacks that check the handler for null stop posting after this.
        handler = null;
        luckView = null;
        prizeView = null;
        scrollInAnimator = null;
        restAnimator = null;
        slideAnimator = null;
    }
}
