/*
 * Maps one trend column, with key and label defaulting to empty strings and value to 0.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class TrendColumn(
    @JSONField(name = "key") val key: String = "",
    @JSONField(name = "label") val label: String = "",
    @JSONField(name = "value") val value: Int = 0
)
