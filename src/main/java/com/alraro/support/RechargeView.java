package com.alraro.support;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.alraro.common.bean.CoinBean;
import com.alraro.common.bean.PayMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The recharge page as a view: holds the page's data and the host's callbacks, and shows them in a
 * ComposeView through RechargePageBridge. Every data setter redraws the page once initView has run.
 */
public class RechargeView extends FrameLayout {

    // Callbacks read by RechargeContent when the user taps.
    Runnable closeCallback;
    Runnable dismissCallback;
    Runnable helpCallback;
    Runnable refreshCallback;
    Runnable rechargeCallback;
    Runnable couponCallback;
    Consumer<String> channelConsumer;
    Consumer<String> amountConsumer;
    /** Whether the page may be pulled to refresh. */
    boolean enabled;
    /** Set by the page while it is shown; told of each visibility change. */
    Callback2 pageVisibleCallback;

    /** Opens the online service list; the host sets it directly. */
    public Runnable onOnlineServiceClick;

    private ComposeView composeView;
    private boolean lastPageVisible = true;

    private List<CoinBean> coinList;
    private List<PayMethod> payMethods;
    private String noticeText = "";
    private String walletBalance = "0";
    private String diamondBalance = "0";
    private boolean refreshing;
    private boolean loading;
    private PayMethod selectedPayMethod;
    private CoinBean selectedCoinBean;

    public RechargeView(Context context) {
        super(context);
    }

    public void initView() {
        if (composeView == null) {
            composeView = new ComposeView(getContext());
            addView(composeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        render();
    }

    private void render() {
        if (composeView == null) {
            return;
        }
        RechargePageBridge.setupComposeView(this, composeView,
                coinList != null ? coinList : new ArrayList<CoinBean>(),
                payMethods != null ? payMethods : new ArrayList<PayMethod>(),
                noticeText != null ? noticeText : "",
                walletBalance != null ? walletBalance : "0",
                diamondBalance != null ? diamondBalance : "0",
                getLoadingType());
    }

    private LoadingType getLoadingType() {
        if (loading) {
            return LoadingType.LOADING;
        }
        return refreshing ? LoadingType.REFRESHING : LoadingType.NONE;
    }

    /** Drops the callbacks and the page's composition. */
    public void release() {
        closeCallback = null;
        dismissCallback = null;
        helpCallback = null;
        refreshCallback = null;
        rechargeCallback = null;
        couponCallback = null;
        channelConsumer = null;
        amountConsumer = null;
        pageVisibleCallback = null;
        onOnlineServiceClick = null;
        if (composeView != null) {
            composeView.disposeComposition();
        }
    }

    public boolean getLastPageVisible() {
        return lastPageVisible;
    }

    public void setPageVisible(boolean visible) {
        lastPageVisible = visible;
        if (pageVisibleCallback != null) {
            pageVisibleCallback.invoke(visible);
        }
    }

    public void setOnCoinSelected(Consumer<String> onCoinSelected) {
        amountConsumer = onCoinSelected;
    }

    public void setOnPayMethodSelected(Consumer<String> onPayMethodSelected) {
        channelConsumer = onPayMethodSelected;
    }

    public void setOnRechargeClick(Runnable onRechargeClick) {
        rechargeCallback = onRechargeClick;
    }

    public void setOnRefreshClick(Runnable onRefreshClick) {
        refreshCallback = onRefreshClick;
    }

    public void setOnBackClick(Runnable onBackClick) {
        closeCallback = onBackClick;
    }

    public void setOnCustomerServiceClick(Runnable onCustomerServiceClick) {
        helpCallback = onCustomerServiceClick;
    }

    public void setOnPrivacyClick(Runnable onPrivacyClick) {
        dismissCallback = onPrivacyClick;
    }

    public void setOnExchangeClick(Runnable onExchangeClick) {
        couponCallback = onExchangeClick;
    }

    public boolean getPullToRefresh() {
        return enabled;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        enabled = pullToRefresh;
        render();
    }

    public List<CoinBean> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinBean> coinList) {
        this.coinList = coinList;
        render();
    }

    public List<PayMethod> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethod> payMethods) {
        this.payMethods = payMethods;
        if (payMethods != null && !payMethods.isEmpty()) {
            selectedPayMethod = drawnSelection(payMethods);
        }
        render();
    }

    /**
     * The method the page draws as selected (checked) and reports until another is tapped: the one selected
     * before, else 支付宝, else the first, as the hosts' loadData picks the default channel.
     */
    private PayMethod drawnSelection(List<PayMethod> methods) {
        PayMethod chosen = null;
        for (PayMethod pm : methods) {
            if (chosen == null && selectedPayMethod != null && pm.id != null && pm.id.equals(selectedPayMethod.id)) {
                chosen = pm;
            }
        }
        for (PayMethod pm : methods) {
            if (chosen == null && ("alipay".equalsIgnoreCase(pm.id) || "ali".equalsIgnoreCase(pm.id))) {
                chosen = pm;
            }
        }
        if (chosen == null) {
            chosen = methods.get(0);
        }
        for (PayMethod pm : methods) {
            pm.mChecked = pm == chosen;
        }
        return chosen;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
        render();
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
        render();
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(String diamondBalance) {
        this.diamondBalance = diamondBalance;
        render();
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        render();
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        render();
    }

    public PayMethod getSelectedPayMethod() {
        return selectedPayMethod;
    }

    public void setSelectedPayMethod(PayMethod selectedPayMethod) {
        this.selectedPayMethod = selectedPayMethod;
    }

    public CoinBean getSelectedCoinBean() {
        return selectedCoinBean;
    }

    public void setSelectedCoinBean(CoinBean selectedCoinBean) {
        this.selectedCoinBean = selectedCoinBean;
    }

    /** The page is drawn once the view is on screen (MainPayViewHolder adds it to its container). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView();
    }
}
