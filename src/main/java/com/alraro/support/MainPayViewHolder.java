/*
 * Hosts the recharge page inside a page container. It builds a RechargeView, wires its callbacks
 * to private handlers and fills it from network calls. A load sends the balance and pay-channel
 * requests together; when the channels arrive, a default channel is chosen and its charge rules
 * are fetched, and these fill the amount list and the payment parameters that refreshPayParams
 * copies into ChargeOrderHelper. The recharge button checks login and the selections, then creates
 * an order whose response is shown by PayResultDialog. The destroyed flag, set in onDestroy, makes
 * late callbacks return early.
 */
package com.alraro.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.common.bean.CoinBean;
import com.alraro.common.bean.PayMethod;
import com.alraro.im.activity.ServiceChatActivity;
import com.alraro.main.activity.CustomerServiceActivity;
import com.alraro.main.activity.LoginActivity;
import com.alraro.main.activity.RechargeRecordActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装的 Pay 模块
 */

public class MainPayViewHolder extends Page {

    /**
     * Created in initView and set to null in onDestroy; it also holds the selected coin and pay
     * method between callbacks.
     */
    private RechargeView rechargeView;
    /**
     * Only created when the context is a FragmentActivity; refreshPayParams returns early while it
     * is null.
     */
    private ChargeOrderHelper chargeHelper;

    /**
     * Set once in onDestroy and never cleared; async callbacks and loadData read it to skip work
     * after teardown.
     */
    private boolean destroyed;

    // 支付参数缓存（由充值规则接口返回）
    private String aliPartner = "";
    /**
     * These payment parameters are overwritten by each successful charge-rule response and then
     * copied into chargeHelper; a key missing from the response stores null, not the empty initial
     * value.
     */
    private String aliSellerId = "";
    private String aliKey = "";
    private String wxAppId = "";
    private String aliNotify = "";
    /**
     * Last known balance, parsed from getBalanceFull or taken from an exchange result; it seeds
     * the exchange dialog and, truncated to long, the order helper.
     */
    private double walletBalance = 0.0;

    // 页面是否可见
    private boolean pageVisible = false;

    public MainPayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.view_main_pay;
    }

    @Override
    public void initView() {
        // Without the container the method returns before creating the view, registering with
        // EventBus or creating chargeHelper.
        FrameLayout flPayContainer = (FrameLayout) findViewById(IdRes.fl_pay_container);
        if (flPayContainer == null) {
            return;
        }

        // 创建 RechargeView
        rechargeView = new RechargeView(context);
        // 同步当前的页面可见性
        rechargeView.setPageVisible(pageVisible);

        // 1. 支付方式选择回调
        rechargeView.setOnPayMethodSelected(this::onPayMethodSelected);

        // 2. 金额选择回调
        rechargeView.setOnCoinSelected(this::onCoinSelected);

        // 3. 充值点击回调
        rechargeView.setOnRechargeClick(this::onRechargeClick);

        // 4. 刷新点击（重新加载数据）
        rechargeView.setOnRefreshClick(this::onRefreshClick);

        // 5. 返回按钮
        rechargeView.setOnBackClick(this::onBackClick);

        // 6. 客服按钮（在线客服列表）
        rechargeView.setOnCustomerServiceClick(this::onCustomerServiceClick);

        // 7. 隐私政策
        rechargeView.setOnPrivacyClick(this::onPrivacyClick);

        // 8. 在线客服
        rechargeView.onOnlineServiceClick = this::onOnlineServiceClick;

        // 9. 电子币兑换砖石（打开兑换弹窗）
        rechargeView.setOnExchangeClick(this::onExchangeClick);

        // 10. 充值记录
        findViewById(IdRes.pay_recharge_record).setOnClickListener(
                v -> context.startActivity(new Intent(context, RechargeRecordActivity.class)));

        // 注册 EventBus 监听金额变化事件
        EventBus.getDefault().register(this);

        // 初始化充值订单助手
        if (context instanceof FragmentActivity) {
            // Order parameters are only kept when the host is a FragmentActivity; otherwise
            // chargeHelper stays null and refreshPayParams does nothing.
            initChargeHelper((FragmentActivity) context);
        }

        // 添加 RechargeView 到容器（覆盖整个容器）
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Added last, after every callback is wired, so the view is attached fully configured;
        // MATCH_PARENT in both directions makes it fill the container.
        flPayContainer.addView(rechargeView, layoutParams);
    }

    /**
     * 懒加载数据
     */
    @Override
    public void onLazyLoad() {
        // 首次加载数据
        loadData(false);
    }

    /**
     * 页面可见性变化回调
     * 同步更新 RechargeView 的可见性状态
     */
    @Override
    public void setPageVisible2(boolean visible) {
        super.setPageVisible2(visible);
        // The value is cached so that a RechargeView created later in initView starts with the
        // current visibility; an existing view is updated at once.
        this.pageVisible = visible;
        if (rechargeView != null) {
            rechargeView.setPageVisible(visible);
        }
    }

    /**
     * 监听金额变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent event) {
        // Reloads silently, without the refresh indicator; an event posted by onExchangeSuccess
        // also reaches this handler, because this object is registered.
        if (event.shouldRefresh()) {
            // 刷新充值页面（金额等数据）
            loadData(false);
        }
    }

    /**
     * 销毁方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before any cleanup so that callbacks arriving during or after teardown return early
        // instead of touching released objects.
        destroyed = true;

        // 注销 EventBus
        EventBus.getDefault().unregister(this);

        // 清理 RechargeView
        if (rechargeView != null) {
            // release() runs before the reference is dropped; the null assignment makes the null
            // checks in later callbacks skip the view.
            rechargeView.release();
            rechargeView = null;
        }

        // 清理充值助手
        if (chargeHelper != null) {
            chargeHelper.release();
            chargeHelper = null;
        }

        // 取消其他 MainPayViewHolder 自管的网络请求
        CommonHttpApi.cancelRequest("Charge.getqudao");
        // Pending channel, charge-rule and order requests are cancelled by service name; any
        // callback that still arrives is stopped by the destroyed flag.
        CommonHttpApi.cancelRequest("charge.getcharge_rules");
        CommonHttpApi.cancelRequest("Yipay.createOrder");
    }

    // ===== 充值页面回调方法 =====

    /**
     * 构建充值金额 Bean
     *
     * @param money 充值金额
     * @return CoinBean
     */
    private CoinBean buildCoinBean(String money) {
        // Fallback used by onCoinSelected when the id matches no loaded amount: the same string
        // fills money, coin and the PayPal amount, and the id is fixed, so "50" gives
        // money=coin=coinPaypal="50".
        CoinBean coinBean = new CoinBean();
        coinBean.setId("101");
        coinBean.setMoney(money);
        coinBean.setCoin(money);
        coinBean.setCoinPaypal(money);
        return coinBean;
    }

    /**
     * 构建支付方式 Bean
     *
     * @param channelId 支付通道 ID
     * @return PayMethod
     */
    private PayMethod buildPayMethod(String channelId) {
        // Fallback for onPayMethodSelected when no loaded method has the id; qudaoid is not
        // assigned here.
        PayMethod payMethod = new PayMethod();
        payMethod.id = channelId;
        payMethod.name = getPayMethodName(channelId);
        // Because type "1" matches neither check in createYipayOrder, the pay type is taken from
        // the name: "微信支付" yields wxpay, and ids with no known name end up as alipay.
        payMethod.type = "1";
        return payMethod;
    }

    /**
     * 根据支付通道 ID 获取支付方式名称
     *
     * @param channelId 支付通道 ID
     * @return 支付方式名称
     */
    private String getPayMethodName(String channelId) {
        // channelId must not be null, since a String switch on null throws NullPointerException;
        // unknown ids get the generic label.
        switch (channelId) {
            case "alipay":
                return "支付宝";
            case "wechat":
                return "微信支付";
            case "qq":
                return "QQ钱包";
            case "jd":
                return "京东支付";
            case "cloud":
                return "云闪付";
            case "usdt":
                return "USDT";
            default:
                return "支付";
        }
    }

    /**
     * 初始化充值订单助手
     */
    private void initChargeHelper(FragmentActivity fragmentActivity) {
        // The helper only holds order parameters here; refreshPayParams fills them after each
        // successful charge-rule response.
        chargeHelper = new ChargeOrderHelper(fragmentActivity);
        chargeHelper.setPayListener(new PayListener() {
        });
    }

    /**
     * 支付方式选择回调
     */
    private void onPayMethodSelected(String channelId) {
        AppLogger.log("MainPayViewHolder", ">>> onPayMethodSelected: channelId=" + channelId);

        // 从 rechargeView 获取真实的 PayMethod（包含 qudaoid）
        if (rechargeView.getPayMethods() != null) {
            for (PayMethod pm : rechargeView.getPayMethods()) {
                // Matches by exact, case-sensitive id; the first match is stored, its qudaoid
                // drives the charge-rule request, and the return skips the fallback below.
                if (pm.id != null && pm.id.equals(channelId)) {
                    // 保存当前选中的支付方式
                    rechargeView.setSelectedPayMethod(pm);
                    AppLogger.log("MainPayViewHolder", ">>> saved payMethod to Bridge: " + pm.name);

                    // 根据选择的支付通道加载对应的充值配置
                    loadChargeRules(pm.qudaoid);
                    return;
                }
            }
        }

        // 如果找不到匹配的，创建简单对象
        PayMethod payMethod = buildPayMethod(channelId);
        // With no match a synthetic method is stored, but no rules are requested, so the amount
        // list stays as it was.
        rechargeView.setSelectedPayMethod(payMethod);
        AppLogger.log("MainPayViewHolder", ">>> saved default payMethod to Bridge: " + channelId);
    }

    /**
     * 金额选择回调
     */
    private void onCoinSelected(String coinId) {
        AppLogger.log("MainPayViewHolder", ">>> onCoinSelected: coinId=" + coinId);

        // 从 rechargeView 获取真实的 CoinBean（包含完整信息）
        if (rechargeView.getCoinList() != null) {
            for (CoinBean cb : rechargeView.getCoinList()) {
                // Amounts are matched on their money string, so coinId must match it exactly; for
                // example, "100" does not match "100.00".
                String moneyStr = cb.getMoney() != null ? String.valueOf(cb.getMoney()) : null;
                if (moneyStr != null && moneyStr.equals(coinId)) {
                    // 保存当前选中的 CoinBean
                    rechargeView.setSelectedCoinBean(cb);
                    AppLogger.log("MainPayViewHolder", ">>> saved coin to Bridge: " + cb.getMoney());
                    return;
                }
            }
        }

        // 如果找不到匹配的，创建简单对象
        CoinBean coinBean = buildCoinBean(coinId);
        // The fallback bean's fixed id later becomes channelCoinId in the order request.
        rechargeView.setSelectedCoinBean(coinBean);
        AppLogger.log("MainPayViewHolder", ">>> saved default coin to Bridge: " + coinId);
    }

    /**
     * 充值按钮点击回调
     */
    private void onRechargeClick() {
        // 从 RechargeView 获取当前选中的充值金额和支付方式
        CoinBean selectedCoin = rechargeView.getSelectedCoinBean();
        // Either may be null when nothing was selected; startRecharge checks login first and then
        // rejects the nulls with a toast.
        PayMethod payMethod = rechargeView.getSelectedPayMethod();

        AppLogger.log("MainPayViewHolder", ">>> onRechargeClick: coin=" +
                (selectedCoin != null ? selectedCoin.getMoney() : "null") +
                ", method=" + (payMethod != null ? payMethod.name : "null"));

        // 启动充值流程
        startRecharge(selectedCoin, payMethod);
    }

    /**
     * 刷新点击回调（重新加载数据）
     */
    private void onRefreshClick() {
        // Passing true turns the refresh indicator on; loadData's channel callback or the chained
        // charge-rule callback turns it off.
        loadData(true);
    }

    /**
     * 返回按钮
     */
    private void onBackClick() {
        // Only an Activity host can be finished; with any other context the back click does
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 客服按钮（在线客服列表）
     */
    private void onCustomerServiceClick() {
        CustomerServiceActivity.start(
                context,
                Constants2.getCustomerServiceUrl(),
                "在线客服",
                ""
        );
    }

    /**
     * 隐私政策按钮
     */
    private void onPrivacyClick() {
        WebViewActivity.forward(context, Constants2.privacyUrl);
    }

    /**
     * 在线客服按钮
     */
    private void onOnlineServiceClick() {
        // Uses the same URL and title as onCustomerServiceClick, but opens ServiceChatActivity
        // through its Kotlin companion object.
        ServiceChatActivity.Companion.start(
                context,
                Constants2.getCustomerServiceUrl(),
                "在线客服",
                ""
        );
    }

    /**
     * 电子币兑换砖石按钮点击回调
     */
    private void onExchangeClick() {
        AppLogger.log("MainPayViewHolder", ">>> onExchangeClick called");
        showExchangeDialog();
    }

    /**
     * 兑换成功回调
     *
     * @param newBalance 最新余额，-1 表示未知
     * @param newCoin    最新电子币余额，-1 表示未知
     * @param newDiamond 最新砖石余额（未使用）
     */
    private void onExchangeSuccess(double newBalance, double newCoin, double newDiamond) {
        AppLogger.log("MainPayViewHolder", ">>> 兑换成功回调: newBalance=" + newBalance + ", newCoin=" + newCoin);
        // -1 为哨兵值，此时不能覆盖余额，改为重新加载
        if (newBalance == -1 || newCoin == -1) {
            AppLogger.log("MainPayViewHolder", ">>> 兑换结果未知（哨兵值-1），触发余额刷新");
            // The values are not applied; for example, (25.0, -1) leaves the shown balances until
            // the reload's getBalanceFull response replaces them.
            loadData(true);
            return;
        }
        // 更新钱包余额
        this.walletBalance = newBalance;

        // 更新 RechargeView 中的余额显示
        if (rechargeView != null) {
            // newDiamond is ignored and the diamond display shows newCoin; String.valueOf gives
            // double text such as "12.5" or "10.0".
            rechargeView.setWalletBalance(String.valueOf(newBalance));
            rechargeView.setDiamondBalance(String.valueOf(newCoin));
        }

        // 发送 EventBus，通知其他页面余额已变化
        CoinChangeEvent event = new CoinChangeEvent(null, true);
        // The post reaches other subscribers and also onCoinChangeEvent in this object.
        EventBus.getDefault().post(event);
    }

    // ===== 业务逻辑方法 =====

    /**
     * 加载充值配置（根据 qudaoid）
     *
     * @param qudaoid 支付渠道 ID
     */
    private void loadChargeRules(String qudaoid) {
        // Silent variant, used when the user picks a channel, so no refresh indicator is involved.
        loadChargeRules(qudaoid, false);
    }

    /**
     * 加载充值配置（根据 qudaoid，支持显示刷新加载状态）
     *
     * @param qudaoid         支付渠道 ID
     * @param showRefreshing 是否显示刷新状态
     */
    private void loadChargeRules(String qudaoid, boolean showRefreshing) {
        AppLogger.log("MainPayViewHolder", ">>> loadChargeRulesByQudaoId: qudaoid=" + qudaoid + ", showRefreshing=" + showRefreshing);

        // A null or empty id falls back to "1", so qudaoid "" requests the same rules as "1".
        String effectiveQudaoid = (qudaoid != null && !qudaoid.isEmpty()) ? qudaoid : "1";

        CommonHttpApi.getChargeRules(effectiveQudaoid, new ApiCallback() {
            @Override
            public void onSuccess(int errno, String msg, String[] info) {
                AppLogger.log("MainPayViewHolder", ">>> loadChargeRulesByQudaoId onSuccess: code=" + errno);
                // Returns before touching the view, so a response after onDestroy has no effect.
                if (destroyed) {
                    return;
                }
                // The indicator is cleared before the errno check, so a failed response still ends
                // the refresh.
                if (showRefreshing && rechargeView != null) {
                    rechargeView.setRefreshing(false);
                }

                if (errno == 0 && info != null && info.length > 0) {
                    // Only info[0] is read, as a JSON object string; fastjson throws if that
                    // string is malformed.
                    JSONObject json = JSON.parseObject(info[0]);

                    // 从 list.[0].moneylist 获取充值金额列表
                    JSONArray listArray = JSON.parseArray(json.getString("list"));
                    List<CoinBean> coinBeans = null;
                    // Amounts come from the first entry's moneylist; when list is missing or empty
                    // a top-level moneylist is tried, so {"list":[{"moneylist":[...]}]} uses the
                    // inner array.
                    if (listArray != null && listArray.size() > 0) {
                        JSONObject firstItem = listArray.getJSONObject(0);
                        String moneylistJson = firstItem.getString("moneylist");
                        coinBeans = JSON.parseArray(moneylistJson, CoinBean.class);
                    } else {
                        // 兜底：直接从 json 获取 moneylist
                        String moneylistJson = json.getString("moneylist");
                        coinBeans = JSON.parseArray(moneylistJson, CoinBean.class);
                    }

                    // A null result, for example when there is no moneylist key, keeps the amounts
                    // currently shown.
                    if (coinBeans != null && rechargeView != null) {
                        rechargeView.setCoinList(coinBeans);
                        AppLogger.log("MainPayViewHolder", ">>> 加载充值规则成功: " + coinBeans.size() + "条");
                    }

                    // 保存支付参数
                    aliPartner = json.getString("aliapp_partner");
                    aliSellerId = json.getString("aliapp_seller_id");
                    aliKey = json.getString("aliapp_key_android");
                    wxAppId = json.getString("wx_appid");
                    // The WeChat id is registered on every successful rules response, before
                    // refreshPayParams copies it into chargeHelper.
                    WxApiProvider.getInstance().register(context, wxAppId);
                    aliNotify = json.getString("aliapp_notify");
                    // 刷新订单参数
                    refreshPayParams();
                }
            }

            @Override
            public void onError() {
                AppLogger.log("MainPayViewHolder", ">>> loadChargeRulesByQudaoId onError");
                // Only the indicator is reset; the amount list and the payment parameters keep
                // their previous values.
                if (destroyed) {
                    return;
                }
                if (showRefreshing && rechargeView != null) {
                    rechargeView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 加载数据（余额、支付方式等）
     */
    private void loadData(boolean isRefresh) {
        // Blocks every load path after destroy, including the EventBus, exchange and refresh
        // triggers.
        if (destroyed) {
            return;
        }

        if (isRefresh) {
            // The indicator is turned off by the loadChargeRules(…, isRefresh) call chained
            // from the channel response below, or by that response when no rules are loaded.
            rechargeView.setRefreshing(true);
        }

        // 1. 获取余额
        CommonHttpApi.getBalanceFull(new ApiCallback() {
            @Override
            public void onSuccess(int errno, String msg, String[] info) {
                if (destroyed) {
                    return;
                }
                // Needs at least two entries: info[0] is the wallet balance and info[1] is the
                // figure shown by setDiamondBalance.
                if (errno == 0 && info != null && info.length >= 2) {
                    String balance = info[0];
                    String coin = info[1];
                    try {
                        // The balance is parsed before anything is shown, so a non-numeric balance
                        // leaves walletBalance and both displays unchanged; the second string is
                        // shown as given, without parsing.
                        walletBalance = Double.parseDouble(balance);
                        if (rechargeView != null) {
                            rechargeView.setWalletBalance(balance);
                            rechargeView.setDiamondBalance(coin);
                        }
                    } catch (NumberFormatException e) {
                        AppLogger.log("MainPayViewHolder", "余额解析失败: " + balance);
                    }
                }
            }
        });

        // 2. 获取支付方式
        CommonHttpApi.getChargeChannels(new ApiCallback() {
            @Override
            public void onSuccess(int errno, String msg, String[] info) {
                if (destroyed) {
                    return;
                }
                if (errno == 0 && info != null && info.length > 0) {
                    JSONObject json = JSON.parseObject(info[0]);
                    String listJson = json.getString("list");
                    // The list key holds the channel array; a missing key gives null and falls
                    // through to clearing the indicator.
                    List<PayMethod> payMethods = JSON.parseArray(listJson, PayMethod.class);
                    if (payMethods != null && rechargeView != null) {
                        // USDT 通道排到最后
                        List<PayMethod> sorted = new ArrayList<>(payMethods);
                        // Non-USDT methods sort first because Boolean.compare(false, true) is
                        // negative; the sort is stable, so [usdt, alipay, wechat] becomes [alipay,
                        // wechat, usdt] with the others kept in response order.
                        Collections.sort(sorted, (a, b0) -> {
                            boolean aUsdt = isUsdtMethod(a);
                            boolean bUsdt = isUsdtMethod(b0);
                            return Boolean.compare(aUsdt, bUsdt);
                        });
                        // Stored before the default is chosen, so later onPayMethodSelected calls
                        // match against this sorted list.
                        rechargeView.setPayMethods(sorted);

                        // 加载默认支付通道的金额（优先支付宝）
                        if (!sorted.isEmpty()) {
                            PayMethod defaultMethod = null;
                            // 优先选择支付宝
                            for (PayMethod pm : sorted) {
                                // The default is the first method whose id is "alipay" or "ali" in
                                // any case; it is only used to load amounts and is not stored as
                                // the selected method.
                                if ("alipay".equalsIgnoreCase(pm.id) || "ali".equalsIgnoreCase(pm.id)) {
                                    defaultMethod = pm;
                                    break;
                                }
                            }
                            // 如果没有支付宝，选择第一个
                            if (defaultMethod == null) {
                                defaultMethod = sorted.get(0);
                            }

                            // A null qudaoid falls back to "1" here; loadChargeRules also maps an
                            // empty one to "1".
                            String qudaoId = defaultMethod.qudaoid != null ? defaultMethod.qudaoid : "1";
                            AppLogger.log("MainPayViewHolder", ">>> payMethods加载完成，加载默认通道金额: " + defaultMethod.id + ", qudaoid=" + qudaoId);
                            // isRefresh is passed on so that the rules response clears the
                            // indicator; the return skips the clearing below, which covers only
                            // empty or unusable channel data.
                            loadChargeRules(qudaoId, isRefresh);
                            return;
                        }
                    }
                }
                if (isRefresh && rechargeView != null) {
                    rechargeView.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                if (destroyed) {
                    return;
                }
                if (isRefresh && rechargeView != null) {
                    rechargeView.setRefreshing(false);
                }
            }
        });

        // 3. 加载充值提示语（使用缓存）
        String chargeNotice = CacheManager2.getInstance().getString("chargeNotice");
        // The notice is read from the cache and applied at once, before either network response;
        // an absent or empty value keeps the current text.
        if (chargeNotice != null && !chargeNotice.isEmpty() && rechargeView != null) {
            rechargeView.setNoticeText(chargeNotice);
        }
    }

    /**
     * 判断是否为USDT支付方式
     */
    private static boolean isUsdtMethod(PayMethod pm) {
        // Checks id, name and type for the substring in lower case, so a name such as "Pay USDT"
        // counts; null fields count as empty.
        if (pm == null) return false;
        String id = (pm.id != null ? pm.id : "").toLowerCase();
        String name = (pm.name != null ? pm.name : "").toLowerCase();
        String type = (pm.type != null ? pm.type : "").toLowerCase();
        return id.contains("usdt") || name.contains("usdt") || type.contains("usdt");
    }

    /**
     * 加载失败
     */
    private void onLoadFailed(String errorMsg) {
        if (destroyed) {
            return;
        }
        // Clears the loading state and shows errorMsg as a toast; within this class only
        // createYipayOrder's error path calls it.
        rechargeView.setLoading(false);
        ToastUtil.show(errorMsg);
    }

    /**
     * 启动充值流程
     */
    private void startRecharge(CoinBean coinBean, PayMethod payMethod) {
        // 检查登录状态
        String uid = UserSession.getInstance().getUid();
        // Login is checked before the selections: an empty or "-1" uid, or a guest session, opens
        // username login and drops the recharge.
        if (uid == null || uid.isEmpty() || uid.equals("-1") || UserSession.getInstance().isGuest()) {
            LoginActivity.launchUsernameLogin(context);
            return;
        }

        if (coinBean == null) {
            ToastUtil.show("请选择充值金额");
            return;
        }
        if (payMethod == null) {
            ToastUtil.show("请选择支付方式");
            return;
        }

        AppLogger.log("MainPayViewHolder", ">>> performRecharge: 走码支付, id=" + payMethod.id + ", qudaoid=" + payMethod.qudaoid);
        // Every payment method goes through this order path; the parameters held by chargeHelper
        // are not used by it.
        createYipayOrder(coinBean, payMethod);
    }

    /**
     * 易支付充值（走码支付 — 创建订单）
     * Yipay.createOrder 接口
     */
    private void createYipayOrder(CoinBean coin, PayMethod method) {
        AppLogger.log("MainPayViewHolder", ">>> performYipayRecharge: money=" + coin.getMoney());

        // Loading is turned on before validation, so each early return below must turn it off
        // again.
        rechargeView.setLoading(true);

        // 获取用户 ID
        String commonId = UserSession.getInstance().getUid();
        // Missing fields default to "0"; coinStr is only logged, while channelCoinId, the amount's
        // id, is what the order request receives.
        String money = coin.getMoney() != null ? coin.getMoney() : "0";
        String coinStr = coin.getCoin() != null ? coin.getCoin() : "0";
        String channelCoinId = coin.getId() != null ? coin.getId() : "0";

        // 确定支付类型（alipay/wxpay）
        String payType = "alipay";
        // type takes priority over name, and anything unmatched stays "alipay"; for example, a
        // method with type "1" and name "微信支付" yields "wxpay".
        if (method.type != null && method.type.equals("alipay")) {
            payType = "alipay";
        } else if (method.type != null && method.type.equals("wxpay")) {
            payType = "wxpay";
        } else if (method.name != null && method.name.contains("支付宝")) {
            payType = "alipay";
        } else if (method.name != null && method.name.contains("微信")) {
            payType = "wxpay";
        }

        // 第三方通道ID：将字符串ID转换为数字ID
        String channelId;
        String methodId = (method.id != null) ? method.id : "";
        // Known string ids map to fixed numeric codes and any other id passes through unchanged,
        // so "alipay" becomes "22", "abc" stays "abc" and an empty id stays empty.
        switch (methodId) {
            case "alipay":
                channelId = "22";
                break;
            case "wechat":
                channelId = "21";
                break;
            case "bank":
                channelId = "23";
                break;
            case "usdt":
                channelId = "24";
                break;
            default:
                channelId = methodId;
                break;
        }

        AppLogger.log("MainPayViewHolder", ">>> payMethod.id=" + method.id + ", mapped channelId=" + channelId);
        AppLogger.log("MainPayViewHolder", ">>> createYipayOrder: uid=" + commonId + ", money=" + money +
                ", coin=" + coinStr + ", type=" + payType + ", channelId=" + channelId);

        // Only a null or empty method.id gets here; the order is not sent and loading is cleared.
        if (channelId.isEmpty()) {
            rechargeView.setLoading(false);
            ToastUtil.show("支付通道ID不能为空");
            return;
        }

        CommonHttpApi.createYipayOrder(commonId, money, channelCoinId, payType, channelId, new ApiCallback() {
            @Override
            public void onSuccess(int errno, String msg, String[] info) {
                AppLogger.log("MainPayViewHolder", ">>> createYipayOrder onSuccess: code=" + errno);
                if (destroyed) {
                    return;
                }
                // Every response, including one with a non-zero errno, is wrapped as code/msg/info
                // JSON for PayResultDialog; info is flattened with Arrays.toString, so ["a", "b"]
                // becomes "[a, b]".
                rechargeView.setLoading(false);

                // 统一使用 PayResultDialog 处理
                JSONObject json = new JSONObject();
                json.put("code", errno);
                json.put("msg", msg);
                json.put("info", info != null ? Arrays.toString(info) : null);

                PayResultDialog resultDialog = new PayResultDialog(MainPayViewHolder.this.context, json);
                resultDialog.show();
            }

            @Override
            public void onError() {
                AppLogger.log("MainPayViewHolder", ">>> createYipayOrder onError");
                if (destroyed) {
                    return;
                }
                rechargeView.setLoading(false);
                onLoadFailed("网络错误，请重试");
            }
        });
    }

    /**
     * 显示电子币兑换砖石弹窗
     */
    private void showExchangeDialog() {
        AppLogger.log("MainPayViewHolder", ">>> showExchangeDialog called, currentBalance=" + walletBalance);

        // The dialog starts from the cached walletBalance; its success listener goes through
        // onExchangeSuccess, which handles the -1 markers.
        ExchangeDiamondDialog dialog = new ExchangeDiamondDialog(context, walletBalance);
        dialog.setListener((newBalance, newCoin, newDiamond) -> {
            // 兑换成功，更新余额
            onExchangeSuccess(newBalance, newCoin, newDiamond);
        });
        dialog.show();
    }

    /**
     * 刷新支付参数
     */
    private void refreshPayParams() {
        // Called after each successful rules response; without a helper the fetched parameters
        // stay only in this object's fields.
        if (chargeHelper == null) {
            return;
        }
        // The cast drops the fraction, so 99.9 becomes 99.
        chargeHelper.setBalance((long) walletBalance);
        chargeHelper.setAliPartner(aliPartner);
        chargeHelper.setAliSellerId(aliSellerId);
        chargeHelper.setAliKey(aliKey);
        chargeHelper.setWxAppId(wxAppId);
        chargeHelper.setAliNotifyUrl(aliNotify);
        // The service names are fixed strings and are set again on every refresh.
        chargeHelper.setAliOrderService("Charge.getAliOrder");
        chargeHelper.setWxOrderService("Charge.getWxOrder");
        chargeHelper.setPaypalOrderService("Charge.getBraintreePaypalOrder");
    }
}
