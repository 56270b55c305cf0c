/*
 * Pairs a required integer code with a required message string.
 */
package com.alraro.common.bean

data class Data(
    val code: Int,
    val msg: String
)
