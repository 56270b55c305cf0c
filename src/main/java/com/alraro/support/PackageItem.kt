package com.alraro.support

/**
 * One nobility package card of the member centre; prices are the strings as shown, days the
 * package's length and iconRes its badge.
 */
data class PackageItem(
    val id: String,
    val name: String,
    val price: String,
    val firstPrice: String,
    val renewPrice: String,
    val originalPrice: String,
    val days: Int,
    val giftDiamond: String,
    val iconRes: Int
)
