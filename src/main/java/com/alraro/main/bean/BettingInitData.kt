/*
 * Holds one parsed record made of scalar fields, a list of PlayConfig entries and an optional
 * LatestOpen. Each property carries a fastjson annotation that binds it to its JSON key, such as
 * is_open or closed_msg.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys absent from
 * the JSON keep these values, and status and isOpen start at 1 rather than 0.
 */
data class BettingInitData(
    @JSONField(name = "id") val id: Int = 0,
    @JSONField(name = "biaoshi") val biaoshi: String = "",
    @JSONField(name = "name") val name: String = "",
    @JSONField(name = "icon") val icon: String = "",
    @JSONField(name = "status") val status: Int = 1,
    @JSONField(name = "is_open") val isOpen: Int = 1,
    @JSONField(name = "closed_msg") val closedMsg: String = "",
    @JSONField(name = "expect") val expect: String = "",
    @JSONField(name = "next_expect") val nextExpect: String = "",
    @JSONField(name = "open_time") val openTime: String = "",
    @JSONField(name = "close_time") val closeTime: String = "",
    @JSONField(name = "odds") val odds: List<PlayConfig> = emptyList(),
    @JSONField(name = "latest_open") val latestOpen: LatestOpen? = null,
    @JSONField(name = "minites") val minites: Int = 0,
    @JSONField(name = "expects") val expects: Int = 0
)
