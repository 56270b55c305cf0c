/*
 * Carries one issue's record read from JSON by fastjson; every field defaults to an empty string
 * when absent.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class TrendDataItem(
    @JSONField(name = "issue")
    val issue: String = "",
    @JSONField(name = "open_result")
    val openResult: String = "",
    @JSONField(name = "open_time")
    val openTime: String = "",
    @JSONField(name = "status")
    val status: String = ""
)
