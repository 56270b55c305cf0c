package com.alraro.support

/**
 * One entry of the promote page's profit list; type is the entry's description.
 */
data class ProfitRecord(
    val id: Int,
    val amount: Double,
    val type: String,
    val time: String
)
