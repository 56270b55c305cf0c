/*
 * Groups an integer ret, a msg string and a Data value, all read-only.
 */
package com.alraro.common.bean

data class TzResult(
        val `data`: Data,
        val msg: String,
        val ret: Int
)
