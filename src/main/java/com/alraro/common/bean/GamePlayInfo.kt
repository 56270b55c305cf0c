/*
 * Groups three read-only lists that each default to empty; wanfa is nested, a list of Wanfa lists.
 */
package com.alraro.common.bean

data class GamePlayInfo(
    val coinimg: List<Coinimg> = listOf(),
    val sqkj: List<Sqkj> = listOf(),
    val wanfa: List<List<Wanfa>> = listOf()
)
