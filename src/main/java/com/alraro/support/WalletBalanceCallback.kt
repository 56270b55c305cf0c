package com.alraro.support

import androidx.compose.runtime.MutableState

/**
 * Takes the reply of CommonHttpApi.getBalanceFull into the member center: info[0] is the wallet
 * balance (two decimals), info[1] the diamond count. Other replies leave both unchanged.
 */
internal class WalletBalanceCallback(
    private val walletBalance: MutableState<String>,
    private val balance: MutableState<String>
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        if (code == 0 && info != null && info.size >= 2) {
            walletBalance.value = info[0] ?: "0"
            balance.value = info[1] ?: "0"
        }
    }
}
