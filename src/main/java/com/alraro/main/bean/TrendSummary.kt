/*
 * Maps per-column trend statistics from JSON; snake_case keys such as max_streak bind to camelCase
 * properties through fastjson annotations.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class TrendSummary(
    @JSONField(name = "col")
    val col: String = "",
    @JSONField(name = "number")
    val number: Int = 0,
    @JSONField(name = "hits")
    val hits: Int = 0,
    @JSONField(name = "cur")
    val cur: Int = 0,
    @JSONField(name = "last")
    val last: Int? = null,
    @JSONField(name = "max")
    val max: Int = 0,
    @JSONField(name = "avg")
    val avg: Double = 0.0,
    @JSONField(name = "max_streak")
    val maxStreak: Int = 0,
    @JSONField(name = "last_issue")
    val lastIssue: String = "",
)
