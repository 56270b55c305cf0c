/*
 * One balance record; each field has a default, so it can be built with no arguments.
 */
package com.alraro.main.bean

data class BalanceRecordBean(
    val id: Long = 0,
    val action: Int = 0,
    val type: Int = 0,
    val balance: String = "0.00",
    val touid: Long = 0,
    val orderid: Long = 0,
    val addtime: String = "",
    val addtime_ts: Long = 0
)
