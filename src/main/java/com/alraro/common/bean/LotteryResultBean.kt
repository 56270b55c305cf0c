/*
 * Holds one lottery draw record: twelve required fields, all strings, followed by optional K3
 * fields that are either whole-number or string values.
 */
package com.alraro.common.bean

/**
 * Being a data class, equality, hashCode, toString and copy cover every constructor property,
 * including the K3 ones. All the K3 properties are nullable and default to null, so a record can
 * be built from the twelve base fields alone. Any K3 value that is not supplied simply stays null.
 */
data class LotteryResultBean(
    val addtime: String,
    val drawtime: String,
    val expect: String,
    val id: String,
    val isdraw: String,
    val name: String,
    val opencode: String,
    val opentime: String,
    val remarks: String,
    val source: String,
    val sourcecode: String,
    val title: String,

    // K3 相关字段
    val k3_sum: Int? = null,
    val k3_dice_1: Int? = null,
    val k3_dice_2: Int? = null,
    val k3_dice_3: Int? = null,
    val k3_big: String? = null,
    val k3_small: String? = null,
    val k3_odd: String? = null,
    val k3_even: String? = null,
    val k3_big_odd: String? = null,
    val k3_big_even: String? = null,
    val k3_small_odd: String? = null,
    val k3_small_even: String? = null,
    val k3_extreme_big: String? = null,
    val k3_extreme_small: String? = null,
    val k3_extreme_odd: String? = null,
    val k3_extreme_even: String? = null,
    val k3_three_same_all: String? = null,
    val k3_two_same_all: String? = null,
    val k3_three_consecutive: String? = null,
    val k3_three_different_all: String? = null,
    val k3_three_same_single: Int? = null,
    val k3_two_same_double: Int? = null,
    val k3_single_dice: String? = null,
    val k3_double_dice: Int? = null,
    val k3_triple_dice: Int? = null
)
