/*
 * Holds a result-matrix payload read through fastjson, with @JSONField tying each property to its
 * snake_case JSON key; view, layout and periods default to "result", "result_matrix" and 30, and
 * the lists default to empty.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class ResultTrendData(
    @JSONField(name = "view") val view: String = "result",
    @JSONField(name = "layout") val layout: String = "result_matrix",
    @JSONField(name = "periods") val periods: Int = 30,
    @JSONField(name = "latest_issue") val latestIssue: String = "",
    @JSONField(name = "columns") val columns: List<ResultColumn> = emptyList(),
    @JSONField(name = "rows") val rows: List<ResultRow> = emptyList(),
    @JSONField(name = "positions") val positions: List<PositionMeta> = emptyList(),
)
