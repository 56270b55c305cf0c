/*
 * Describes a number-trend payload read through fastjson, with @JSONField tying each property to
 * its snake_case JSON key.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * position defaults to null apart from the positions list, so readers must handle its absence;
 * layout and dim default to "number_trend" and "number", periods to 30, latestIssue to an empty
 * string, and the remaining lists to empty.
 */
data class TrendData(
    @JSONField(name = "layout") val layout: String = "number_trend",
    @JSONField(name = "dim") val dim: String = "number",
    @JSONField(name = "supported_dims") val supportedDims: List<String> = emptyList(),
    @JSONField(name = "position") val position: PositionMeta? = null,
    @JSONField(name = "positions") val positions: List<PositionMeta> = emptyList(),
    @JSONField(name = "periods") val periods: Int = 30,
    @JSONField(name = "latest_issue") val latestIssue: String = "",
    @JSONField(name = "columns") val columns: List<TrendColumn> = emptyList(),
    @JSONField(name = "rows") val rows: List<TrendRow> = emptyList(),
    @JSONField(name = "summary") val summary: List<TrendSummary> = emptyList(),
    @JSONField(name = "omission_levels") val omissionLevels: List<Int> = emptyList(),
)
