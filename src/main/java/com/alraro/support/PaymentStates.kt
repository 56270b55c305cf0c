@file:Suppress("UNCHECKED_CAST")

package com.alraro.support

import androidx.compose.runtime.MutableState
import com.alraro.main.bean.NobilityInfoBean

/**
 * The member center's states PaymentCallback is given (MemberCenter: paying, the nobility info, the
 * wallet balance and the diamond balance), each a MutableState of its own value type.
 */
internal typealias BooleanState = MutableState<*>

/** Sets a Boolean state (PaymentCallback's paying flag). */
internal fun writeBooleanState(state: BooleanState, value: Boolean) {
    (state as MutableState<Boolean>).value = value
}

/** PaymentCallback's reload of the nobility info into its state. */
internal fun RefreshNobilityCallback(nobilityInfo: BooleanState): ApiCallback =
    NobilityInfoCallback(nobilityInfo as MutableState<NobilityInfoBean?>)

/** PaymentCallback's reload of the wallet and diamond balances into their states. */
internal fun RefreshBalanceCallback(walletBalance: BooleanState, balance: BooleanState): ApiCallback =
    WalletBalanceCallback(walletBalance as MutableState<String>, balance as MutableState<String>)
