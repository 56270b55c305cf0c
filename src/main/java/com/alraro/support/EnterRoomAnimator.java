/*
 * Plays the live-room entrance banner for each arriving user and queues entrances while one is
 * showing or while a gift overlay is active. Entrances arrive through enterRoom or
 * enterRoomPriority and are started by startEnterAnim. That method takes the crown-drop path for
 * nobility id 7 when the king views are set, or the normal slide-in with a flip-in name; either
 * way it downloads a car GIF when the user has one. On the normal path, the slide-in end schedules
 * finishRunnable, and the slide-out end pulls the next queued entry unless a car is active;
 * handler message 0 ends the car and also pulls the next. beginGift, endGift and setGiftPlate
 * share giftDepth and giftPlate to pause animators, hide views and save the remaining timer
 * delays, then restore them. resetState cancels everything, reports queued chats and bumps kingSeq
 * so stale callbacks do nothing.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.custom.SplitGoldView;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedDeque;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EnterRoomAnimator {

    /**
     * Added as raw pixels to the dp-converted offsets in showNameAnim, so with -200 the king name
     * moves from dp(300)-200 to dp(195)-200 px; being static and public, a change affects every
     * instance.
     */
    public static int baseOffsetX = -200;

    /**
     * Called with the chat of an entry that was dropped from a full queue or cleared by
     * resetState, and also with the chat of each entry that startEnterAnim starts.
     */
    public interface DropListener {
        void onChatDropped(LiveChatBean chatBean);
    }

    // Views
    private SplitGoldView goldView;
    private View containerView;
    private ImageView crownImage;
    private TextView nameView;
    private GiftAnimView2 giftEffect;
    private MediaController mediaController;
    private GifImageView gifView;
    private TextView carView;

    // King entrance views
    private ImageView kingView;
    /**
     * Must be set, together with kingView, for startEnterAnim to take the king path.
     */
    private KingCollisionView kingCollision;
    private ViewGroup kingWrapper;
    /**
     * True from playKingEnterAnim until tryFinish or resetState; while true, the normal slide-in
     * end does not schedule finishRunnable and the pause logic leaves animations alone.
     */
    private boolean kingAnimating;
    /**
     * Generation counter taken by playKingEnterAnim and bumped by resetState; king callbacks
     * compare their saved value with it and do nothing when they differ.
     */
    private int kingSeq;

    /**
     * The latest name flip-in set; pauseAnimations pauses it, resumeAnimations resumes it and
     * resetState cancels it.
     */
    private Animator textAnimator;
    private Context context;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideHoldAnimator;
    private ObjectAnimator slideOutAnimator;
    private int slideOffset;
    /**
     * Set by startEnterAnim and cleared only when the queue is found empty, when a gift blocks the
     * next start, or by resetState.
     */
    private boolean animating;
    /**
     * Holds LiveEnterRoomBean entries; enterRoom and enterRoomPriority cap it at 3.
     */
    private ConcurrentLinkedDeque enterQueue;
    private Handler handler;
    private int screenWidth;
    private GifDrawable gifDrawable;
    /**
     * Nesting count of beginGift calls; setGiftPlate(true) also adds one through beginGift.
     */
    private int giftDepth;
    /**
     * Full-page gift flag, changed only through setGiftPlate, clearGiftState and release.
     */
    private boolean giftPlate;
    // 礼物遮罩导致的暂停状态
    private boolean animationsPaused;
    private long hideDeadline; // hide 倒计时结束时间（ms）
    /**
     * -1 means nothing saved; 0 is a valid saved delay that makes finishRunnable run at once on
     * resume.
     */
    private long remainingHideDelay = -1; // 暂停时保存的剩余 hide 时间
    private long messageDue; // message 倒计时截止时间（ms）
    /**
     * Same -1 convention as remainingHideDelay, for the car end message.
     */
    private long remainingMessageDelay = -1; // 暂停时保存的剩余 message 时间
    private boolean carActive; // car 是否活跃（等待消息中）

    // 暂停期间暂存的资源
    private boolean namePendingShow;
    private boolean containerPendingShow;
    private boolean gifPendingShow;
    private boolean carPendingShow;
    private boolean splitGoldPending; // 礼物遮罩期间暂缓的金币收尾
    private DropListener dropListener;
    /**
     * True only inside resetState, because cancelling the slide animators fires their
     * onAnimationEnd; the listeners and startNextFromQueue check it so a reset does not schedule a
     * finish or start another entry.
     */
    private boolean resetting;

    private long cooldownUntil; // 首次进场后 5 秒的冷却截止时间
    private LiveChatBean pendingChat; // 当前进场发言
    private boolean destroyed; // release() 后为 true，防止异步回调操作已销毁 View

    /**
     * Exit step of a normal entrance, posted 2000 ms after the slide-in ends. It flips the name
     * out, plays the gold effect now or defers it until the gift is over, then slides the banner
     * out; the slide-out end listener moves on to the next entry.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            hideDeadline = 0;
            animateNameOut();
            if (goldView != null) {
                if (giftPlate || giftDepth > 0) {
                    splitGoldPending = true; // 排到礼物结束后再单独播放
                } else {
                    goldView.play(null);
                }
            }
            slideOutAnimator.start();
        }
    };

    // 礼物遮罩安全超时：8秒内礼物结束回调未到达则自动解除暂停
    private final Runnable giftEndRunnable = new Runnable() {
        @Override
        public void run() {
            // While a full-page gift is still on, the timeout only re-arms itself every 8000 ms;
            // once it is off, it forces the depth to zero and repeats what endGift does at depth
            // zero.
            if (giftPlate) {
                if (handler != null) {
                    handler.postDelayed(this, 8000); // giftPlate 为 true 时重新排队
                }
            } else {
                giftDepth = 0;
                resumeAnimations();
                tryStartNext();
                finishSplitGoldIfIdle();
            }
        }
    };

    /**
     * Passed to SvgaDownloader for the car GIF; release nulls it.
     */
    private Callback gifCallback;


    /**
     * Looks up the banner views in the parent; the king views, gift effect and listeners come
     * later through the setters.
     */
    public EnterRoomAnimator(Context context, View parent) {
        this.context = context;
        goldView = parent.findViewById(ResourceIds2.enterGold);
        containerView = parent.findViewById(ResourceIds2.enterContainer);
        crownImage = parent.findViewById(ResourceIds2.enterCrown);
        nameView = parent.findViewById(ResourceIds2.enterName);
        giftEffect = null;
        gifView = parent.findViewById(ResourceIds2.carGif);
        carView = parent.findViewById(ResourceIds2.carWords);
        // The slide-out target, so the banner leaves to the right by this distance.
        slideOffset = DensityUtil.dp(500);
        enterQueue = new ConcurrentLinkedDeque<LiveEnterRoomBean>();
        AccelerateDecelerateInterpolator animInInterpolator = new AccelerateDecelerateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        AccelerateInterpolator animOutInterpolator = new AccelerateInterpolator();

        screenWidth = ScreenInfo.getInstance().getWidth();

        // 滑入后的停留位置
        float visibleTx = DensityUtil.dp(10);

        // Only the end value is given, so the slide-in starts from the container's current
        // translationX, which resetViews and the slide-out end set to dp(-650).
        slideInAnimator = ObjectAnimator.ofFloat(containerView, "translationX", visibleTx);
        slideInAnimator.setDuration(1000);
        slideInAnimator.setInterpolator(animInInterpolator);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The king path has its own listener for its exit, and a reset cancel also lands
                // here, so both cases are skipped.
                if (!kingAnimating && !resetting && handler != null) {
                    hideDeadline = System.currentTimeMillis() + 2000;
                    handler.postDelayed(finishRunnable, 2000);
                }
            }
        });

        slideHoldAnimator = ObjectAnimator.ofFloat(containerView, "translationX", visibleTx);
        slideHoldAnimator.setDuration(700);
        slideHoldAnimator.setInterpolator(linearInterpolator);
        // Same target view as slideInAnimator, so starting one of them while the other runs
        // overrides the translation.
        slideOutAnimator = ObjectAnimator.ofFloat(containerView, "translationX", slideOffset);
        slideOutAnimator.setDuration(450);
        slideOutAnimator.setInterpolator(animOutInterpolator);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Parks the banner off-screen to the left so the next slide-in starts from the
                // same place.
                containerView.setTranslationX(DensityUtil.dp(-650));
                // 只有当前没有 car 活跃时才启动下一个，否则等 car 结束
                if (!carActive) {
                    startNextFromQueue();
                }
            }
        });

        // Message 0 marks the end of a car GIF: it clears the car timer state, empties the car
        // text, hides the GIF, stops and recycles its drawable, and starts the next queued entry.
        // Created without a looper argument, so it runs on the thread that built this object.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                carActive = false;
                messageDue = 0;
                remainingMessageDelay = -1;
                gifPendingShow = false;
                carPendingShow = false;
                if (carView != null) {
                    carView.setText("");
                    carView.setVisibility(View.VISIBLE);
                }
                if (mediaController != null) mediaController.hide();
                if (gifView != null) {
                    gifView.setImageDrawable(null);
                    gifView.setVisibility(View.INVISIBLE);
                }
                if (gifDrawable != null && !gifDrawable.isRecycled()) {
                    gifDrawable.stop();
                    gifDrawable.recycle();
                }
                startNextFromQueue();
            }
        };

        gifCallback = new Callback() {
            public void onGifLoaded(File gifFile) {
                // A null file still schedules the 4000 ms car end so the queue keeps moving.
                if (gifFile != null) {
                    loadGifFile(gifFile);
                } else if (handler != null) {
                    messageDue = System.currentTimeMillis() + 4000;
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
            }
            @Override
            public void callback(Object obj) {
                File gifFile = (File) obj;
                onGifLoaded(gifFile);
            }
        };
    }

    /**
     * Starts at once only when nothing is animating and no gift is active; otherwise the entry
     * waits in the queue. With 3 entries already queued, a fourth is not kept and only its chat is
     * reported to the drop listener. enterBean must not be null, since the log line reads it
     * first.
     */
    public void enterRoom(LiveEnterRoomBean enterBean) {
        if (!animating && !giftPlate && giftDepth <= 0) {
            Logger3.log("LiveEnterRoomAnim", "enterRoom: \u76f4\u63a5startAnim, nobilityId=" + (enterBean.getUserBean() != null ? enterBean.getUserBean().getNobilityId() : -1));
            startEnterAnim(enterBean);
        } else {
            // 队列满3个：丢弃新来的这条
            if (enterQueue.size() >= 3) {
                Logger3.log("LiveEnterRoomAnim", "enterRoom: \u961f\u5217\u5df2\u6ee1(" + enterQueue.size() + " >= 3)\uff0c\u4e22\u5f03");
                LiveChatBean chatBean = enterBean.getLiveChatBean();
                if (chatBean != null && dropListener != null) {
                    dropListener.onChatDropped(chatBean);
                }
            } else {
                Logger3.log("LiveEnterRoomAnim", "enterRoom: \u6392\u961f mIsAnimating=" + animating + " giftPlate=" + giftPlate + " giftDepth=" + giftDepth + " queueSize=" + enterQueue.size() + ", nobilityId=" + (enterBean.getUserBean() != null ? enterBean.getUserBean().getNobilityId() : -1));
                enterQueue.offer(enterBean);
            }
        }
    }

    /**
     * 优先入场
     * 无礼物遮罩时立即打断当前动画并播放；否则插到队列首位。
     */
    public void enterRoomPriority(LiveEnterRoomBean enterBean) {
        // Entries lacking a user or a chat are ignored without any report.
        if (enterBean == null || enterBean.getUserBean() == null || enterBean.getLiveChatBean() == null) {
            return;
        }

        if (!giftPlate && giftDepth <= 0) {
            pendingChat = enterBean.getLiveChatBean();
            // Interrupts whatever is showing: resetState reports and clears every queued entry and
            // fires the end callback before this entry starts.
            resetState();

            resetViews();
            startEnterAnim(enterBean);
        } else {
            // During a gift the same cap of 3 applies, but an accepted entry goes to the front of
            // the queue instead of the back.
            if (enterQueue.size() >= 3) {
                if (dropListener != null) {
                    dropListener.onChatDropped(enterBean.getLiveChatBean());
                }
                return;
            }
            Logger3.log("LiveEnterRoomAnim", "enterRoomPriority: \u793c\u7269\u64ad\u62a5\u4e2d\uff0c\u771f\u5b9e\u7528\u6237\u8fdb\u573a\u63d2\u961f");
            enterQueue.offerFirst(enterBean);
        }
    }

    /**
     * 清除所有礼物遮罩状态
     */
    public void clearGiftState() {
        // Paused animators and saved delays are resumed before the flags are cleared. The
        // giftEndRunnable timeout is left as it is.
        giftDepth = 0;
        giftPlate = false;
        // Runs with both gift flags already cleared, so restoreHiddenViews gets past its guard and
        // the saved delays are posted again.
        resumeAnimations();
        // Drops a deferred gold effect instead of playing it later.
        splitGoldPending = false;
        animationsPaused = false;
        namePendingShow = false;
        containerPendingShow = false;
        gifPendingShow = false;
        carPendingShow = false;
    }

    /**
     * True while the crown-drop entrance is running, up to its tryFinish.
     */
    public boolean isKingEntering() {
        return kingAnimating;
    }

    public void release() {
        // Checked by loadGifFile and finishSplitGoldIfIdle so late download or gift callbacks do
        // not touch the views.
        destroyed = true;
        // Runs before the handler is nulled so its pending callbacks and messages are still
        // removed; every later scheduling site checks the handler for null.
        resetState();
        giftPlate = false;
        giftDepth = 0;
        if (goldView != null) goldView.release();
        if (nameView != null) nameView.setVisibility(View.INVISIBLE);
        gifCallback = null;
        handler = null;
    }

    /**
     * 重置所有 View 到初始状态（不移除监听器）
     * 进场动画和队列由 resetState() 处理
     */
    public void resetViews() {
        // Unlike resetState, this leaves the queue, timers, flags and listeners as they are and
        // only puts views back.
        if (goldView != null) goldView.reset();
        if (nameView != null) {
            nameView.animate().cancel();
            nameView.setText("");
            nameView.setVisibility(View.INVISIBLE);
            nameView.setRotationX(0);
            nameView.setAlpha(1);
        }

        if (containerView != null) {
            containerView.setTranslationX(DensityUtil.dp(-650));
            
        }
        if (crownImage != null) {
            // 清除大冕图片
            crownImage.setImageDrawable(null);
            
        }
        // ImageView-based king entrance 清理
        if (kingView != null) {
            // The king container is the parent of kingView; it is hidden with alpha restored so
            // the next king entrance can fade from full opacity.
            View parent = (View) kingView.getParent();
            if (parent != null) {
                parent.animate().cancel();
                parent.setAlpha(1f);
                parent.setVisibility(View.INVISIBLE);
            }
        }
        if (kingWrapper != null) {
            kingWrapper.animate().cancel();
        }
        if (kingCollision != null) {
            kingCollision.reset();
        }
    }

    /**
     * 重置进场冷却时间
     */
    public void resetCooldown() {
        // startEnterAnim sets a new deadline 5000 ms ahead on the next entrance once this is 0.
        cooldownUntil = 0;
    }

    public void resetState() {
        // Set first so the onAnimationEnd callbacks fired by the cancels below neither schedule
        // finishRunnable nor start a queued entry.
        resetting = true;

        // Cancels any in-flight car GIF download by its request tag.
        CommonHttpApi.cancelRequest("downloadGif");
        // Removes finishRunnable, the gift timeout, the car end message and pending king exits in
        // one call; giftDepth and giftPlate are not changed here.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        if (slideInAnimator != null) slideInAnimator.cancel();
        if (slideHoldAnimator != null) slideHoldAnimator.cancel();
        if (slideOutAnimator != null) slideOutAnimator.cancel();

        if (giftEffect != null) {
            giftEffect.reset();
        }
        if (kingCollision != null) {
            kingCollision.reset();
        }
        if (goldView != null) {
            goldView.reset();
        }

        if (nameView != null) {
            nameView.animate().cancel();
            nameView.setVisibility(View.INVISIBLE);
            nameView.setRotationX(0);
            nameView.setAlpha(1);
        }

        // 队列未播放消息通知丢弃
        if (enterQueue != null) {
            // Each queued chat is reported before the queue is emptied, so the listener learns of
            // every entry that will not play.
            if (dropListener != null) {
                java.util.Iterator<LiveEnterRoomBean> it = enterQueue.iterator();
                while (it.hasNext()) {
                    LiveEnterRoomBean b = it.next();
                    if (b != null && b.getLiveChatBean() != null) {
                        dropListener.onChatDropped(b.getLiveChatBean());
                    }
                }
            }
            enterQueue.clear();
        }

        if (mediaController != null) {
            mediaController.hide();
            mediaController.setAnchorView(null);
        }
        if (gifView != null) {
            gifView.setImageDrawable(null);
            gifView.setVisibility(View.INVISIBLE);
        }
        if (carView != null) {
            carView.setText("");
            carView.setVisibility(View.VISIBLE);
        }
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
        if (giftEffect != null) {
            giftEffect.reset();
        }
        if (kingCollision != null) {
            kingCollision.reset();
        }

        if (kingView != null) {
            View parent = (View) kingView.getParent();
            if (parent != null) {
                parent.animate().cancel();
                parent.setAlpha(1f);
                parent.setVisibility(View.INVISIBLE);
            }
        }
        if (kingWrapper != null) {
            kingWrapper.animate().cancel();
        }
        // Detaches the king slide-in listener so a later normal slide-in does not run the king
        // exit.
        if (animatorListener != null) {
            slideInAnimator.removeListener(animatorListener);
            animatorListener = null;
        }
        kingAnimating = false;
        animating = false;
        resetting = false;
        pendingChat = null;
        animationsPaused = false;
        hideDeadline = 0;
        remainingHideDelay = -1;
        messageDue = 0;
        remainingMessageDelay = -1;
        carActive = false;
        namePendingShow = false;
        containerPendingShow = false;
        gifPendingShow = false;
        carPendingShow = false;
        splitGoldPending = false;
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
        if (textAnimator != null) {
            textAnimator.cancel();
            textAnimator = null;
        }
        // Makes any king callback still in flight see a different sequence and return.
        kingSeq++;

        // Fires on every reset, which includes enterRoomPriority with no gift active and release.
        runEndCallback();
    }

    /**
     * Starts the next entry only when the queue has one and nothing is running or blocked by a
     * gift.
     */
    private void tryStartNext() {
        if (!animating && !kingAnimating && !giftPlate && giftDepth <= 0 && enterQueue != null && !enterQueue.isEmpty()) {
            startNextFromQueue();
        }
    }

    /**
     * Fades the king container to transparent over 400 ms, then restores full alpha and runs
     * afterEnd; with no container it runs afterEnd at once. kingView must be set.
     */
    private void fadeOutAndRun(Runnable afterEnd) {
        final View target = (View) kingView.getParent();
        if (target != null) {
            target.animate().alpha(0f).setDuration(400).withEndAction(() -> {
                target.setAlpha(1f);
                if (afterEnd != null) afterEnd.run();
            }).start();
        } else {
            if (afterEnd != null) afterEnd.run();
        }
        if (giftEffect != null) giftEffect.reset();
    }

    private void startNextFromQueue() {
        if (resetting || enterQueue == null) return;
        // Under a gift the banner is marked idle and the queue waits for endGift,
        // setGiftPlate(false) or the gift timeout to call tryStartNext.
        if (giftPlate || giftDepth > 0) {
            animating = false;
            return;
        }
        LiveEnterRoomBean next = (LiveEnterRoomBean) enterQueue.poll();
        // An empty queue ends the run and lets a deferred gold effect play.
        if (next == null) {
            animating = false;
            finishSplitGoldIfIdle();
        } else {
            Logger3.log("LiveEnterRoomAnim", "getNextEnterRoom: \u51fa\u961fstartAnim, nobilityId=" + (next.getUserBean() != null ? next.getUserBean().getNobilityId() : -1));
            startEnterAnim(next);
        }
    }

    /**
     * Name and container are flagged whenever they exist, even if already hidden, while the GIF
     * and car text are flagged only when visible; restoreHiddenViews then decides what actually
     * reappears.
     */
    private void hideViewsForPause() {
        if (nameView != null) {
            namePendingShow = true; // 记住原本想显示，恢复时立即出现
            if (nameView.getVisibility() == View.VISIBLE) {
                nameView.setVisibility(View.INVISIBLE);
            }
        }
        if (containerView != null) {
            containerPendingShow = true;
            if (containerView.getVisibility() == View.VISIBLE) {
                containerView.setVisibility(View.INVISIBLE);
            }
        }
        if (gifView != null && gifView.getVisibility() == View.VISIBLE) {
            gifPendingShow = true;
            gifView.setVisibility(View.INVISIBLE);
        }
        if (carView != null && carView.getVisibility() == View.VISIBLE) {
            carPendingShow = true;
            carView.setVisibility(View.INVISIBLE);
        }
        // Only a GIF that is still playing is paused, so restoreHiddenViews can restart it.
        if (gifDrawable != null && !gifDrawable.isRecycled() && gifDrawable.isRunning()) {
            gifDrawable.pause();
        }
    }

    private void hideContainer() {
        // kingView may be unset on the normal path, which calls this.
        View target = kingView != null ? (View) kingView.getParent() : null;
        if (target != null) {
            target.animate().cancel();
            target.setAlpha(1f);
            target.setVisibility(View.INVISIBLE);
        }
        // 同时把整个 wrapper 也归位（避免下次进场起点偏移）
        if (kingWrapper != null) {
            kingWrapper.setTranslationY(0f);
        }
    }



    /**
     * Flip-in of the name on the king path, run when ChatTextRenderer finishes rendering. Unlike
     * showEnterAnim, it makes the name visible even while a gift is active.
     */
    private void showNameAnim(final int token) {
        // 只处理最近一次渲染的回调
        if (animToken != token) return;
        Logger3.log("LiveEnterRoomAnim", "name callback fired, mName=" + (nameView != null) + ", text=" + (nameView != null ? nameView.getText() : "null"));
        nameView.setVisibility(View.VISIBLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Scaling by density keeps the camera far enough away that the 3D tilt looks the same on
        // every screen density.
        nameView.setCameraDistance(12000 * density);
        // The pivot at the bottom edge makes the tilt hinge there, so the name flips up from -70
        // degrees.
        nameView.setPivotY(nameView.getHeight());
        nameView.setRotationX(-70);
        nameView.setAlpha(0f);
        nameView.setTranslationY(DensityUtil.dp(300) + baseOffsetX);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(nameView, View.ROTATION_X, -70, 0),
                ObjectAnimator.ofFloat(nameView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(nameView, View.TRANSLATION_Y, DensityUtil.dp(300) + baseOffsetX, DensityUtil.dp(195) + baseOffsetX)
        );
        set.setDuration(650);
        set.setInterpolator(new DecelerateInterpolator());
        textAnimator = set;
        set.start();
    }

    /**
     * Flip-in of the name on the normal path: it tilts from -70 to 0 degrees, fades in and rises
     * from dp(25) to 0 over 650 ms.
     */
    private void showEnterAnim(final int token) {
        // 只处理最近一次渲染的回调
        if (animToken != token) return;
        // 礼物遮罩期间暂存，恢复时再显示
        if (!giftPlate && giftDepth <= 0) {
            nameView.setVisibility(View.VISIBLE);
        } else {
            namePendingShow = true;
        }
        float density = context.getResources().getDisplayMetrics().density;
        nameView.setCameraDistance(12000 * density);
        nameView.setPivotY(nameView.getHeight());
        nameView.setRotationX(-70);
        nameView.setAlpha(0f);
        nameView.setTranslationY(DensityUtil.dp(25));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(nameView, View.ROTATION_X, -70, 0),
                ObjectAnimator.ofFloat(nameView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(nameView, View.TRANSLATION_Y, DensityUtil.dp(25), 0f)
        );
        set.setDuration(650);
        set.setInterpolator(new DecelerateInterpolator());
        textAnimator = set;
        set.start();
    }

    /** 礼物结束后，如果队列空且无新进场，单独播放金币雨 */
    private void finishSplitGoldIfIdle() {
        // Plays only when the gold view exists, nothing is running, no gift is active and no entry
        // is waiting, so the deferred effect is not lost under a following banner.
        if (goldView == null || destroyed) return;
        if (giftPlate || giftDepth > 0 || animating || kingAnimating) return;
        if (enterQueue != null && !enterQueue.isEmpty()) return;
        if (splitGoldPending) {
            splitGoldPending = false;
            goldView.play(null);
        }
    }

    /**
     * The end callback is optional and is called after a king entrance finishes and on every
     * resetState.
     */
    private void runEndCallback() {
        if (endCallback != null) {
            endCallback.run();
        }
    }

    /**
     * Acts only on a normal entrance that is not already paused; the king path is not paused by
     * gifts.
     */
    private void pauseAnimations() {
        if (!animating || kingAnimating || animationsPaused) return;
        animationsPaused = true;
        hideViewsForPause();
        // Pause 动画
        if (textAnimator != null && textAnimator.isRunning()) textAnimator.pause();
        if (slideInAnimator != null && slideInAnimator.isRunning()) slideInAnimator.pause();
        if (slideOutAnimator != null && slideOutAnimator.isRunning()) slideOutAnimator.pause();
        // 暂停 SplitGoldView 金币雨
        hideGoldViewForAnim();
        // 移除 finishRunnable handler callback，保存剩余时间。礼物播报期间 finishRunnable 不应触发。
        if (hideDeadline > 0) {
            // Example: with the deadline at 10000 ms and a pause at 9300 ms, 700 is saved; a
            // resume at 20000 ms posts finishRunnable to run at 20700 ms.
            remainingHideDelay = Math.max(0, hideDeadline - System.currentTimeMillis());
            hideDeadline = 0;
            if (handler != null) handler.removeCallbacks(finishRunnable);
        }
        // 移除 car handler callback，保存剩余时间
        if (carActive && messageDue > 0 && handler != null) {
            // Saved the same way as the hide delay, but only while a car message is pending.
            remainingMessageDelay = Math.max(0, messageDue - System.currentTimeMillis());
            messageDue = 0;
            handler.removeMessages(0);
        }
    }

    /**
     * Shows the car GIF once, sized to the screen width, then schedules the car end after the GIF
     * length or 4000 ms, whichever is longer. Under a gift, the GIF and car text are hidden and
     * the GIF is paused until restoreHiddenViews.
     */
    private void loadGifFile(File gifFile) {
        if (destroyed) return;
        try {
            gifDrawable = new GifDrawable(gifFile);
            gifDrawable.setLoopCount(1);
            fitGifHeight(gifDrawable);
            gifView.setImageDrawable(gifDrawable);
            gifView.setVisibility(View.VISIBLE);
            if (giftPlate || giftDepth > 0) {
                // 礼物遮罩正在播，GIF 暂缓显示
                gifPendingShow = true;
                gifView.setVisibility(View.INVISIBLE);
                if (carView != null) {
                    carPendingShow = true;
                    carView.setVisibility(View.INVISIBLE);
                }
                gifDrawable.pause();
            }
            if (mediaController == null) {
                mediaController = new MediaController(context);
                mediaController.setVisibility(View.GONE);
            }
            // The MediaController is driven by the GIF drawable as its media player and anchored
            // on the GIF view; it was set to GONE when created.
            mediaController.setMediaPlayer((GifDrawable) gifView.getDrawable());
            mediaController.setAnchorView(gifView);
            int duration = gifDrawable.getDuration();
            if (!gifPendingShow) {
                mediaController.show(duration);
            }
            // Example: a 2500 ms GIF keeps the car for 4000 ms, while a 6000 ms GIF keeps it for
            // 6000 ms.
            if (duration < 4000) duration = 4000;
            if (handler != null) {
                messageDue = System.currentTimeMillis() + duration;
                handler.sendEmptyMessageDelayed(0, duration);
            }
        } catch (Exception e) {
            Logger3.log("LiveEnterRoomAnim", "startAnim exception: " + e.getMessage());
            if (handler != null) {
                messageDue = System.currentTimeMillis() + 4000;
                handler.sendEmptyMessageDelayed(0, 4000);
            }
        }
    }

    /**
     * Crown-drop entrance: it hides the gold effect, shows the king container and collision view,
     * reuses the banner slide-in, drops the crown wrapper, flips the name in, and attaches a
     * listener that starts the exit 3000 ms after the slide-in ends.
     */
    private void playKingEnterAnim(LiveChatBean chatBean) {
        kingAnimating = true;
        // Saved so the delayed exit and finish checks can tell whether a reset happened in
        // between.
        final int seq = ++kingSeq;

        if (goldView != null) {
            goldView.reset();
            goldView.setVisibility(View.INVISIBLE);
        }

        // 显示国王进场容器
        View kingContainerView = (View) kingView.getParent();
        Logger3.log("LiveEnterRoomAnim", "playKingEnterAnim: kingContainerView=" + (kingContainerView != null) + ", parent=" + (kingContainerView != null ? kingContainerView.getParent() : "null") + ", visibility=" + (kingContainerView != null ? kingContainerView.getVisibility() : -1) + ", width=" + (kingContainerView != null ? kingContainerView.getWidth() : -1) + ", height=" + (kingContainerView != null ? kingContainerView.getHeight() : -1));
        if (kingContainerView != null) {
            kingContainerView.animate().cancel();
            kingContainerView.setAlpha(1f);
            kingContainerView.setVisibility(View.VISIBLE);
            // Raises the king container above its siblings so it is not covered by the banner
            // views.
            kingContainerView.bringToFront();
            Logger3.log("LiveEnterRoomAnim", "kingContainerView set VISIBLE, alpha=1, bringToFront done");
        }

        // 启动碰撞动画
        Logger3.log("LiveEnterRoomAnim", "mKingCollision=" + (kingCollision != null) + ", visibility=" + (kingCollision != null ? kingCollision.getVisibility() : -1));
        kingCollision.reset();
        kingCollision.show();
        Logger3.log("LiveEnterRoomAnim", "playCollide done, visibility=" + kingCollision.getVisibility());

        // The slide-in's own listener skips finishRunnable here because kingAnimating is set; the
        // king exit comes from animatorListener.
        slideInAnimator.start();

        if (giftEffect != null) {
            giftEffect.start();
        }

        // 王冠从屏幕上方落下
        float startY = -(ScreenInfo.getInstance().getHeight() / 2f + DensityUtil.dp(250));
        Logger3.log("LiveEnterRoomAnim", "crown drop: fromY=" + startY + ", screenH=" + ScreenInfo.getInstance().getHeight() + ", mKingWrapper=" + (kingWrapper != null));
        kingWrapper.setTranslationY(startY);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(kingWrapper, "translationY", startY, 0f);
        slideIn.setDuration(500);
        // The 350 ms delay lets the banner move first, and the small overshoot makes the crown
        // settle with a slight bounce.
        slideIn.setStartDelay(350);
        slideIn.setInterpolator(new OvershootInterpolator(0.4f));
        slideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger3.log("LiveEnterRoomAnim", "crown drop start, translationY=" + kingWrapper.getTranslationY());
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger3.log("LiveEnterRoomAnim", "crown drop end, translationY=" + kingWrapper.getTranslationY());
            }
        });
        slideIn.start();

        // 文本渲染完成后播放用户名翻入动画
        final int token = ++animToken;
        ChatTextRenderer.renderWithCallback(context, nameView, chatBean, () -> showNameAnim(token));

        // 滑入动画结束 3 秒后开始退场
        if (animatorListener != null) {
            slideInAnimator.removeListener(animatorListener);
        }
        animatorListener = new AnimatorListenerAdapter() {
            // Ends the king entrance only when both the collision hide and the fade-out are done
            // and no reset has changed kingSeq.
            private void tryFinish(final boolean[] done, final int finishSeq) {
                if (done[0] && done[1] && finishSeq == kingSeq) {
                    hideContainer();
                    // Clearing the flag first means the end callback runs once per king entrance.
                    if (kingAnimating) {
                        kingAnimating = false;
                        runEndCallback();
                    }
                }
            }

            // The king exit: it flips the name out, slides the banner out, hides the collision
            // view and fades the king container, with both completions tracked in the finished
            // array.
            private void hideAfterDelay(final int savedSeq) {
                if (!kingAnimating || savedSeq != kingSeq) return;
                animateNameOut();
                slideOutAnimator.start();
                // An array so the lambdas can set the flags; index 0 is the collision hide and
                // index 1 is the fade-out.
                final boolean[] finished = {false, false};
                final Runnable finishCheck = () -> tryFinish(finished, savedSeq);
                if (kingCollision != null) {
                    kingCollision.hide(() -> {
                        finished[0] = true;
                        finishCheck.run();
                    });
                } else {
                    finished[0] = true;
                }
                fadeOutAndRun(() -> {
                    finished[1] = true;
                    finishCheck.run();
                });
                // Covers the case where both parts finished synchronously, such as no collision
                // view and no container, which would otherwise leave the entrance unfinished.
                finishCheck.run();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores a slide-in end that belongs to an earlier or reset king entrance.
                if (!kingAnimating || seq != kingSeq) return;
                if (handler != null) {
                    handler.postDelayed(() -> hideAfterDelay(seq), 3000);
                }
            }
        };
        slideInAnimator.addListener(animatorListener);
    }

    /**
     * Bumped for every name render; showNameAnim and showEnterAnim act only on the latest value.
     */
    private int animToken;

    /**
     * Flips a visible name out: it tilts to 70 degrees, fades and moves up dp(20) over 450 ms. It
     * is not kept in textAnimator, so gifts do not pause it.
     */
    private void animateNameOut() {
        if (nameView == null || nameView.getVisibility() != View.VISIBLE) return;
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.playTogether(
                ObjectAnimator.ofFloat(nameView, View.ROTATION_X, 0, 70),
                ObjectAnimator.ofFloat(nameView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(nameView, View.TRANSLATION_Y, nameView.getTranslationY(),
                        nameView.getTranslationY() + DensityUtil.dp(-20))
        );
        fadeOut.setDuration(450);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.start();
    }

    /**
     * The king-path listener on slideInAnimator, kept so it can be removed by the next king
     * entrance or by resetState.
     */
    private AnimatorListenerAdapter animatorListener;
    private Runnable endCallback;

    /**
     * Sets the GIF view height to keep the GIF's aspect ratio at full screen width; for example, a
     * 540x300 GIF on a 1080 px screen gets a height of 600.
     */
    private void fitGifHeight(Drawable drawable) {
        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams params = gifView.getLayoutParams();
        params.height = (int) (screenWidth * intrinsicHeight / intrinsicWidth);
        gifView.setLayoutParams(params);
    }


    /**
     * 恢复暂停期间被隐藏的 View
     * 用户名只在普通进场动画播放期间才恢复显示
     */
    private void restoreHiddenViews() {
        // 整页面礼物期间跳过，礼物结束后再恢复暂存状态
        if (giftPlate || giftDepth > 0) return;
        // animating=false 也可继续恢复（间歇期）
        boolean showAllowed = animating && !kingAnimating;
        // The pending flag is cleared even when the name stays hidden, so a later resume does not
        // bring back an old name.
        if (namePendingShow) {
            namePendingShow = false;
            if (showAllowed && nameView != null) {
                nameView.setVisibility(View.VISIBLE);
            }
        }
        if (containerPendingShow) {
            containerPendingShow = false;
            // The banner container stays hidden while a king entrance runs.
            if (containerView != null && !kingAnimating) {
                containerView.setVisibility(View.VISIBLE);
            }
        }
        if (gifPendingShow) {
            gifPendingShow = false;
            if (gifView != null) {
                gifView.setVisibility(View.VISIBLE);
            }
            // Restarts the GIF only while the car is still active, so a finished car is not
            // replayed.
            if (carActive && gifDrawable != null && !gifDrawable.isRecycled() && !gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
        if (carPendingShow) {
            carPendingShow = false;
            if (carView != null) {
                carView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resumeAnimations() {
        // 先恢复暂停期间暂存的 View，再恢复动画
        restoreHiddenViews();
        // 间隔帧期间不恢复动画，等整页面礼物结束
        if (giftPlate || !animationsPaused) {
            return;
        }
        // Cleared before the animators and timers resume, so a second resume does nothing more
        // than restoring views.
        animationsPaused = false;

        // 恢复 SplitGoldView 金币雨
        if (goldView != null) {
            // Undoes the hiding done by hideGoldViewForAnim.
            goldView.setVisibility(View.VISIBLE);
        }
        // Resume 动画
        if (textAnimator != null && textAnimator.isPaused()) textAnimator.resume();
        if (slideInAnimator != null && slideInAnimator.isPaused()) slideInAnimator.resume();
        if (slideOutAnimator != null && slideOutAnimator.isPaused()) slideOutAnimator.resume();
        SplitGoldView gv = goldView;
        if (gv != null) {
            gv.resume();
        }
        // The saved remainder is reset to -1 before posting, so the same delay is not posted
        // twice.
        if (remainingHideDelay >= 0) {
            long delay = remainingHideDelay;
            remainingHideDelay = -1;
            if (handler != null) {
                hideDeadline = System.currentTimeMillis() + delay;
                handler.postDelayed(finishRunnable, delay);
            }
        }
        if (remainingMessageDelay >= 0) {
            long delay = remainingMessageDelay;
            remainingMessageDelay = -1;
            if (handler != null) {
                messageDue = System.currentTimeMillis() + delay;
                handler.sendEmptyMessageDelayed(0, delay);
            }
        }
    }

    /**
     * Starts one entrance and also does nothing when either the user or the chat is missing.
     */
    private void startEnterAnim(LiveEnterRoomBean enterBean) {
        UserBean userBean = enterBean.getUserBean();
        LiveChatBean liveChatBean = enterBean.getLiveChatBean();
        if (userBean == null || liveChatBean == null) return;

        animating = true;
        carActive = false;
        messageDue = 0;
        remainingMessageDelay = -1;
        animationsPaused = false;
        remainingHideDelay = -1;
        hideDeadline = 0;
        // Sets the 5000 ms deadline only when none is set yet; resetCooldown clears it.
        if (cooldownUntil == 0) {
            cooldownUntil = System.currentTimeMillis() + 5000;
        }
        // Drops any pending finish step, car end message and gift timeout left from the previous
        // entrance.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // 礼物正在播时先隐藏，恢复时再显示
        if (giftPlate || giftDepth > 0) {
            hideViewsForPause();
        }

        Logger3.log("LiveEnterRoomAnim", "startAnim: nobilityId=" + userBean.getNobilityId() + ", isNobility=" + userBean.isNobility() + ", kingView=" + (kingView != null) + ", kingCollision=" + (kingCollision != null));
        // Both king views must be set; otherwise a nobility id of 7 falls back to the normal
        // entrance.
        if (userBean.getNobilityId() == 7
                && kingView != null && kingCollision != null) {
            Logger3.log("LiveEnterRoomAnim", ">>> \u8d70\u56fd\u738b\u8fdb\u573a\u52a8\u753b");
            playKingEnterAnim(liveChatBean);
        } else {
            Logger3.log("LiveEnterRoomAnim", ">>> \u8d70\u666e\u901a\u8fdb\u573a\u52a8\u753b (nobilityId=" + userBean.getNobilityId() + ")");
            // Clears king leftovers from an earlier entrance before showing the normal banner.
            hideContainer();
            if (kingCollision != null) {
                kingCollision.reset();
            }
            if (giftEffect != null) {
                giftEffect.reset();
            }
            // goldView must exist on the normal path, since it is used here without a null check.
            goldView.show();
            int token = ++animToken;
            ChatTextRenderer.renderWithCallback(this.context, nameView, liveChatBean, () -> showEnterAnim(token));
            slideInAnimator.start();
        }

        // car 始终处理（NOBILITY 动画和普通进场都需要）
        UserBean.Car car = userBean.getCar();
        // A car with id 0 or an empty GIF URL shows nothing, and carActive stays false, so the
        // slide-out end moves the queue on.
        if (car != null && car.getId() != 0) {
            String cardUrl = car.getSwf();
            if (!TextUtils.isEmpty(cardUrl)) {
                carActive = true;
                carView.setText(liveChatBean.getUserNiceName() + car.getWords());
                if (giftPlate || giftDepth > 0) {
                    carPendingShow = true;
                    carView.setVisibility(View.INVISIBLE);
                } else {
                    carView.setVisibility(View.VISIBLE);
                }
                // The MD5 of the URL is passed as the download key together with the URL.
                String md5 = Md5Util.md5(cardUrl);
                SvgaDownloader.download(md5, cardUrl, gifCallback);
            }
        }
        // 通知监听器该条发言已处理（不论是否 king 都触发）
        if (dropListener != null) {
            // A chat saved in pendingChat is reported instead of this entry's own chat, and then
            // cleared.
            if (pendingChat != null) {
                dropListener.onChatDropped(pendingChat);
                pendingChat = null;
            } else {
                dropListener.onChatDropped(liveChatBean);
            }
        }
    }

    /**
     * Pauses and hides the gold effect for a gift and marks it pending so finishSplitGoldIfIdle
     * plays it afterwards; it does nothing during a king entrance.
     */
    private void hideGoldViewForAnim() {
        SplitGoldView gv = goldView;
        if (gv == null || kingAnimating) return;
        if (animating || gv.getVisibility() == View.VISIBLE) {
            gv.pause();
            splitGoldPending = true;
            gv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gifts can nest: only the first one pauses the entrance and arms the 8000 ms timeout, which
     * resumes everything if endGift never arrives.
     */
    public void beginGift() {
        giftDepth++;
        if (giftDepth <= 1) {
            // 第一个礼物才执行暂停动画
            hideGoldViewForAnim();
            pauseAnimations();
            if (handler != null) {
                handler.removeCallbacks(giftEndRunnable);
                handler.postDelayed(giftEndRunnable, 8000);
            }
        }
    }

    /**
     * Extra calls at depth zero are ignored; reaching zero resumes the paused entrance, starts a
     * queued one if the banner is idle, and plays a deferred gold effect.
     */
    public void endGift() {
        if (giftDepth > 0) {
            giftDepth--;
            if (giftDepth <= 0) {
                if (handler != null) handler.removeCallbacks(giftEndRunnable);
                resumeAnimations();
                tryStartNext();
                finishSplitGoldIfIdle();
            }
        }
    }

    /**
     * A repeated value is ignored. Turning the plate on counts as one nested gift; for example,
     * setGiftPlate(true) followed by beginGift gives depth 2, and setGiftPlate(false) then leaves
     * depth 1, so nothing resumes until the matching endGift.
     */
    public void setGiftPlate(boolean giftPlate) {
        if (this.giftPlate == giftPlate) return;
        this.giftPlate = giftPlate;
        if (giftPlate) {
            beginGift();
        } else {
            endGift();
            // 礼物结束后主动触发下一条
            tryStartNext();
            // Gold plays here only when the queue is empty and the gift depth is zero.
            if (giftDepth <= 0 && (enterQueue == null || enterQueue.isEmpty()) && !animating && !kingAnimating) {
                finishSplitGoldIfIdle();
            }
        }
    }

    public void setKingCollision(KingCollisionView kingCollision) {
        this.kingCollision = kingCollision;
    }

    /**
     * The king container used by the king path is the parent of this view.
     */
    public void setKingView(ImageView kingView) {
        this.kingView = kingView;
    }

    /**
     * This wrapper is the view dropped from above the screen and reset to translationY 0 by
     * hideContainer.
     */
    public void setKingWrapper(ViewGroup kingWrapper) {
        this.kingWrapper = kingWrapper;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    /**
     * Called after each king entrance ends and on every resetState.
     */
    public void setEndCallback(Runnable endCallback) {
        this.endCallback = endCallback;
    }

    /**
     * Optional: it is started on the king path and reset on the normal path and on resets.
     */
    public void setGiftEffect(GiftAnimView2 giftEffect) {
        this.giftEffect = giftEffect;
    }
}
