package com.alraro.common.bean

/**
 * One bet multiple of the getBeishu reply; value is the multiple as a string.
 */
data class Beishu(
    val value: String = ""
)
