/*
 * Runs the recharge screen: it hosts a RechargeView, loads the wallet and diamond balances,
 * payment channels and per-channel amount rules through CommonHttpApi, and sends recharge orders
 * or whole-balance diamond exchanges. initData wires the view callbacks, registers with EventBus,
 * creates the ChargeOrderHelper and starts loadPageData. loadPageData asks for the balance and the
 * channels at the same time; the channel reply picks a channel and then calls loadChargeRules,
 * which fills the amount list and the payment settings before configurePayOrder copies them into
 * the helper. The view callbacks set selectedCoin and selectedPayMethod, and submitRecharge reads
 * them. balance and exchanging are shared by the balance loaders, the confirm dialog and
 * performExchange.
 */
package com.alraro.main.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alraro.common.activity.BaseActivity
import com.alraro.common.activity.WebViewActivity
import com.alraro.common.bean.CoinBean
import com.alraro.common.bean.PayMethod
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.CacheManager2
import com.alraro.support.ChargeOrderHelper
import com.alraro.support.CoinChangeEvent
import com.alraro.support.CommonHttpApi
import com.alraro.support.Constants2
import com.alraro.support.DialogUtil
import org.greenrobot.eventbus.EventBus
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.PayCallback
import com.alraro.support.PayResultDialog
import com.alraro.support.RechargeView
import org.greenrobot.eventbus.Subscribe
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession
import com.alraro.support.WxApiProvider
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Every response callback writes to rechargeBridge, so each request is started only after initData
 * has built the view.
 */
class ChargeActivity : BaseActivity() {

    /**
     * start opens the screen with a plain intent that carries no extras.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChargeActivity::class.java))
        }

        /** AI creation's way in: ChargeActivity.launcher.launch(context). */
        val launcher = Launcher

        /**
         * launch only delegates to start, so both entry points open the same screen.
         */
        object Launcher {
            fun launch(context: Context) = start(context)
        }
    }

    /**
     * Created in initData before any request is sent; every later callback reads and writes its
     * lists, balances and the refreshing and loading flags.
     */
    private lateinit var rechargeBridge: RechargeView
    /**
     * Cleared whenever the channel changes, so an amount picked from the old channel's list is
     * never sent with the new channel.
     */
    private var selectedCoin: CoinBean? = null
    /**
     * Also read by loadPageData, which uses its qudaoid to keep the same channel selected after a
     * reload.
     */
    private var selectedPayMethod: PayMethod? = null
    private var payRequest: ChargeOrderHelper? = null

    /**
     * Last wallet balance that parsed as a number. It keeps the old value when the server text
     * does not parse, and it sets the exchange limit, the confirm text and the order amount.
     */
    private var balance: Double = 0.0
    /**
     * Blocks a second exchange while one is in flight. performExchange sets it before the request,
     * and every result callback clears it.
     */
    private var exchanging: Boolean = false

    /**
     * These five settings are filled only by a successful loadChargeRules and pushed into
     * payRequest by configurePayOrder. They stay empty strings until then.
     */
    private var aliPartner: String = ""
    private var aliSellerId: String = ""
    private var aliKey: String = ""
    private var wxAppId: String = ""
    private var aliNotify: String = ""

    /**
     * A non-empty qudaoid from the server always wins. Otherwise the value is fixed by channel id:
     * a channel with id "wechat" and no qudaoid gives "4", and a null channel or an unknown id
     * gives "1".
     */
    private fun resolveQudaoId(channel: PayMethod?): String {
        val qudaoid = channel?.qudaoid
        if (!qudaoid.isNullOrEmpty()) return qudaoid
        return when (channel?.id) {
            "alipay" -> "5"
            "wechat" -> "4"
            "usdt" -> "3"
            "bank" -> "2"
            else -> "1"
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_charge
    }

    /**
     * The callbacks are set before initView. payRequest is created before loadPageData because
     * configurePayOrder does nothing while payRequest is null.
     */
    override fun initData() {
        supportActionBar?.invalidateOptionsMenu()

        val contentContainer = findViewById<ViewGroup>(IdRes.content_container)

        rechargeBridge = RechargeView(activity)
        rechargeBridge.pullToRefresh = true

        rechargeBridge.setOnCoinSelected { coinId -> onCoinSelected(coinId) }

        rechargeBridge.setOnPayMethodSelected { channelId -> onPayMethodSelected(channelId) }

        rechargeBridge.setOnRechargeClick { onRechargeClick() }

        // Passing true shows the refresh spinner. The channel and rules callbacks clear it when
        // they finish.
        rechargeBridge.setOnRefreshClick { loadPageData(true) }

        rechargeBridge.setOnBackClick { finish() }

        rechargeBridge.setOnCustomerServiceClick {
            WebViewActivity.forward(activity, Constants2.CUSTOMER_SERVICE_URL)
        }

        rechargeBridge.setOnPrivacyClick {
            WebViewActivity.forward(activity, Constants2.PRIVACY_URL)
        }

        rechargeBridge.setOnExchangeClick { confirmExchangeAll() }

        rechargeBridge.initView()

        // Paired with the unregister in onDestroy. Each CoinChangeEvent reloads the page through
        // onCoinChangeEvent.
        EventBus.getDefault().register(this)

        initPayRequest()

        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        contentContainer.addView(rechargeBridge, ViewGroup.LayoutParams(-1, -1))
        loadPageData(false)
    }

    /**
     * The listener overrides nothing, so it relies entirely on the PayCallback interface's default
     * methods.
     */
    private fun initPayRequest() {
        payRequest = ChargeOrderHelper(this)
        payRequest?.setListener(object : PayCallback {})
    }

    /**
     * Used when the user switches channel. It replaces the amount list and the matching channels'
     * moneylist, but unlike loadChargeRules it never touches the refreshing flag or the payment
     * settings.
     */
    private fun loadChargeRulesByQudaoId(qudaoid: String) {
        AppLogger.log("ChargeActivity", ">>> loadChargeRulesByQudaoId called, qudaoid=" + qudaoid)

        CommonHttpApi.getChargeRules(qudaoid, object : ApiCallback() {
            override fun onError() {
                AppLogger.log("ChargeActivity", ">>> loadChargeRulesByQudaoId onError")
                ToastUtil.show("加载充值配置失败，请重试")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                AppLogger.log("ChargeActivity", ">>> loadChargeRulesByQudaoId onSuccess: code=" + code)
                // A non-zero code or an empty info array is dropped without a message, and the
                // previous amount list stays on screen.
                if (code != 0 || info == null || info.isEmpty()) return

                val data = JSON.parseObject(info[0])
                val list = data.getString("list")
                val jsonArray = JSON.parseArray(list)

                // Only the first entry of "list" is read. When "list" is missing or empty, the
                // top-level "moneylist" is used instead.
                val moneyListStr = if (jsonArray != null && jsonArray.size > 0) {
                    jsonArray.getJSONObject(0)
                      .getString("moneylist")
                } else {
                    data.getString("moneylist")
                }

                val rules = JSON.parseArray(moneyListStr, CoinBean::class.java)
                // A null parse result leaves coinList and the channel moneylists as they were.
                if (rules != null) {
                    rechargeBridge.coinList = rules
                    AppLogger.log("ChargeActivity",
                        ">>> 加载充值规则成功: " + rules.size + "条")
                    updatePayMethodMoneylist(qudaoid, rules)
                }
            }
        })
    }

    /**
     * Called from the channel reply in loadPageData. isRefreshing is the reset flag passed through
     * from there, so this callback ends the spinner that loadPageData started.
     */
    private fun loadChargeRules(qudaoid: String, isRefreshing: Boolean) {
        CommonHttpApi.getChargeRules(qudaoid, object : ApiCallback() {
            override fun onError() {
                AppLogger.log("ChargeActivity", ">>> loadChargeRules onError")
                if (isRefreshing) {
                    rechargeBridge.refreshing = false
                }
                ToastUtil.show("加载充值配置失败，请重试")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                AppLogger.log("ChargeActivity", ">>> loadChargeRules onSuccess: code=" + code + ", infoSize=" + info?.size)
                // The spinner is cleared before the code check, so it stops even when the server
                // returns a failure code.
                if (isRefreshing) {
                    rechargeBridge.refreshing = false
                }
                if (code != 0 || info == null || info.isEmpty()) return

                val data = JSON.parseObject(info[0])
                // 配置中含支付密钥，只记录字段名
                AppLogger.log("ChargeActivity", ">>> loadChargeRules parsed: " + data.keys)

                val list = data.getString("list")
                val jsonArray = JSON.parseArray(list)

                AppLogger.log("ChargeActivity", ">>> parsed list: " + jsonArray?.size + "条")

                val moneyListStr = if (jsonArray != null && jsonArray.size > 0) {
                    val firstChannel = jsonArray.getJSONObject(0)
                    AppLogger.log("ChargeActivity", ">>> firstChannel: " + firstChannel.toJSONString())
                    firstChannel.getString("moneylist")
                        .apply { AppLogger.log("ChargeActivity", ">>> moneylistStr: " + this?.take(200)) }
                } else {
                    data.getString("moneylist")
                }

                val rules = JSON.parseArray(moneyListStr, CoinBean::class.java)
                if (rules != null) {
                    AppLogger.log("ChargeActivity", ">>> filteredRules.size: " + rules.size)
                    rechargeBridge.coinList = rules
                    AppLogger.log("ChargeActivity",
                        ">>> 加载充值规则成功: " + rules.size + "条")
                    updatePayMethodMoneylist(qudaoid, rules)
                }

                // A missing key becomes an empty string. The WeChat API is registered again with
                // the app id after every successful load, even when that id is empty.
                aliPartner = data.getString("aliapp_partner") ?: ""
                aliSellerId = data.getString("aliapp_seller_id") ?: ""
                aliKey = data.getString("aliapp_key_android") ?: ""
                wxAppId = data.getString("wx_appid") ?: ""
                WxApiProvider.getInstance().register(this@ChargeActivity, wxAppId)
                aliNotify = data.getString("aliapp_notify") ?: ""

                // Must come after all five settings above are set, since it copies them into
                // payRequest.
                configurePayOrder()
            }
        })
    }

    /**
     * Sends the balance request and the channel request at once, with no fixed order between their
     * replies. The notice text is read from cache right away. Only reset turns the spinner on.
     */
    private fun loadPageData(reset: Boolean) {
        if (reset) {
            rechargeBridge.refreshing = true
        }

        CommonHttpApi.getBalanceFull(object : ApiCallback() {
            override fun onError() {
                AppLogger.log("ChargeActivity", ">>> 加载余额失败")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                 AppLogger.log("ChargeActivity", ">>> getBalanceFull onSuccess: code=" + code)
                AppLogger.log("ChargeActivity", ">>> info is null: " + (info == null))
                AppLogger.log("ChargeActivity", ">>> info size: " + info?.size)
                AppLogger.log("ChargeActivity", ">>> info content: " + info?.joinToString())

                // info[0] is the wallet balance and info[1] the diamond balance. Both strings are
                // shown as received, even when the wallet value does not parse.
                if (code == 0 && info != null && info.size >= 2) {
                    val walletBalanceStr = info[0]
                    val diamondBalanceStr = info[1]
                    // "12.50" becomes 12.5, while "abc" gives null and the previous balance is
                    // kept.
                    val parsed = walletBalanceStr.toDoubleOrNull()
                    if (parsed != null) {
                        balance = parsed
                    } else {
                        AppLogger.log("ChargeActivity",
                            "walletBalance 解析失败: " + walletBalanceStr + "（保留上次余额）")
                    }
                    rechargeBridge.walletBalance = walletBalanceStr
                    rechargeBridge.diamondBalance = diamondBalanceStr
                     AppLogger.log("ChargeActivity", ">>> 余额加载成功: walletBalance=" + walletBalanceStr + ", diamondBalance=" + diamondBalanceStr)
                } else {
                    AppLogger.log("ChargeActivity", ">>> 余额加载失败: code=" + code + ", infoSize=" + info?.size)
                }
            }
        })

        CommonHttpApi.getChargeChannels(object : ApiCallback() {
            override fun onError() {
                if (reset) {
                    rechargeBridge.refreshing = false
                }
                ToastUtil.show("加载支付方式失败，请重试")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                AppLogger.log("ChargeActivity", ">>> getPayMethod onSuccess: code=" + code)
                if (code == 0 && info != null && info.isNotEmpty()) {
                    val data = JSON.parseObject(info[0])
                    val list = data.getJSONArray("list")
                    AppLogger.log("ChargeActivity", ">>> getPayMethod list.size: " + list.size)

                    val methods = ArrayList<PayMethod>()
                    for (i in 0 until list.size) {
                        val method = JSON.parseObject<PayMethod>(
                            list.getString(i), PayMethod::class.java)
                        AppLogger.log("ChargeActivity", ">>> getPayMethod parsed: id=" + method.id + ", name=" + method.name + ", qudaoid=" + method.qudaoid)
                        methods.add(method)
                    }

                    // The sort is stable, so USDT channels move to the end and all other channels
                    // keep the server's order.
                    val sorted = methods.sortedWith(UsdtLastComparator())

                    AppLogger.log("ChargeActivity", ">>> setPayMethods: " + sorted.size + "个")
                    rechargeBridge.payMethods = sorted
                    if (sorted.isNotEmpty()) {
                        // A reload keeps the channel with the same qudaoid as before. On first
                        // load it prefers id "alipay" or "ali", and otherwise the first channel.
                        val currentQudaoId = selectedPayMethod?.qudaoid
                        val selected = if (currentQudaoId != null) {
                            sorted.firstOrNull { it.qudaoid == currentQudaoId } ?: sorted[0]
                        } else {
                            sorted.firstOrNull { it.id == "alipay" || it.id == "ali" } ?: sorted[0]
                        }
                        selectedPayMethod = selected

                        val qudaoid = resolveQudaoId(selected)
                        AppLogger.log("ChargeActivity",
                            ">>> payMethods加载完成，加载通道规则: qudaoid=" + qudaoid + ", channel=" + selected.id)
                        // reset is passed on so that the rules callback, not this one, clears the
                        // spinner.
                        loadChargeRules(qudaoid, reset)
                    } else if (reset) {
                        rechargeBridge.refreshing = false
                    }
                } else {
                    if (reset) {
                        rechargeBridge.refreshing = false
                    }
                }
            }
        })

        // The cached notice is applied only when it is non-empty, so an earlier notice stays
        // otherwise.
        val noticeText = CacheManager2.getInstance().getString("chargeNotice")
        if (!noticeText.isNullOrEmpty()) {
            rechargeBridge.noticeText = noticeText
        }
    }

    /**
     * coinId matches an entry by the exact money text, by money in whole-number form, or by id.
     * For example, money "100.00" parses to 100.0, truncates to 100 and matches coinId "100".
     */
    private fun onCoinSelected(coinId: String) {
        AppLogger.log("ChargeActivity", ">>> setOnCoinSelected called: coinId=" + coinId)
        val coinList = rechargeBridge.coinList
        var found: CoinBean? = null
        if (coinList != null) {
            found = coinList.firstOrNull { b ->
                b.money == coinId || b.money?.toDoubleOrNull()?.toInt().toString() == coinId || b.id == coinId
            }
        }
        // When nothing matches, the earlier selection is kept and only the current list is logged.
        if (found != null) {
            selectedCoin = found
             AppLogger.log("ChargeActivity", ">>> selectedCoin set: money=" + found.money + ", id=" + found.id + ", coin=" + found.coin)
        } else {
            val coinList2 = rechargeBridge.coinList
            AppLogger.log("ChargeActivity", ">>> Coin not found for coinId=" + coinId + ", coinList=" + coinList2?.map { c -> "${c.money}|${c.id}" })
        }
    }

    /**
     * An id not in the current list sets selectedPayMethod to null, so resolveQudaoId falls back
     * to "1" and rules load for that value.
     */
    private fun onPayMethodSelected(channelId: String) {
        AppLogger.log("ChargeActivity", ">>> setOnPayMethodSelected called: channelId=" + channelId)
        val payMethods = rechargeBridge.payMethods
        val channel = payMethods?.firstOrNull { b -> b.id == channelId }
        selectedPayMethod = channel
        selectedCoin = null
        AppLogger.log("ChargeActivity", ">>> selectedPayMethod set: id=" + channel?.id + ", name=" + channel?.name + ", qudaoid=" + channel?.qudaoid + ", paycode=" + channel?.paycode)

        val qudaoid = resolveQudaoId(channel)
        AppLogger.log("ChargeActivity", ">>> 切换支付通道: channelId=" + channelId + ", qudaoid=" + qudaoid)

        loadChargeRulesByQudaoId(qudaoid)
    }

    /**
     * The values are only logged here. submitRecharge does the login, amount and channel checks.
     */
    private fun onRechargeClick() {
        AppLogger.log("ChargeActivity", ">>> setOnRechargeClick called")
        val amount = selectedCoin?.money
        val channel = selectedPayMethod
        AppLogger.log("ChargeActivity", ">>> selectedCoin=" + amount + ", selectedPayMethod=" + channel?.name)

        submitRecharge()
    }

    /**
     * The checks run in this order: exchange in flight, non-positive amount, amount below 1,
     * amount above balance. A balance of 0.5 passes the first two checks and stops at the
     * minimum-amount message.
     */
    private fun performExchange(amount: Double) {
        if (exchanging) return

        when {
            amount <= 0 -> { ToastUtil.show("兑换金额必须大于0"); return }
            amount < 1.0 -> { ToastUtil.show("最低兑换金额为1元"); return }
            amount > balance -> { ToastUtil.show("余额不足"); return }
        }

        AppLogger.log("ChargeActivity", ">>> performExchange: amount=" + amount)

        // Both flags are set before the request, so repeated taps return early until a callback
        // clears them.
        exchanging = true
        rechargeBridge.loading = true

        CommonHttpApi.exchangeDiamond(amount, object : ApiCallback() {
            // The exchange may or may not have happened, so the balances are reloaded with the
            // spinner (reset true) for the user to check.
            override fun onError() {
                exchanging = false
                rechargeBridge.loading = false
                // 兑换结果未知：刷新余额，由用户确认结果
                AppLogger.log("ChargeActivity", ">>> 兑换请求结果未知，尝试刷新余额")
                ToastUtil.show("网络异常，请查看余额确认结果")
                loadPageData(true)
            }

            // This clears exchanging but not loading. The other callbacks reset loading
            // themselves.
            override fun onFinish() {
                exchanging = false
                super.onFinish()
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                exchanging = false
                rechargeBridge.loading = false

                // Success needs three entries: new wallet balance, new diamond balance and the
                // number of diamonds gained.
                if (code == 0 && info != null && info.size >= 3) {
                    val walletBalanceStr = info[0]
                    val diamondBalanceStr = info[1]
                    val diamondGot = info[2]
                    AppLogger.log("ChargeActivity",
                        ">>> 兑换成功: newBalance=" + walletBalanceStr + ", newCoin=" + diamondBalanceStr + ", diamondGot=" + diamondGot)
                    val parsed = walletBalanceStr.toDoubleOrNull()
                    if (parsed != null) {
                        balance = parsed
                    } else {
                        AppLogger.log("ChargeActivity",
                            "newBalance 解析失败: " + walletBalanceStr + "（保留上次余额）")
                    }
                    rechargeBridge.walletBalance = walletBalanceStr
                    rechargeBridge.diamondBalance = diamondBalanceStr
                    ToastUtil.show("兑换成功 获得 " + diamondGot + " 钻石")
                    // This screen is itself a subscriber, so the event also triggers
                    // loadPageData(false) here through onCoinChangeEvent.
                    EventBus.getDefault().post(CoinChangeEvent(null, true))
                } else {
                    AppLogger.log("ChargeActivity",
                        ">>> 兑换失败: code=" + code + ", msg=" + msg)
                    ToastUtil.show(msg ?: "兑换失败")
                }
            }

            // The server refused the exchange. Its message is shown, or a generic one when the
            // message is empty.
            override fun onServerError(errno: Int, msg: String?) {
                exchanging = false
                rechargeBridge.loading = false
                // 服务端拒绝：展示服务端返回的错误信息
                AppLogger.log("ChargeActivity",
                    ">>> 兑换被服务端拒绝: ret=" + errno + ", msg=" + msg)
                ToastUtil.show(if (msg.isNullOrEmpty()) "兑换失败" else msg)
            }
        })
    }

    /**
     * A missing or empty token, or the token "-1", sends the user to username login and places no
     * order.
     */
    private fun submitRecharge() {
        val token = UserSession.getInstance().getToken()
        if (token.isNullOrEmpty() || token == "-1") {
            LoginActivity.launchUsernameLogin(activity)
            return
        }

        val coin = selectedCoin
        val payMethod = selectedPayMethod

        if (coin == null) {
            ToastUtil.show("请选择充值金额")
            return
        }
        if (payMethod == null) {
            ToastUtil.show("请选择支付方式")
            return
        }

        AppLogger.log("ChargeActivity",
            ">>> 码支付充值: money=" + coin.money + ", method=" + payMethod.id + ", qudaoid=" + payMethod.qudaoid)

        rechargeBridge.loading = true

        // A missing money or id is sent as "0".
        val money = coin.money ?: "0"
        val coinId = coin.id ?: "0"
        // Channel type is checked before the name text, and the default is alipay. A channel with
        // type "wxpay" gives "wxpay", while one with no matching type or name gives "alipay".
        val yipayType = when {
            payMethod.type == "alipay" -> "alipay"
            payMethod.name?.contains("支付宝") == true -> "alipay"
            payMethod.type == "wxpay" -> "wxpay"
            payMethod.name?.contains("微信") == true -> "wxpay"
            else -> "alipay"
        }
        // The four known channel ids map to fixed values. Any other id is sent as is, and a null
        // id is sent as an empty string.
        val yishiId = when (payMethod.id) {
            "alipay" -> "22"
            "wechat" -> "21"
            "usdt" -> "24"
            "bank" -> "23"
            else -> payMethod.id ?: ""
        }

        // Both callbacks clear loading. On success the dialog always opens, whatever the code,
        // with code, msg and info joined by ", ".
        CommonHttpApi.createYipayOrder(UserSession.getInstance().getUid(), money, coinId, yipayType, yishiId,
            object : ApiCallback() {
                override fun onError() {
                    rechargeBridge.loading = false
                    ToastUtil.show("网络错误，请重试")
                }

                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    AppLogger.log("ChargeActivity", ">>> createYipayOrder: code=" + code)
                    rechargeBridge.loading = false
                    val res = JSONObject().apply {
                        put("code", code)
                        put("msg", msg)
                        put("info", info?.joinToString())
                    }
                    val resultDialog = PayResultDialog(activity, res)
                    resultDialog.show()
                }
            })
    }

    /**
     * The message is the balance with two decimals in Locale.US, so 12.5 shows as "12.50" with a
     * dot. The exchange reads balance again when confirm is tapped, not when the dialog is built.
     */
    private fun confirmExchangeAll() {
        if (exchanging) return
        val message = String.format(Locale.US, "%.2f", balance)
        DialogUtil.showConfirm(activity, message, "1",
            object : DialogUtil.ConfirmListener {
                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    AppLogger.log("ChargeActivity", ">>> 用户确认兑换全部余额")
                    performExchange(balance)
                }
            })
    }

    /**
     * Changes, in place, each channel whose qudaoid equals the given value. A channel whose
     * qudaoid came only from the resolveQudaoId fallback has a null or different qudaoid and is
     * not updated.
     */
    private fun updatePayMethodMoneylist(qudaoid: String, moneylist: List<CoinBean>) {
        AppLogger.log("ChargeActivity", ">>> updatePayMethodMoneylist: qudaoid=" + qudaoid + ", moneylist.size=" + moneylist.size)
        val payMethods = rechargeBridge.payMethods
        AppLogger.log("ChargeActivity", ">>> current payMethods.size: " + payMethods?.size)
        if (payMethods != null) {
            for (method in payMethods) {
                AppLogger.log("ChargeActivity", ">>> checking: " + method.id + ", qudaoid=" + method.qudaoid + " vs " + qudaoid)
                if (method.qudaoid == qudaoid) {
                    method.moneylist = moneylist
                    AppLogger.log("ChargeActivity",
                        ">>> 更新PayMethod moneylist: " + method.id + ", " + moneylist.size + "条")
                }
            }
        }
        AppLogger.log("ChargeActivity", ">>> setPayMethods刷新UI")
        // Assigns the same list object back, which is how the view is made to redraw the channels.
        rechargeBridge.payMethods = payMethods
    }

    /**
     * Does nothing until initPayRequest has run. The amount is balance cut to a whole number, so
     * 12.99 becomes 12.
     */
    private fun configurePayOrder() {
        val payRequest = payRequest ?: return
        payRequest.setAmount(balance.toLong())
        payRequest.setAliPartner(aliPartner)
        payRequest.setAliSellerId(aliSellerId)
        payRequest.setAliKey(aliKey)
        payRequest.setWxAppId(wxAppId)
        payRequest.setAliNotify(aliNotify)
        payRequest.setAliOrderApi("Charge.getAliOrder")
        payRequest.setWxOrderApi("Charge.getWxOrder")
        payRequest.setBraintreeOrderApi("Charge.getBraintreePaypalOrder")
    }

    /**
     * MAIN thread mode keeps the view updates in loadPageData on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinChangeEvent(event: CoinChangeEvent) {
        loadPageData(false)
    }

    /**
     * Unregisters before super so no event reaches a destroyed screen.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reloads without the spinner on every resume. On first start this runs right after the load
     * started in initData.
     */
    override fun onResume() {
        super.onResume()
        loadPageData(false)
    }

    // USDT 支付方式排在最后
    private class UsdtLastComparator : Comparator<PayMethod> {
        /**
         * A channel counts as USDT when its id, name or type equals "usdt", ignoring case. USDT
         * scores 1 and others 0, so USDT sorts after the rest, and two channels of the same kind
         * compare equal.
         */
        override fun compare(o1: PayMethod, o2: PayMethod): Int {
            fun isUsdt(p: PayMethod): Boolean {
                if (p.id?.equals("usdt", ignoreCase = true) == true) return true
                if (p.name?.equals("USDT", ignoreCase = true) == true) return true
                if (p.type?.equals("usdt", ignoreCase = true) == true) return true
                return false
            }
            return compareValues(if (isUsdt(o1)) 1 else 0, if (isUsdt(o2)) 1 else 0)
        }
    }
}
