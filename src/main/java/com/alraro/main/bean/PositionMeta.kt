package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 彩种位置元数据
 */
data class PositionMeta(
    @JSONField(name = "key") val key: String = "",
    @JSONField(name = "name") val name: String = "",
    @JSONField(name = "range") val range: List<Int> = emptyList(),
)
