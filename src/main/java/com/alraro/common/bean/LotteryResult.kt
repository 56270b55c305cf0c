package com.alraro.common.bean

// 数据类，用于表示开奖记录
data class LotteryResult(
    val addtime: String,          // 添加时间
    val drawtime: String,         // 开奖时间
    val expect: String,           // 期号
    val id: String,               // 唯一标识
    val isdraw: String,           // 是否开奖
    val name: String,             // 彩种名称
    val opencode: String,         // 开奖号码
    val opentime: String,         // 开奖时间
    val remarks: String,          // 备注
    val source: String,           // 数据来源
    val sourcecode: String,       // 来源编码
    val title: String,            // 标题
    val k3_sum: Int? = null,     // 和值
    val k3_dice_1: Int? = null,  // 骰子1
    val k3_dice_2: Int? = null,  // 骰子2
    val k3_dice_3: Int? = null,  // 骰子3
    val k3_big: String? = null,   // 大
    val k3_small: String? = null, // 小
    val k3_odd: String? = null,   // 单
    val k3_even: String? = null,  // 双
    val k3_big_odd: String? = null,  // 大单
    val k3_big_even: String? = null, // 大双
    val k3_small_odd: String? = null, // 小单
    val k3_small_even: String? = null, // 小双
    val k3_extreme_big: String? = null,  // 极大
    val k3_extreme_small: String? = null, // 极小
    val k3_extreme_odd: String? = null,   // 极单
    val k3_extreme_even: String? = null,  // 极双
    val k3_three_same_all: String? = null, // 三同号通选
    val k3_two_same_all: String? = null,  // 二同号复选
    val k3_three_consecutive: String? = null, // 三连号通选
    val k3_three_different_all: String? = null, // 三不同号通选
    val k3_three_same_single: Int? = null, // 三同号单选
    val k3_two_same_double: Int? = null,  // 二同号单选
    val k3_single_dice: String? = null,   // 单骰号
    val k3_double_dice: Int? = null,      // 双骰号
    val k3_triple_dice: Int? = null       // 三骰号
)
