/*
 * Binds the issue, open_result and open_time JSON keys to three String properties through
 * fastjson.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class LatestOpen(
    @JSONField(name = "issue") val issue: String = "",
    @JSONField(name = "open_result") val openResult: String = "",
    @JSONField(name = "open_time") val openTime: String = ""
)
