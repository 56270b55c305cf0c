package com.alraro.common.bean

/**
 * One bet record of a getBetRecord page (Lottery.touzhurecord), read with Gson: the period, the
 * play and the pick, the stake at its odds, the state and when it was placed. Field names follow
 * the bet beans (Wanfa's wanfaname, name, peilv; the draw's expect, addtime).
 */
data class BettingRecordBean(
    val expect: String = "",
    val wanfaname: String = "",
    val name: String = "",
    val money: String = "",
    val peilv: String = "",
    val status: String = "",
    val addtime: String = ""
)
