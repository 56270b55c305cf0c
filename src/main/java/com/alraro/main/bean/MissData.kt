/*
 * Fastjson-bound miss data that reuses the window, items, position, positions and omission_levels
 * keys of HotColdData.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Unlike HotColdData, window defaults to 100 rather than 50, and sort defaults to cur.
 */
data class MissData(
    @JSONField(name = "miss") val miss: Map<String, Int> = emptyMap(),
    @JSONField(name = "window") val window: Int = 100,
    @JSONField(name = "sort") val sort: String = "cur",
    @JSONField(name = "items") val items: List<MissItem> = emptyList(),
    @JSONField(name = "position") val position: PositionMeta? = null,
    @JSONField(name = "positions") val positions: List<PositionMeta> = emptyList(),
    @JSONField(name = "omission_levels") val omissionLevels: List<Int> = emptyList()
)
