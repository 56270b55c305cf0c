/*
 * A bottom sheet that lists TzBean bet items, lets the user delete an item, change one item's
 * price through InputPriceDialog or pick a multiplier from a BeishuAdapter list, and then submits
 * every remaining item to Caipiao.SubmitBet. Each edit replaces the adapter list with copied items
 * and calls refreshSummary, so totalPrice always matches the items on screen. submitBets first
 * makes sure a security key is available, then for each item fetches the issue, encrypts the
 * payload, checks RequestDedup, signs the request and sends it. It sorts each BetOutcome into
 * fresh, replayed, gated, failed or unknown. Items submitted fresh are packed into a
 * PublicGameInfoBean for onSuccess, while onIssueMessage keeps the issue title and
 * countdownSeconds current.
 */
package com.alraro.support

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alraro.main.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alraro.common.bean.Beishu
import com.alraro.common.bean.Ct
import com.alraro.common.bean.GameInfoBean
import com.alraro.common.bean.PublicGameInfoBean
import com.alraro.common.bean.TzBean
import com.alraro.common.bean.Wanfa2
import com.alraro.live.activity.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException

// 直播页确认投注弹窗：删除注单、修改单价、切换倍数、确认投注，并显示期号倒计时与余额。
class LiveBetConfirmDialog(
    private val mList: List<TzBean>,
    private val onSuccess: (PublicGameInfoBean) -> Unit
) : BottomSheetDialogFragment(),
    GameItemContext {

    /**
     * Assigned in onCreateView before bindViews runs; every findViewById here goes through it, so
     * no view helper may run before onCreateView.
     */
    private lateinit var rootView: View
    /**
     * Its currentList, not mList, is what summaries, edits and submission read once setupBetList
     * has submitted the initial items.
     */
    private val betAdapter by lazy { BetAdapter(::onDeleteItem, ::openPriceDialog) }

    /**
     * UNKNOWN means the server result cannot be determined; submitBets stops sending further items
     * when it sees one.
     */
    private enum class BetStatus { SUCCESS, FAIL, UNKNOWN }

    /**
     * Starts at 1, so a price set before any multiplier is chosen gives sumPrice equal to the
     * price; submitBet always sends beishu "1" because the multiplier is already folded into
     * sumPrice.
     */
    private var multiplier = 1 // 当前倍数
    /**
     * Null until the first matching issue message arrives; while it is null, submitBets skips the
     * closing-time check.
     */
    private var countdownSeconds: Int? = null // 期号倒计时（秒）
    /**
     * Index into the adapter list that onModifyPrice overwrites; only openPriceDialog sets it.
     */
    private var selectedPosition = 0 // 当前选中注单位置
    /**
     * Recomputed only by refreshSummary; submitBets refuses to send while it is 0.
     */
    private var totalPrice: Float = 0F // 总金额
    /**
     * Null until getBalance returns a parseable number; while it is null, the balance check in
     * submitBets is skipped.
     */
    private var balance: Float? = null // 当前余额

    // 期号标题
    private lateinit var mTitleText: TextView

    // 期号倒计时
    private lateinit var mEndTimeText: TextView

    // 投注注数
    private lateinit var sumBetText: TextView

    // 合计金额
    private lateinit var sumPriceText: TextView

    /**
     * Set only after every validation passes and cleared in finally, or on the early exits when
     * the loading dialog cannot be created or shown.
     */
    private var submitting = false // 重复点击保护

    /**
     * lastSecurityConfigTime is written on the IO dispatcher inside ensureSecurityKey, so it is
     * marked volatile to make the write visible to later calls on other threads.
     */
    companion object {
        private const val TAG = "LiveConfirmTouzhuFrg"

        // 上次获取安全配置的时间，所有实例共享
        @Volatile
        private var lastSecurityConfigTime = 0L
    }

    /** 单笔投注结果：reused=请求号复用，replayed=服务端确认为重放，replayFlagKnown=响应带有重放标记，expiredGate=上次结果未确认已超时。 */
    private data class BetOutcome(
        val status: BetStatus,
        val msg: String = "",
        val reused: Boolean = false,
        val replayed: Boolean = false,
        val replayFlagKnown: Boolean = false,
        val requestKey: String = "",
        val expiredGate: Boolean = false
    )

    // 玩法类型转换
    private fun convertToWanfa(tzBean: TzBean) = Wanfa2(
        tzBean.biaoshi, "", tzBean.sumPrice, tzBean.gameName, "", tzBean.id, true,
        tzBean.gameResult, tzBean.gamePeiLv, "", tzBean.gamePlay, tzBean.ruleType
    )

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ 删除投注单 ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun onDeleteItem(tzBean: TzBean) {
        /**
         * currentList is read-only, so it is copied; remove drops the first element equal to
         * tzBean, which means only one of several field-identical items goes.
         */
        val betList = betAdapter.currentList.toMutableList()
        betList.remove(tzBean)
        betAdapter.submitList(betList)
        refreshSummary(betList)
    }

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ 打开改单价面板、设置注单单价 ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun openPriceDialog(position: Int) {
        // The log line records which position the price dialog was opened for.
        AppLogger.log(TAG, "openPriceDialog position:$position")
        // 记录当前选中项
        selectedPosition = position
        // The dialog calls onModifyPrice back, and that callback relies on the selectedPosition
        // stored just above.
        InputPriceDialog(::onModifyPrice).show(requireActivity().supportFragmentManager, "InputPriceDialogFragment")
    }

    /**
     * Sets both prices from the entered text, for example money "5" with multiplier 3 gives
     * bettingPrice "5" and sumPrice "15".
     */
    private fun onModifyPrice(money: String) {
        val betItems = betAdapter.currentList.toMutableList()
        // Replaces the item at the stored index with a copy, so the adapter sees a new object and
        // rebinds that row.
        betItems[selectedPosition] =
            betItems[selectedPosition].copy(bettingPrice = money, sumPrice = (money.toInt() * multiplier).toString())
        refreshSummary(betItems)
        betAdapter.submitList(betItems)
    }

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ 刷新合计 ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun refreshSummary(betList: List<TzBean>) {
        // 设置投注注数
        sumBetText.text = Html.fromHtml("<font color = '#666666'>${getString(R.string.bet_count_prefix)}</font><font color = '#F44336'> ${betList.size} </font><font color = '#666666'>${getString(R.string.bet_count_suffix)}</font>")
        // 计算合计金额
        totalPrice = 0F
        // Sums every item's sumPrice as a float, so "15" and "10" give 25.0, shown as "25.0"; an
        // empty list gives 0.
        betList.forEach { totalPrice += it.sumPrice.toFloat() }
        sumPriceText.text = Html.fromHtml("<font color = '#666666'>${getString(R.string.bet_total_amount)}</font><font color = '#F44336'> $totalPrice </font>")
    }

    // =========================== 监听 ===========================

    // 绑定
    private fun bindViews() {
        // The text views must be assigned before refreshSummary runs in also, because
        // refreshSummary writes to sumBetText and sumPriceText.
        rootView.apply {
            mTitleText = findViewById(R.id.titleText)
            mEndTimeText = findViewById(R.id.tvEndTime)
            sumBetText = findViewById(R.id.tv_sum_bet)
            sumPriceText = findViewById(R.id.tv_sum_price)
        }.also { refreshSummary(mList) }
        setupBetList()
        bindClickListeners()
        // Both requests are asynchronous; until they answer, the multiplier list is empty and
        // balance stays null.
        loadBalanceAndBeishu() // 拉取余额和倍数
    }

    private fun setupBetList() {
        rootView.findViewById<RecyclerView>(R.id.rv_bet).adapter = betAdapter
        // Submits the constructor list once; later edits work on copies, so mList keeps the
        // original items and is read afterwards only for its first biaoshi.
        betAdapter.submitList(mList)
    }

    private fun loadBalanceAndBeishu() {
        CommonHttpApi.getBeishu(object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, data: Array<String>) {
                // A non-zero code or empty data leaves the multiplier list unset, and multiplier
                // stays at its current value.
                if (code != 0 || data.isEmpty()) return
                // 转换为 Beishu 列表
                val beishuList = JSON.parseArray(data.contentToString(), Beishu::class.java)
                setupBeishuList(beishuList)
            }
        })
        // 加载余额
        CommonHttpApi.getBalance(object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
                // Ignores a failed or empty response and keeps the previous balance.
                if (code != 0 || data == null || data.isEmpty()) return
                val balanceStr = data[0]
                // Text that does not parse leaves balance null, which disables the balance check
                // even though the raw text is still displayed.
                balance = balanceStr.toFloatOrNull()
                AppLogger.log(TAG, "余额加载: $balanceStr, mBalance=${balance}")
                rootView.findViewById<TextView>(R.id.tvBalance).text = balanceStr
            }
        })
    }

    private fun setupBeishuList(beishuList: List<Beishu>) {
        val rvBeishu = rootView.findViewById<RecyclerView>(R.id.rv_beishu)
        val adapter: BeishuAdapter = BeishuAdapter(beishuList)
        // This fragment is the GameItemContext listener, so taps arrive in onItemClick and go on
        // to onBeishuSelected.
        adapter.setOnItemClickListener(this)
        rvBeishu.adapter = adapter
    }

    // 绑定点击事件
    private fun bindClickListeners() {
        rootView.findViewById<TextView>(R.id.tvConfirmTouzhu).setOnClickListener {
            // Repeated taps are absorbed by the submitting flag inside submitBets.
            submitBets()
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ 提交投注 ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    /** 提交投注 */
    private fun submitBets() {
        // Checks run in a fixed order: zero amount, insufficient balance, closing issue, login,
        // then the double-submit guard; the first that fails shows its toast and stops.
        if (totalPrice == 0f) {
            ToastUtil.show(getString(R.string.bet_amount_empty))
            return
        }
        balance?.let {
            if (it < totalPrice) {
                ToastUtil.show(getString(R.string.balance_not_enough))
                return
            }
        }
        countdownSeconds?.let {
            // Only a known countdown below 10 seconds blocks submission, so a value of 10 or more
            // passes.
            if (it < 10) {
                ToastUtil.show(getString(R.string.bet_time_closing))
                return
            }
        }
        val uid = UserSession.getInstance().getUid() ?: ""
        val token = UserSession.getInstance().getToken() ?: ""
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) { ToastUtil.show("用户未登录"); return }
        // The guard sits after validation, so a repeated tap during a submission returns silently
        // without a toast.
        if (submitting) return
        submitting = true

        var failCount = 0
        // Counts outcomes that RequestDedup or the server marked as replayed.
        var successCount = 0 // 此前已提交、本次未重复扣款的注数
        // Counts outcomes that reused a request id and whose response carried no replay flag.
        var gatedCount = 0 // 结果已确认、需到投注记录核实的注数
        // Once true, the loop stops, and any later items are neither sent nor counted.
        var hasUnknown = false
        var expiredGate = false
        // 成功返回的请求键
        val reusedRequestKeys = mutableListOf<String>()
        val gameInfo = PublicGameInfoBean()
        val ct = Ct()
        gameInfo.ct = ct
        val successItems = mutableListOf<Wanfa2>()
        // successItems is the same list object as ct.wanfa, so each fresh success added in the
        // loop also fills ct.wanfa.
        ct.wanfa = successItems
        var failMsg = ""

        lifecycleScope.launch {
            // If the context is gone or the dialog cannot be built or shown, submitting is reset
            // and nothing is sent.
            val loadingDialog = runCatching { DialogUtil.createLoadingDialog(requireContext()) }.getOrNull() ?: run {
                submitting = false; return@launch
            }
            if (runCatching { loadingDialog.show() }.isFailure) { submitting = false; return@launch }
            try {
                // The local counters are captured vars changed on IO and read on the main
                // dispatcher only after withContext has returned.
                withContext(Dispatchers.IO) {
                    // Without a key, every item is counted as failed and no bet request is sent.
                    if (!ensureSecurityKey()) {
                        failMsg = "安全密钥获取失败，请重试"
                        failCount = betAdapter.currentList.size
                        return@withContext
                    }
                    // 同一彩种只拉取一次期号
                    val issueCache = HashMap<String, String>()
                    for (tzBean in betAdapter.currentList) {
                        if (hasUnknown) break
                        // getOrPut caches empty results too, so one failed issue fetch fails every
                        // item of that biaoshi without a retry.
                        val expect = issueCache.getOrPut(tzBean.biaoshi) { fetchCurrentIssue(tzBean.biaoshi) }
                        if (TextUtils.isEmpty(expect)) {
                            failMsg = "无法获取当前期号，请稍后重试"
                            failCount++
                            continue
                        }
                        val outcome = submitBet(tzBean, expect, uid, token)
                        when (outcome.status) {
                            BetStatus.SUCCESS -> {
                                // Only SUCCESS outcomes contribute request keys; FAIL and UNKNOWN
                                // keys are handled inside submitBet.
                                if (outcome.requestKey.isNotEmpty()) reusedRequestKeys.add(outcome.requestKey)
                                when {
                                    // Decision order: a replay goes to successCount; reused with
                                    // no replay flag goes to gatedCount; anything else is a fresh
                                    // bet. For example, reused=true with replayFlagKnown=false is
                                    // gated.
                                    outcome.replayed -> successCount++
                                    outcome.reused && !outcome.replayFlagKnown -> gatedCount++
                                    else -> successItems.add(convertToWanfa(tzBean))
                                }
                            }
                            BetStatus.UNKNOWN -> {
                                // expiredGate and failMsg come from this single outcome, since the
                                // loop breaks right after it.
                                hasUnknown = true
                                expiredGate = outcome.expiredGate
                                failMsg = outcome.msg
                            }
                            BetStatus.FAIL -> {
                                failCount++
                                failMsg = outcome.msg
                            }
                        }
                    }
                }
                // 全部有结果且无失败时释放请求键，否则保留供核对
                withContext(Dispatchers.IO) {
                    // Collected keys are released only when every item produced a definite result
                    // and none failed; otherwise all of them are retained.
                    if (!hasUnknown && failCount == 0) {
                        for (key in reusedRequestKeys) RequestDedup.release(key)
                    } else {
                        for (key in reusedRequestKeys) RequestDedup.retain(key)
                    }
                }
                // Only fresh submissions count here; replayed and gated items are reported through
                // extraNote.
                val submittedCount = successItems.size
                if (submittedCount > 0) {
                    ct.zhushu = submittedCount.toString()
                    var allMoney = 0F
                    // Sums coin over the fresh items to give the announced amount.
                    successItems.forEach { allMoney += it.coin.toFloat() }
                    ct.allmoney = allMoney.toString()
                    ct.beishu = multiplier.toString()
                    // Title and biaoshi come from the first fresh item, even when the items span
                    // several games.
                    ct.title = successItems[0].gameName
                    ct.biaoshi = successItems[0].biaoshi
                    gameInfo.msgtype = "SystemNot"
                    val userNiceName = UserSession.getInstance().getUserBean()?.userNiceName ?: ""
                    gameInfo.uname = userNiceName
                    gameInfo.msgStr = StringUtil.concat(
                        userNiceName, "在", successItems[0].gameName, "下注了", allMoney.toString(), "元"
                    )
                    onSuccess.invoke(gameInfo)
                    // The loading dialog stays up for 2 s after onSuccess, and only when something
                    // was freshly submitted.
                    delay(2000L)
                }
                loadingDialog.dismiss()
                var extraNote = ""
                // Only one note is shown; replayed items take precedence over gated ones.
                if (successCount > 0) {
                    extraNote = "（另 $successCount 注此前已提交，未重复扣款）"
                } else if (gatedCount > 0) {
                    extraNote = "（另 $gatedCount 注结果已确认，请在投注记录核实）"
                }
                if (hasUnknown) {
                    // An expired gate shows its own message, or a default if that is blank; any
                    // other unknown result shows the generic record-check warning.
                    ToastUtil.show(
                        if (expiredGate) failMsg.ifBlank { "上次投注结果未确认已超过10分钟，请先到投注记录核实后再投注" }
                        else "网络异常，请到投注记录确认结果，勿重复投注"
                    )
                } else {
                    // Branches are tried in order; for example, failCount 0, submittedCount 0 and
                    // successCount 2 gives the already-confirmed toast, while failCount 1 and
                    // submittedCount 2 gives "失败1 成功:2".
                    when {
                        failCount == 0 && submittedCount == 0 && successCount > 0 ->
                            ToastUtil.show("此前提交的注单已确认，未重复扣款")
                        failCount == 0 && submittedCount == 0 && gatedCount > 0 ->
                            ToastUtil.show("注单结果已确认，请在「投注记录」核实")
                        failCount == 0 -> ToastUtil.show(WordUtil.getString(R.string.bet_success) + extraNote)
                        submittedCount == 0 -> ToastUtil.show("失败$failCount 成功:0,失败原因:$failMsg$extraNote")
                        else -> ToastUtil.show("失败$failCount 成功:$submittedCount,失败原因:$failMsg$extraNote")
                    }
                }
                // The sheet closes only on this normal path; after an exception it stays open.
                dismiss()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled, while finally still
                // resets the state.
                throw e
            } catch (e: Throwable) {
                AppLogger.log(TAG, "确认投注异常: ${e.message}")
                ToastUtil.show("网络异常，请到投注记录确认结果，勿重复投注")
            } finally {
                // Wrapped in runCatching because the dialog may already have been dismissed above
                // or its window may be gone.
                runCatching { loadingDialog.dismiss() }
                submitting = false
            }
        }
    }

    /** 确保安全密钥可用：5 分钟内已获取则直接复用，否则请求 Site.GetSecurityConfig。 */
    private fun ensureSecurityKey(): Boolean {
        val now = System.currentTimeMillis()
        // Reuse needs a key, a non-empty secret and a fetch less than 300000 ms ago; since the
        // timestamp starts at 0, the first call in a process always fetches, even if a key already
        // exists.
        if (PayloadCipher.hasKey() && ApiConfig.getApiSecret().isNotEmpty() &&
            (now - lastSecurityConfigTime) < 300000L
        ) return true
        return try {
            val raw = OkGoBridge.request("Site.GetSecurityConfig", null, "Site.GetSecurityConfig")
                ?: return false
            val json = JSON.parseObject(raw) ?: return false
            // Each missing level or non-success code returns false and leaves the stored key and
            // secret untouched.
            if (!json.containsKey("ret") || json.getIntValue("ret") != 200) return false
            val data = json.getJSONObject("data") ?: return false
            if (data.getIntValue("code") != 0) return false
            val item = data.getJSONArray("info")?.getJSONObject(0) ?: return false
            val key = item.getString("aes_key") ?: ""
            val secret = item.getString("api_secret") ?: ""
            if (key.isEmpty() || secret.isEmpty()) return false
            PayloadCipher.setKey(key)
            ApiConfig.setApiSecret(secret)
            // The timestamp moves only after both the key and the secret are stored, so a partial
            // response never extends the reuse window.
            lastSecurityConfigTime = now
            true
        } catch (e: Throwable) {
            AppLogger.log(TAG, "获取安全密钥失败: ${e.message}")
            false
        }
    }

    /** 拉取当前期号（投注必需 expect），失败返回空串。 */
    private fun fetchCurrentIssue(biaoshi: String): String {
        // An empty game code skips the request; an empty return makes the caller count that item
        // as failed.
        if (TextUtils.isEmpty(biaoshi)) return ""
        return try {
            val raw = OkGoBridge.request(
                "Caipiao.GetCurrentIssue",
                mapOf("game_code" to biaoshi),
                "Caipiao.GetCurrentIssue"
            ) ?: return ""
            val json = JSON.parseObject(raw) ?: return ""
            if (!json.containsKey("ret") || json.getIntValue("ret") != 200) return ""
            val data = json.getJSONObject("data") ?: return ""
            if (data.getIntValue("code") != 0) return ""
            // Reads data.info.item.benqihao; a missing level at any point yields an empty string.
            data.getJSONObject("info")?.getJSONObject("item")?.getString("benqihao") ?: ""
        } catch (e: Throwable) {
            AppLogger.log(TAG, "获取当前期号失败: ${e.message}")
            ""
        }
    }

    /**
     * 单笔投注（在 IO 线程调用）。
     * 金额与投注内容加密，请求号幂等核对；规则拒绝时释放请求键，结果未知时由调用方决定。
     */
    private fun submitBet(tzBean: TzBean, expect: String, uid: String, token: String): BetOutcome {
        // These early FAIL returns happen before any request key exists, so there is nothing to
        // release.
        if (TextUtils.isEmpty(tzBean.id) || TextUtils.isEmpty(tzBean.biaoshi)) {
            return BetOutcome(BetStatus.FAIL, "玩法信息不完整")
        }
        // "15" parses to 15.0; text that is not a number, or a value of 0 or less, fails the item.
        val money = tzBean.sumPrice.toDoubleOrNull() ?: return BetOutcome(BetStatus.FAIL, "投注金额无效")
        if (money <= 0.0) return BetOutcome(BetStatus.FAIL, "投注金额无效")
        // ruleType picks what is sent as the value: nothing, the item id, or the game result.
        val value = when (tzBean.ruleType) {
            "none" -> ""
            "string" -> tzBean.id
            else -> tzBean.gameResult
        }
        // Unix time in seconds, which is both signed and sent.
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        // 加密金额与投注内容，失败则不提交
        val amount: String
        val cipherValue: String
        try {
            // Locale.US keeps the decimal point a dot on every device, so 15.0 becomes "15.00"
            // before encryption.
            amount = PayloadCipher.encrypt(String.format(Locale.US, "%.2f", money))
            cipherValue = PayloadCipher.encrypt(value)
        } catch (e: Throwable) {
            AppLogger.log(TAG, "投注内容加密失败: ${e.message}")
            return BetOutcome(BetStatus.FAIL, "安全密钥未初始化，请重试")
        }
        // 幂等请求键（明文拼接），提交前核对本地记录
        val requestKey = "${tzBean.biaoshi}|$uid|${tzBean.id}|$value|${String.format(Locale.US, "%.2f", money)}|$expect"
        val keyCheck = RequestDedup.check(requestKey, expect)
        // A confirmed key returns a replayed success without any network call.
        if (keyCheck.isConfirmed()) {
            return BetOutcome(BetStatus.SUCCESS, replayed = true, replayFlagKnown = true, requestKey = requestKey)
        }
        // An expired key returns UNKNOWN with expiredGate, which stops the caller's loop and leads
        // to the record-check toast.
        if (keyCheck.isExpired()) {
            return BetOutcome(
                BetStatus.UNKNOWN,
                msg = "上次投注结果未确认已超过10分钟，请先到投注记录核实后再投注",
                expiredGate = true
            )
        }
        val reused = keyCheck.isReused()
        // The same requestId is signed and sent, so both must come from this one check.
        val requestId = keyCheck.requestId()
        val signData =
            try {
                // The argument order matches the request parameters, with beishu fixed at "1".
                SignatureSigner.sign(
                    ApiConfig.getApiSecret(),
                    uid,
                    tzBean.biaoshi,
                    tzBean.id,
                    "1",
                    amount,
                    cipherValue,
                    expect,
                    timestamp,
                    requestId
                )
            } catch (e: Exception) {
                AppLogger.log(TAG, "SubmitBet 签名失败: ${e.message}")
                return BetOutcome(BetStatus.FAIL, "安全密钥初始化失败，请重试")
            }
        val params = mapOf(
            "uid" to uid,
            "token" to token,
            "game_code" to tzBean.biaoshi,
            "wanfaxiid" to tzBean.id,
            "beishu" to "1",
            "money" to amount,
            "value" to cipherValue,
            "expect" to expect,
            "timestamp" to timestamp,
            "sign" to signData,
            "sub_type" to "",
            "request_id" to requestId
        )
        // A null response counts as unknown, and the key is kept for later reconciliation.
        val raw = OkGoBridge.submit("Caipiao.SubmitBet", params, "Caipiao.SubmitBet", 0)
            ?: return BetOutcome(BetStatus.UNKNOWN, "网络异常")
        return try {
            val json = JSON.parseObject(raw) ?: return BetOutcome(BetStatus.UNKNOWN, "响应解析失败")
            if (!json.containsKey("ret")) return BetOutcome(BetStatus.UNKNOWN, "响应格式异常")
            val ret = json.getIntValue("ret")
            if (ret != 200) {
                // A ret of 500 or higher counts as unknown and keeps the key; any other non-200
                // ret is treated as a rule rejection.
                if (ret >= 500) return BetOutcome(BetStatus.UNKNOWN, "服务端异常")
                RequestDedup.release(requestKey) // 规则拒绝：释放请求键，允许重试
                return BetOutcome(BetStatus.FAIL, msg = json.getString("msg") ?: "投注失败")
            }
            val data = json.getJSONObject("data") ?: return BetOutcome(BetStatus.UNKNOWN, "响应格式异常")
            when (data.getIntValue("code")) {
                0 -> {
                    var replayed = false
                    var replayFlagKnown = false
                    runCatching {
                        val info = data.getJSONObject("info")
                        // runCatching keeps a malformed info object from failing the bet; in that
                        // case both flags stay false.
                        if (info != null && (info.containsKey("replayed") || info.containsKey("idempotent_hit"))) {
                            replayFlagKnown = true
                            // Either flag marks a replay, for example info {"idempotent_hit":1}
                            // gives replayFlagKnown=true and replayed=true.
                            replayed = info.getBooleanValue("replayed") || info.getIntValue("idempotent_hit") == 1
                        }
                    }
                    BetOutcome(
                        BetStatus.SUCCESS,
                        reused = reused,
                        replayed = replayed,
                        replayFlagKnown = replayFlagKnown,
                        requestKey = requestKey
                    )
                }
                // 结果未知：保留请求键供核对
                409, 500, 503 -> BetOutcome(BetStatus.UNKNOWN, msg = data.getString("msg") ?: "结果未知")
                else -> {
                    // Any other code is a definite rejection, so the key is released and the bet
                    // may be retried.
                    RequestDedup.release(requestKey) // 规则拒绝：释放请求键，允许重试
                    BetOutcome(BetStatus.FAIL, msg = data.getString("msg") ?: "投注失败")
                }
            }
        } catch (e: Throwable) {
            // Because a 200 response may already have charged the bet, a parse failure counts as
            // unknown rather than failed.
            AppLogger.log(TAG, "解析投注响应失败: ${e.message}")
            BetOutcome(BetStatus.UNKNOWN, "响应解析失败")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView must be assigned before bindViews, which reads it.
        rootView = inflater.inflate(R.layout.dialog_live_confirm_touzhu, container, false)
        bindViews()
        return rootView
    }

    // 设置Dialog
    override fun onStart() {
        super.onStart()
        // 设置父容器透明
        val parent = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parent?.background = ColorDrawable(Color.TRANSPARENT)
        // 设置高度
        parent?.layoutParams?.height = DensityUtil.dp2px(469)
        // Tells the host which game the first item belongs to; this requires mList to be
        // non-empty.
        val host = requireActivity()
        when (host) {
            is LiveActivity -> host.sendGameInfo(mList[0].biaoshi)
            is LiveGameHost -> host.sendGameInfo(mList[0].biaoshi)
        }
    }

    // 销毁视图时取消 HTTP 请求
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the two requests by tag so their callbacks do not touch rootView after the view
        // is destroyed.
        CommonHttpApi.cancel("Get_Beishu")
        CommonHttpApi.cancel("getBalance")
    }

    // 关闭弹窗
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the host's current game differs from the first item's biaoshi, the host is asked to
        // switch to it.
        val host = requireActivity()
        // 确认当前游戏
        if (host is LiveGameHost && !TextUtils.equals(host.getLiveGameBiaoZhi(), mList[0].biaoshi)) host.sendChangeGameInfo(mList[0].biaoshi)
    }

    @SuppressLint("SetTextI18n")
    fun onIssueMessage(msg: String) {
        // Uses the first element of the "msg" array as a GameInfoBean and ignores it unless its
        // caipiao matches the first item's biaoshi.
        JSON.parseObject(msg)
            ?.getJSONArray("msg")
            ?.getJSONObject(0)
            ?.let { JSON.parseObject(it.toString(), GameInfoBean::class.java) }
            ?.takeIf { TextUtils.equals(it.caipiao, mList[0].biaoshi) }
            ?.let { result ->
                // 期号
                result.benqihao?.let { issue ->
                    mTitleText.text = requireContext().getString(R.string.bet_issue_title, issue)
                }
                // 倒计时
                result.daojishi?.let { time ->
                    countdownSeconds = time
                    // A countdown of 10 or less shows the closed text; otherwise it shows minutes
                    // and seconds, so 125 becomes "02:05".
                    if (time <= 10) {
                        mEndTimeText.text = getString(R.string.bet_issue_closed)
                    } else {
                        val num = String.format("%02d:%02d", time / 60, time % 60)
                        mEndTimeText.text = num
                    }
                }
            }
    }

    override fun onItemClick(item: Any, position: Int) {
        // Items from the multiplier list are cast to Beishu here.
        onBeishuSelected(item as Beishu, position)
    }

    /**
     * 选择倍数
     */
    fun onBeishuSelected(bean: Beishu, position: Int) {
        // 更新倍数
        multiplier = Integer.parseInt(bean.value)
        // 按新倍数重算每注金额
        val betItems = mutableListOf<TzBean>()
        // Each sumPrice becomes bettingPrice truncated to an int times the multiplier, so "2.5"
        // with multiplier 4 gives "8".
        betAdapter.currentList.forEach {
            betItems.add(it.copy(sumPrice = (it.bettingPrice.toFloat().toInt() * multiplier).toString()))
        }
        refreshSummary(betItems)
        betAdapter.submitList(betItems)
    }

    /** A game broadcast from the room's socket, raw: the same handling as onIssueMessage. */
    fun updateGameInfo(msg: String) {
        // Delegates unchanged, so both entry points share the matching and countdown rules.
        onIssueMessage(msg)
    }
}
