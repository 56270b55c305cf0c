/*
 * Handles the result of a payment request. The loading flag is cleared on error, on finish and on
 * any success code. Only code 0 syncs the nobility data parsed from the first info entry and then
 * refreshes the nobility and balance states; any other code only shows a failure toast.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON

internal class PaymentCallback(
    private val loadingState: BooleanState,
    private val nobilityState: BooleanState,
    private val balanceState: BooleanState,
    private val payTypeState: BooleanState
) : ApiCallback() {

    override fun onError() {
        AppLogger.debug("MemberCenter", "支付请求 onError 被调用")
        writeBooleanState(loadingState, false)
        ToastUtil.show("网络错误，请重试")
    }

    /**
     * Clearing the flag here as well resets it whichever of the callbacks fire.
     */
    override fun onFinish() {
        writeBooleanState(loadingState, false)
        super.onFinish()
    }

    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        val infoStr = info?.contentToString()
        AppLogger.debug("MemberCenter", "支付回调: code=$code, msg=$msg, info=$infoStr")
        writeBooleanState(loadingState, false)
        if (code == 0) {
            ToastUtil.show(msg ?: "购买成功")
            // runCatching swallows JSON parse failures, so the refreshes below still run; a
            // missing or non-numeric nobility_id becomes 0.
            runCatching {
                val jo = info?.firstOrNull()?.let { JSON.parseObject(it) }
                if (jo != null) {
                    syncNobility(
                        nobilityId = jo.getString("nobility_id")?.toIntOrNull() ?: 0,
                        expire = jo.getString("expiretime")
                    )
                }
            }
            // The refreshes run even when info is null, empty or cannot be parsed.
            ApiClient2.execute(RefreshNobilityCallback(nobilityState))
            CommonHttpApi.getBalanceFull(RefreshBalanceCallback(balanceState, payTypeState))
        } else {
            ToastUtil.show(msg ?: "购买失败")
        }
    }
}
