package com.alraro.common.bean

/**
 * Holds five required, read-only strings; totalcoin is kept as text, not a number.
 */
data class MoneyRecordBean(
    val action: String,
    val id: String,
    val totalcoin: String,
    val type: String,
    val uid: String
)
