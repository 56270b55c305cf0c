package com.alraro.common.bean

/**
 * All fields have defaults, so it can be built with no arguments.
 */
data class Sqkj (
    val expect: String= "",  //期号
    val name: String= "",  //彩种名称
    val opencode: String= "",  //开奖号码
    val title: String= "",  //标题
)
