/*
 * Maps one JSON trend row: issue, hit string and an integer miss list.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class TrendRow(
    @JSONField(name = "issue") val issue: String = "",
    @JSONField(name = "hit") val hit: String = "",
    @JSONField(name = "miss") val miss: List<Int> = emptyList()
)
