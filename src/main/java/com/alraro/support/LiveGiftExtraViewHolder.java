package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.common.bean.LevelBean;
import com.alraro.live.bean.LiveReceiveGiftBean;

/**
 * The second gift row of a LiveGiftViewHolder, for mark 3 gifts: sender, gift text, icon and combo
 * count. It shares the first row's plate and shows only once the plate is ready; until then the
 * gift waits and flushPending shows it.
 */
public class LiveGiftExtraViewHolder extends BaseViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView giftNameView;
    private final ImageView giftIconView;
    private final TextView comboView;
    private GiftPlate plate;
    private String lastGiftKey;
    private int comboCount;
    private boolean idle = true;
    private boolean pending;

    public LiveGiftExtraViewHolder(Context context, ViewGroup group) {
        super(context, group);
        this.avatarView = findViewById(ViewIds.avatar);
        this.nameView = findViewById(ViewIds.name);
        this.giftNameView = findViewById(ViewIds.giftName);
        this.giftIconView = findViewById(ViewIds.giftIcon);
        this.comboView = findViewById(ViewIds.combo);
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.itemLiveGift;
    }

    public void setPlate(GiftPlate plate) {
        this.plate = plate;
    }

    /** Puts the row into the group unless it is there already. */
    public void addToParent() {
        onAttach();
    }

    /**
     * The same sender sending the same gift again continues the combo; anything else starts from
     * the gift's own count.
     */
    public void show(LiveReceiveGiftBean r, boolean sameUser) {
        this.idle = false;
        boolean sameGift = isSameGift(r);
        this.lastGiftKey = r.getKey();
        if (!sameUser) {
            ImageLoader.displayAvatar(this.context, r.getAvatar(), this.avatarView);
            LevelBean level = UserSession.getInstance().getLevel(r.getLevel());
            this.nameView.setTextColor(level != null ? Color.parseColor(level.getColor()) : Color.WHITE);
            this.nameView.setText(r.getUserNiceName());
        }
        if (!sameGift) {
            this.giftNameView.setText(ChatTextRenderer.buildTipText(r.getGiftName(), r.getToName()));
            ImageLoader.loadWithMemoryCache(this.context, r.getGiftIcon(), this.giftIconView);
        }
        this.comboCount = sameGift && sameUser ? this.comboCount + 1 : r.getLianCount();
        this.comboView.setText(ChatTextRenderer.buildNumberSpans(this.comboCount));
        reveal();
    }

    private void reveal() {
        if (this.plate != null && !this.plate.isReady()) {
            this.pending = true;
            return;
        }
        this.pending = false;
        this.view.setVisibility(View.VISIBLE);
    }

    /** Shows a gift that was waiting for the plate. */
    public void flushPending() {
        if (this.pending) {
            reveal();
        }
    }

    public void cancelPending() {
        this.pending = false;
    }

    /** Hides the row and clears it back to idle. */
    public void resetViews() {
        resetState(0);
        this.view.setVisibility(View.INVISIBLE);
        this.avatarView.setImageDrawable(null);
        this.giftIconView.setImageDrawable(null);
    }

    /**
     * Back to idle with the given combo count, leaving the views as they are for the gift about to
     * be shown.
     */
    public void resetState(int comboCount) {
        this.pending = false;
        this.idle = true;
        this.lastGiftKey = null;
        this.comboCount = comboCount;
    }

    public boolean isIdle() {
        return this.idle;
    }

    public boolean isSameGift(LiveReceiveGiftBean r) {
        return !TextUtils.isEmpty(this.lastGiftKey) && this.lastGiftKey.equals(r.getKey());
    }

    @Override
    public void release() {
        cancelPending();
        this.plate = null;
    }
}
