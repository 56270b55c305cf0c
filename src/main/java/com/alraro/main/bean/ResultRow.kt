package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 采集结果单行数据
 */
data class ResultRow(
    @JSONField(name = "issue") val issue: String = "",
    @JSONField(name = "values") val values: List<Int>? = null,
    @JSONField(name = "numbers") val numbers: List<Int>? = null,
    @JSONField(name = "sum") val sum: Int? = null,
    @JSONField(name = "special") val special: Int? = null,
)
