package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 采集结果字段定义
 */
data class ResultColumn(
    @JSONField(name = "key") val key: String = "",
    @JSONField(name = "name") val name: String = "",
    @JSONField(name = "range") val range: List<Int> = emptyList(),
)
