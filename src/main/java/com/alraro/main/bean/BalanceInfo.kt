/*
 * Coin and frozen balances as decimal strings, read by fastjson from coin and frozen_balance.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class BalanceInfo(
    @JSONField(name = "coin")
    val coin: String = "0.00",

    @JSONField(name = "frozen_balance")
    val frozenBalance: String = "0.00"
)
