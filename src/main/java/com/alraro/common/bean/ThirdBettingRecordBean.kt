/*
 * Holds one betting record as eighteen read-only String fields; amounts such as turnover, payout
 * and commission stay text, so callers must parse them before doing arithmetic.
 */
package com.alraro.common.bean

data class ThirdBettingRecordBean(
    val aioid: String,
    val bet: String,
    val bet_detail: String,
    val commission: String,
    val end_time: String,
    val gameid: String,
    val id: String,
    val match_time: String,
    val p_share: String,
    val p_win: String,
    val payout: String,
    val product: String,
    val ref_no: String,
    val site: String,
    val start_time: String,
    val status: String,
    val turnover: String,
    val uid: String
)
