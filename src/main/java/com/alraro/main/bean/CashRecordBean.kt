/*
 * Holds one record. Money and votes are strings defaulting to "0", and the field names carry no
 * annotations.
 */
package com.alraro.main.bean

data class CashRecordBean(
    val id: String = "",
    val money: String = "0",
    val votes: String = "0",
    val account: String = "",
    val type: String = "",
    val status: Int = 0,
    val addtime: String = "",
    val uptime: String = ""
)
