package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.LiveGiftBean;
import com.alraro.common.bean.UserBean;
import com.alraro.main.R;

import java.util.Arrays;
import java.util.List;

/**
 * One page of the live room's gift panel (GiftPanelDialog): a grid of gifts, the user's coins with
 * a recharge link, the count to send and the send button. What the user does goes to the panel
 * through GiftPageListener. getDialogType names the page: 0 the gifts, 1 the second gift tab,
 * 2 the backpack (which loads itself in loadBackpack).
 */
public abstract class GiftPage extends LazyViewHolder implements GiftGridAdapter.OnGiftClickListener {

    /** What a gift page tells its panel. */
    public interface GiftPageListener {

        void setGiftCount(String count);

        void onGiftSelected(LiveGiftBean gift);

        void onSendRequested();

        void onRechargeRequested();

        /** The page with this tag starts loading its gifts. */
        default void onPageLoad(String pageTag) {
        }
    }

    /** The counts the count button steps through. */
    private static final String[] COUNTS = {"1", "10", "66", "99"};

    // Set by applyArgs during the super constructor, so these have no initializers.
    protected String topText;
    protected String leftBtnText;

    protected final String pageTag = getClass().getSimpleName();
    protected GiftPageListener pageListener;
    protected View loadingView;
    protected GiftGridAdapter giftList;
    private TextView coinView;
    private TextView countView;
    private View sendButton;
    private int countIndex;

    public GiftPage(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected void bindArguments(Object... args) {
        applyArgs(args);
    }

    protected abstract void applyArgs(Object... args);

    /** 0 the gifts, 1 the second gift tab, 2 the backpack. */
    public abstract int getDialogType();

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_page;
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.gift_page_loading);
        RecyclerView grid = findViewById(R.id.gift_page_grid);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        giftList = new GiftGridAdapter(this);
        grid.setAdapter(giftList);
        coinView = findViewById(R.id.gift_page_coin);
        countView = findViewById(R.id.gift_page_count);
        sendButton = findViewById(R.id.gift_page_send);
        coinView.setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.onRechargeRequested();
            }
        });
        countView.setOnClickListener(v -> {
            countIndex = (countIndex + 1) % COUNTS.length;
            countView.setText(COUNTS[countIndex]);
            if (pageListener != null) {
                pageListener.setGiftCount(COUNTS[countIndex]);
            }
        });
        sendButton.setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.onSendRequested();
            }
        });
        onPrepare();
    }

    /** The views are set up: shows the user's coins as last known. */
    public void onPrepare() {
        UserBean user = UserSession.getInstance().getUserBean();
        if (user != null && !TextUtils.isEmpty(user.getCoin())) {
            setCoin(user.getCoin());
        }
    }

    public void setGiftPageListener(GiftPageListener listener) {
        this.pageListener = listener;
    }

    /** Runs each time the page is shown; the gifts are asked for once (shouldLoad). */
    public void loadData() {
        if (getDialogType() == 2) {
            loadBackpack();
        } else {
            loadGifts();
        }
    }

    public void loadBackpack() {
    }

    private void loadGifts() {
        if (pageListener != null) {
            pageListener.onPageLoad(pageTag);
        }
        if (!shouldLoad()) return;
        LiveApi.getGifts(getDialogType(), new ApiCallback() {
            @Override
            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null) {
                    showGifts(JSON.parseArray(Arrays.toString(info), LiveGiftBean.class));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /** True the first time only: the gifts are loaded once per page. */
    protected boolean shouldLoad() {
        return consumeFirstLoad();
    }

    protected void showGifts(List<? extends LiveGiftBean> gifts) {
        if (giftList != null) {
            giftList.setList(gifts);
        }
    }

    @Override
    public void onGiftClick(LiveGiftBean gift) {
        if (pageListener != null) {
            pageListener.onGiftSelected(gift);
        }
    }

    public LiveGiftBean getSelectedGift() {
        return giftList != null ? giftList.getSelected() : null;
    }

    public void setSendButtonVisible(boolean visible) {
        if (sendButton != null) {
            sendButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCoin(String coin) {
        if (coinView != null) {
            coinView.setText(coin);
        }
    }

    /** A backpack gift was sent: count fewer of it are left. */
    public void reduceGiftCount(int giftId, int count) {
        if (giftList != null) {
            giftList.updateCount(giftId, giftList.getCount(giftId) - count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveApi.cancel("getGifts");
    }
}
