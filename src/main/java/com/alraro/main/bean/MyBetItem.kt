/*
 * Maps one bet record from JSON onto an immutable data class through fastjson, binding snake_case
 * keys to camelCase properties. Several properties also accept a second key through
 * alternateNames, so either payload shape fills the same field.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Defaults make every key optional: missing numbers read as 0, strings as empty, isMulti as false,
 * and multiCount as 1 rather than 0. A payload carrying tzcode and amount instead of bet_content
 * and bet_amount still fills betContent and betAmount.
 */
data class MyBetItem(
    @param:JSONField(name = "id") val id: Long = 0L,
    @param:JSONField(name = "trano") val trano: String = "",
    @param:JSONField(name = "user_id") val userId: Long = 0L,
    @param:JSONField(name = "game_code") val gameCode: String = "",
    @param:JSONField(name = "issue") val issue: String = "",
    @param:JSONField(name = "game_play_type", alternateNames = ["wanfaxiid"]) val gamePlayType: String = "",
    @param:JSONField(name = "bet_content", alternateNames = ["tzcode"]) val betContent: String = "",
    @param:JSONField(name = "bet_amount", alternateNames = ["amount"]) val betAmount: Double = 0.0,
    @param:JSONField(name = "odds") val odds: Double = 0.0,
    @param:JSONField(name = "status") val status: String = "",
    @param:JSONField(name = "bet_time", alternateNames = ["addtime"]) val betTime: String = "",
    @param:JSONField(name = "isdraw") val isdraw: Int = 0,
    @param:JSONField(name = "is_show") val isShow: Int = 0,
    @param:JSONField(name = "display_number") val displayNumber: String = "",
    @param:JSONField(name = "display_amount") val displayAmount: Double = 0.0,
    @param:JSONField(name = "is_multi") val isMulti: Boolean = false,
    @param:JSONField(name = "multi_count") val multiCount: Int = 1,
    @param:JSONField(name = "multi_numbers") val multiNumbers: String = "",
    @param:JSONField(name = "engine_type") val engineType: String = "",
    @param:JSONField(name = "play_name") val playName: String = "",
    @param:JSONField(name = "game_name") val gameName: String = "",
    @param:JSONField(name = "open_result") val openResult: String = ""
)
