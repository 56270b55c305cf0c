package com.alraro.support

import androidx.compose.runtime.MutableState
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.NobilityInfoBean

/**
 * The member center's purchase reply. Paying ends whichever callback runs. On success the local
 * user's nobility is synced from info[0], then the nobility info and both balances are fetched
 * again.
 */
internal class NobilityBuyCallback(
    private val isPaying: MutableState<Boolean>,
    private val nobilityInfo: MutableState<NobilityInfoBean?>,
    private val walletBalance: MutableState<String>,
    private val balance: MutableState<String>
) : ApiCallback() {

    override fun onError() {
        isPaying.value = false
        ToastUtil.show("网络错误，请重试")
    }

    override fun onFinish() {
        isPaying.value = false
        super.onFinish()
    }

    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        isPaying.value = false
        if (code == 0) {
            ToastUtil.show(if (msg.isNullOrEmpty()) "购买成功" else msg)
            runCatching {
                val jo = info?.firstOrNull()?.let { JSON.parseObject(it) }
                if (jo != null) {
                    syncNobility(jo.getString("nobility_id")?.toIntOrNull() ?: 0, jo.getString("expiretime") ?: "")
                }
            }
            Dispatcher.getNobilityInfo(NobilityInfoCallback(nobilityInfo))
            CommonHttpApi.getBalanceFull(WalletBalanceCallback(walletBalance, balance))
        } else {
            ToastUtil.show(if (msg.isNullOrEmpty()) "购买失败" else msg)
        }
    }
}
