/*
 * Holds one lottery play option with its odds. It carries no serialization annotations, so any
 * mapping uses the property names as written.
 */
package com.alraro.common.bean

/**
 * isChecked is the only mutable property, for selection state. The numeric limits stay null unless
 * given.
 */
data class Wanfa(
    val caipiao_id: String = "",//彩票类型
    val id: String = "",
    val name: String = "",
    val peilv: String = "",//赔率
    val wanfa_id: String = "",//玩法ID
    val wanfaname: String = "",//玩法名字
    var isChecked: Boolean = false,
    val rule_type: String?=null,
    val min: Int?=null,
    val max: Int?=null,
    val count: Int?=null,
    val ball_count: Int?=null,
    val start_number: Int?=null
)
