/*
 * Holds a set of string fields that each default to an empty string, plus a wanfa list of Wanfa2
 * items.
 */
package com.alraro.common.bean

/**
 * gameId, token, uid and zhuboid are fixed once built, the rest can be reassigned, and wanfa
 * defaults to null rather than an empty list.
 */
data class Ct(
     var allmoney: String = "",
     var beishu: String = "",
     var biaoshi: String = "",
    val gameId: String = "",
     var name: String = "",
     var title: String = "",
    val token: String = "",
    val uid: String = "",
     var wanfa: List<Wanfa2>? =null,
    val zhuboid: String = "",
    var zhushu:String="",
)
