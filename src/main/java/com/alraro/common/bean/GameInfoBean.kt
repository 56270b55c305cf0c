/*
 * Holds nine read-only fields that all default to null, so an instance can be built with any of
 * them omitted.
 */
package com.alraro.common.bean

/**
 * Readers must null-check every field before use, including the Int fields daojishi, num, shangci
 * and zhouqi.
 */
data class GameInfoBean(
        val _method_: String? = null,
        val benqihao: String? = null,
        val caipiao: String? = null,
        val daojishi: Int? = null,
        val lastqihao: String? = null,
        val num: Int? = null,
        val shangci: Int? = null,
        val zhouqi: Int? = null,
        val zhuangtai: String? = null
)
