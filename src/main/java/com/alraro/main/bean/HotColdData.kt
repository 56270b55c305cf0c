package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/** 冷热分布数据。 */
data class HotColdData(
    @JSONField(name = "hot") val hot: Map<String, Int> = emptyMap(),
    @JSONField(name = "cold") val cold: Map<String, Int> = emptyMap(),
    @JSONField(name = "warm") val warm: Map<String, Int> = emptyMap(),
    @JSONField(name = "window") val window: Int = 50,
    @JSONField(name = "mode") val mode: String = "rank",
    @JSONField(name = "hot_n") val hotN: Int = 3,
    @JSONField(name = "cold_n") val coldN: Int = 3,
    @JSONField(name = "mean") val mean: Double = 0.0,
    @JSONField(name = "items") val items: List<HotColdItem> = emptyList(),
    @JSONField(name = "position") val position: PositionMeta? = null,
    @JSONField(name = "positions") val positions: List<PositionMeta> = emptyList(),
    @JSONField(name = "omission_levels") val omissionLevels: List<Int> = emptyList()
)
