/*
 * Drives one row of a live-room gift banner. show fills in sender and gift text, loads the gift
 * icon and tracks a combo count, while a Handler schedules an icon-load timeout and a delayed
 * combo pop-in. An int generation counter is shared by the handler, the image callback and the
 * reset methods; each icon request or reset increments it, and callbacks that captured an older
 * value do nothing. When a GiftPlate is set but not ready, the reveal is parked until
 * flushPending. Gifts with mark 3 go to a lazily created LiveGiftExtraViewHolder, and most state
 * calls cascade to it.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.common.bean.LevelBean;
import com.alraro.live.bean.LiveReceiveGiftBean;

public class LiveGiftViewHolder extends BaseViewHolder {
    private ImageView avatarView;
    private View bottomView;
    private TextView comboLabelView;
    /**
     * Raised by one for a repeat of the same gift from the same user; otherwise set to the bean's
     * getLianCount value.
     */
    private int comboCount;
    private TextView comboView;
    /**
     * Request token that loadGiftIcon, a timeout reveal and every reset increment, so icon
     * callbacks and parked reveals from an older request are ignored.
     */
    private int generation;
    private Handler handler;
    /**
     * True after init or a reset and false once show handles a gift without mark 3; isIdle also
     * checks the sub holder.
     */
    private boolean idle;
    private ImageView giftIconView;
    /**
     * Key of the gift on display; a matching key on the next show keeps the icon and text and may
     * continue the combo.
     */
    private String lastGiftKey;
    private TextView giftNameView;
    private TextView nameView;
    private GiftPlate plate;
    /**
     * Set when revealRow shows the top row; cleared by a new icon request or a reset.
     */
    private boolean showed;
    private Animation scaleAnimation;
    /**
     * Generation whose reveal waits for the plate to become ready, or -1; flushPending replays it.
     */
    private int pendingRow = -1;
    /**
     * Generation marked by the icon timeout, or -1; when revealRow reveals that generation it
     * increments the counter so a late icon callback is dropped.
     */
    private int shownRow = -1;
    private LiveGiftExtraViewHolder subHolder;
    private View topView;

    /**
     * Static accessors that the handler's anonymous subclass uses to reach private state.
     */
    static Animation getScaleAnimation(LiveGiftViewHolder holder) { return holder.scaleAnimation; }

    static TextView getComboView(LiveGiftViewHolder holder) { return holder.comboView; }

    static ImageView getGiftIconView(LiveGiftViewHolder holder) { return holder.giftIconView; }

    static int getGeneration(LiveGiftViewHolder holder) { return holder.generation; }

    static int getComboCount(LiveGiftViewHolder holder) { return holder.comboCount; }

    static TextView getComboLabelView(LiveGiftViewHolder holder) { return holder.comboLabelView; }

    static boolean isShowed(LiveGiftViewHolder holder) { return holder.showed; }

    static void setShownRow(LiveGiftViewHolder holder, int value) { holder.shownRow = value; }

    static void setGeneration(LiveGiftViewHolder holder, int value) { holder.generation = value; }

    static void tryRevealRow(LiveGiftViewHolder holder, int gen) { holder.revealRow(gen); }

    public LiveGiftViewHolder(Context context, ViewGroup group) {
        super(context, group);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.itemLiveGift;
    }

    @Override
    public void init() {
        this.topView = this.findViewById(ViewIds.giftTop);
        this.bottomView = this.findViewById(ViewIds.giftBottom);
        View bv = this.bottomView;
        if (bv != null && this.topView != null) {
            LiveGiftViewHolder self = this;
            // On each layout pass the bottom view is rescaled to fit inside the top view; the
            // listener is attached only when both views exist.
            bv.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> self.scaleToFit(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
        this.avatarView = (ImageView) this.findViewById(ViewIds.avatar);
        this.nameView = (TextView) this.findViewById(ViewIds.name);
        this.giftNameView = (TextView) this.findViewById(ViewIds.giftName);
        this.giftIconView = (ImageView) this.findViewById(ViewIds.giftIcon);
        this.comboView = (TextView) this.findViewById(ViewIds.combo);
        this.comboLabelView = (TextView) this.findViewById(ViewIds.comboLabel);

        // Message 1 is the icon timeout posted by loadGiftIcon, and message 0 is posted by
        // revealRow 500 ms after a reveal to show and pulse the combo. The no-argument Handler
        // binds to the Looper of the thread that runs init.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what == 1) {
                    // icon load timed out: reveal the row without waiting for the icon
                    int valid = LiveGiftViewHolder.this.generation;
                    // Marking shownRow with the current generation makes revealRow increment the
                    // generation when it reveals, so the pending image callback becomes stale.
                    LiveGiftViewHolder.this.shownRow = valid;
                    LiveGiftViewHolder.tryRevealRow(LiveGiftViewHolder.this, valid);
                    if (LiveGiftViewHolder.this.showed && valid == LiveGiftViewHolder.this.generation) {
                        LiveGiftViewHolder.this.shownRow = -1;
                        LiveGiftViewHolder.this.generation++;
                        return;
                    }
                    return;
                }
                if (what != 0) {
                    return;
                }
                // The combo number and its label become visible on first use, showing the current
                // comboCount; later messages leave visibility alone and only replay the pulse.
                if (LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this) != null && LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this).getVisibility() != View.VISIBLE) {
                    if (LiveGiftViewHolder.getComboLabelView(LiveGiftViewHolder.this) != null) {
                        LiveGiftViewHolder.getComboLabelView(LiveGiftViewHolder.this).setVisibility(View.VISIBLE);
                    }
                    LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this).setVisibility(View.VISIBLE);
                    LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this).setText(ChatTextRenderer.buildNumberSpans(LiveGiftViewHolder.getComboCount(LiveGiftViewHolder.this)));
                }
                if (LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this) != null) {
                    // Clearing first restarts the pulse from its beginning.
                    LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this).clearAnimation();
                    if (LiveGiftViewHolder.getScaleAnimation(LiveGiftViewHolder.this) != null) {
                        LiveGiftViewHolder.getComboView(LiveGiftViewHolder.this).startAnimation(LiveGiftViewHolder.getScaleAnimation(LiveGiftViewHolder.this));
                    }
                }
            }
        };

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // The pulse shrinks from 1.5x to 0.7x over 200 ms, pivoting on the view's left edge (x 0)
        // and bottom (y 1.0 of its own size).
        this.scaleAnimation = new ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        this.scaleAnimation.setDuration(200L);
        this.scaleAnimation.setInterpolator(interpolator);
        this.idle = true;
    }

    @Override
    public void release() {
        // Messages and sub-holder work are cancelled before the references are dropped, and the
        // generation bump makes any in-flight icon callback return early.
        this.cancelPending();
        this.context = null;
        this.group = null;
        this.lastGiftKey = null;
        this.handler = null;
        if (this.subHolder != null) {
            this.subHolder.release();
        }
        this.subHolder = null;
    }

    private void cancelPending() {
        // The bump invalidates in-flight icon callbacks and parked reveals;
        // removeCallbacksAndMessages(null) clears both message kinds and any posted runnables.
        this.generation++;
        this.pendingRow = -1;
        this.shownRow = -1;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.comboView != null) {
            this.comboView.clearAnimation();
        }
        if (this.subHolder != null) {
            this.subHolder.cancelPending();
        }
    }

    /**
     * This increments the generation twice, once in cancelPending and once in resetViews;
     * callbacks only compare for equality, so the effect is the same as one increment.
     */
    public void resetAll() {
        this.cancelPending();
        this.resetViews();
    }

    /**
     * Returns the row to a blank idle state and forgets the gift key, so the next show counts as a
     * new gift. It removes only messages 0 and 1 and needs avatarView and giftIconView to have
     * been found by init.
     */
    public void resetViews() {
        this.generation++;
        this.pendingRow = -1;
        this.shownRow = -1;
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
        }
        if (this.comboView != null && this.comboView.getVisibility() == View.VISIBLE) {
            this.comboView.setVisibility(View.INVISIBLE);
        }
        if (this.comboLabelView != null) {
            this.comboLabelView.setVisibility(View.VISIBLE);
        }
        if (this.topView != null && this.topView.getVisibility() == View.VISIBLE) {
            this.topView.setVisibility(View.INVISIBLE);
        }
        this.avatarView.setImageDrawable(null);
        this.giftIconView.setImageDrawable(null);
        this.idle = true;
        this.showed = false;
        this.comboCount = 0;
        this.lastGiftKey = null;
        if (this.subHolder != null) {
            this.subHolder.resetViews();
        }
    }

    /**
     * Same reset as resetViews for this row, but the sub holder gets resetState(0) instead; show
     * calls it before handing a mark-3 gift to the sub holder.
     */
    public void resetWithSubHolder() {
        this.generation++;
        this.pendingRow = -1;
        this.shownRow = -1;
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
        }
        if (this.comboView != null && this.comboView.getVisibility() == View.VISIBLE) {
            this.comboView.setVisibility(View.INVISIBLE);
        }
        if (this.comboLabelView != null) {
            this.comboLabelView.setVisibility(View.VISIBLE);
        }
        if (this.topView != null && this.topView.getVisibility() == View.VISIBLE) {
            this.topView.setVisibility(View.INVISIBLE);
        }
        this.avatarView.setImageDrawable(null);
        this.giftIconView.setImageDrawable(null);
        this.idle = true;
        this.showed = false;
        this.comboCount = 0;
        this.lastGiftKey = null;
        if (this.subHolder != null) {
            this.subHolder.resetState(0);
        }
    }

    public boolean isIdle() {
        return this.idle && (this.subHolder == null || this.subHolder.isIdle());
    }

    /**
     * A null or empty lastGiftKey never matches here, so a fresh row defers to the sub holder.
     */
    public boolean isSameGift(LiveReceiveGiftBean r) {
        if (!TextUtils.isEmpty(this.lastGiftKey) && this.lastGiftKey.equals(r.getKey())) {
            return true;
        }
        return this.subHolder != null && this.subHolder.isSameGift(r);
    }

    /**
     * pendingRow is cleared before the replay, and revealRow parks it again if the plate is still
     * not ready; a parked generation that has since gone stale is dropped.
     */
    public void flushPending() {
        int pending = this.pendingRow;
        if (pending >= 0) {
            this.pendingRow = -1;
            this.revealRow(pending);
        }
        if (this.subHolder != null) {
            this.subHolder.flushPending();
        }
    }

    public void setPlate(GiftPlate plate) {
        this.plate = plate;
        if (this.subHolder != null) {
            this.subHolder.setPlate(plate);
        }
    }

    /**
     * refreshAvatar is used as a same-user flag: when it is true, the avatar, name colour and name
     * stay as they are.
     */
    public void show(LiveReceiveGiftBean r, boolean refreshAvatar) {
        DebugLog.log("LiveGiftViewHolder", "=== LiveGiftViewHolder.show: giftName=" + r.getGiftName() + ", mark=" + r.getMark() + ", isSameUser=" + refreshAvatar + ", mIdle=" + this.idle + ", mShowed=" + this.showed);
        // Mark-3 gifts go to the sub holder; this row is reset first unless it is already idle,
        // and it stays idle afterwards.
        if (r.getMark() == 3) {
            if (!this.idle) {
                this.resetWithSubHolder();
            }
            this.showSubGift(r, refreshAvatar);
            return;
        }

        // A normal gift takes over the banner, so a busy sub holder is cleared first.
        if (this.subHolder != null && !this.subHolder.isIdle()) {
            this.subHolder.resetViews();
        }
        boolean sameUser = refreshAvatar;
        this.idle = false;
        boolean sameGift = !TextUtils.isEmpty(this.lastGiftKey) && this.lastGiftKey.equals(r.getKey());
        if (!sameGift) {
            this.lastGiftKey = r.getKey();
        }

        if (!sameUser) {
            ImageLoader.displayAvatar(this.context, r.getAvatar(), this.avatarView);
            // The name colour comes from the sender's level colour string; Color.parseColor throws
            // on a malformed string, and an unknown level gives white.
            LevelBean level = UserSession.getInstance().getLevel(r.getLevel());
            if (level != null) {
                this.nameView.setTextColor(Color.parseColor(level.getColor()));
            } else {
                this.nameView.setTextColor(Color.WHITE);
            }
            this.nameView.setText(r.getUserNiceName());
        }

        // A new gift hides the combo number and label until the icon request reveals the row and
        // message 0 shows them again.
        if (!sameGift) {
            this.giftNameView.setText(ChatTextRenderer.buildTipText(r.getGiftName(), r.getToName()));
            this.comboLabelView.setText(ResourceIds.giftComboLabel);
            if (this.comboView != null && this.comboView.getVisibility() == View.VISIBLE) {
                this.comboView.setVisibility(View.INVISIBLE);
            }
            if (this.comboLabelView != null) {
                this.comboLabelView.setVisibility(View.INVISIBLE);
            }
            this.loadGiftIcon(r.getGiftIcon());
        }

        // the combo only continues when the same user sends the same gift again
        if (sameGift && sameUser) {
            // For example, comboCount 4 becomes 5 here; a different gift or sender takes the
            // bean's getLianCount value instead.
            ++this.comboCount;
        } else {
            this.comboCount = r.getLianCount();
        }

        // Only a combo that is already visible is updated here; a hidden one is filled in by
        // message 0 after the reveal.
        if (this.comboView != null && this.comboView.getVisibility() == View.VISIBLE) {
            this.comboView.setText(ChatTextRenderer.buildNumberSpans(this.comboCount));
        }

        // A repeat pulses at once, while a new gift gets its first pulse from message 0.
        if (sameGift && sameUser && this.comboView != null && this.scaleAnimation != null) {
            this.comboView.startAnimation(this.scaleAnimation);
        }
    }

    private void loadGiftIcon(String iconUrl) {
        // a new generation makes callbacks of older requests stale
        int gen = ++this.generation;
        DebugLog.log("LiveGiftViewHolder", "gift icon request: url=" + iconUrl + ", generation=" + gen);
        // Old timeout and combo messages are dropped so they cannot act on the new request.
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(0);
        }
        this.pendingRow = -1;
        this.shownRow = -1;
        this.showed = false;
        // The row stays hidden until revealRow, so the text and icon appear in the same frame.
        if (this.topView != null) {
            this.topView.setVisibility(View.INVISIBLE);
        }
        if (this.giftIconView != null) {
            this.giftIconView.setImageDrawable(null);
            this.giftIconView.setVisibility(View.GONE);
        }
        // With no icon URL the row is revealed at once and no timeout is posted.
        if (TextUtils.isEmpty(iconUrl)) {
            this.revealRow(gen);
            return;
        }
        if (this.handler != null) {
            // If the image neither loads nor fails within 600 ms, message 1 reveals the row
            // without it.
            this.handler.sendEmptyMessageDelayed(1, 600L);
        }
        LiveGiftViewHolder self = this;
        ImageLoader.loadUrlWithCallback(this.context, iconUrl, new ImageLoader.ImageCallback() {
            @Override
            public void onFailed() {
                // Each callback compares its captured generation, so a result for a replaced or
                // reset request does nothing.
                if (gen != self.generation) return;
                if (self.giftIconView != null) self.giftIconView.setVisibility(View.GONE);
                self.revealRow(gen);
            }

            @Override
            public void onLoaded(Drawable drawable) {
                if (gen != self.generation) return;
                // A null drawable still reveals the row, with the icon left hidden.
                if (drawable != null && self.giftIconView != null) {
                    self.giftIconView.setImageDrawable(drawable);
                    self.giftIconView.setVisibility(View.VISIBLE);
                }
                self.revealRow(gen);
            }
        });
    }

    /**
     * Ignores a row that is no longer the current generation. Otherwise it cancels the timeout,
     * shows the top row and schedules message 0 in 500 ms. If the reveal came from the timeout
     * (shownRow == row), the generation is incremented so that the later icon callback is ignored.
     */
    private void revealRow(int row) {
        if (row != this.generation) return;
        if (this.plate != null && !this.plate.isReady()) {
            this.pendingRow = row;
            DebugLog.log("LiveGiftViewHolder", "gift row waiting for plate, generation=" + row);
            return;
        }
        this.pendingRow = -1;
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }
        if (this.topView != null) {
            this.topView.setVisibility(View.VISIBLE);
        }
        this.showed = true;
        if (this.shownRow == row) {
            this.shownRow = -1;
            this.generation++;
        }
        DebugLog.log("LiveGiftViewHolder", "gift row revealed: text+icon same frame, iconVisible=" + (this.giftIconView != null && this.giftIconView.getVisibility() == View.VISIBLE));
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, 500L);
        }
    }

    /**
     * Shrinks the bottom view evenly about its centre when it is wider than the top view minus 16
     * dp, and never enlarges it. Example: density 2 gives 32 px of padding, a 332 px top gives
     * 300, and a 400 px bottom gives scale 0.75, while a 250 px bottom stays at 1.0. A zero width
     * before layout returns early.
     */
    private void scaleToFit(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = v.getWidth();
        if (width <= 0) return;
        float density = v.getResources().getDisplayMetrics().density;
        int padding = (int) (density * 16.0f);
        int topWidth = this.topView.getWidth() - padding;
        if (topWidth <= 0) return;
        float scale;
        if (width > topWidth) {
            scale = (float) topWidth / width;
        } else {
            scale = 1.0f;
        }
        v.setPivotX((float) width / 2.0f);
        v.setPivotY((float) v.getHeight() / 2.0f);
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /**
     * On first use this builds the sub holder with the same context, group and plate and adds it
     * to the parent, then forwards the gift.
     */
    private void showSubGift(LiveReceiveGiftBean gift, boolean sameUser) {
        if (this.subHolder == null) {
            this.subHolder = new LiveGiftExtraViewHolder(this.context, this.group);
            this.subHolder.setPlate(this.plate);
            this.subHolder.addToParent();
        }
        this.subHolder.show(gift, sameUser);
    }
}
