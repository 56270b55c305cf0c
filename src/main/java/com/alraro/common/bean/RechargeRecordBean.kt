/*
 * Immutable recharge record; every field, coin amounts and status included, is a required String
 * with no default.
 */
package com.alraro.common.bean

data class RechargeRecordBean
    (
    val addtime: String,
    val ambient: String,
    val coin: String,//金币
    val coin_give: String,//赠送金币
    val id: String,
    val money: String,
    val orderno: String,
    val status: String,
    val touid: String,
    val trade_no: String,
    val type: String,
    val uid: String)
