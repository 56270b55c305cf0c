package com.alraro.common.bean

/**
 * One coin of the game's "coinimg" list; coin is the amount as a string, parsed where a number is
 * needed.
 */
data class Coinimg(
    val coin: String = ""
)
