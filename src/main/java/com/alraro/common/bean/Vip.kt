package com.alraro.common.bean

/**
 * The user's VIP level, as the server's "vip" object gives it.
 */
data class Vip(
    val type: String
)
