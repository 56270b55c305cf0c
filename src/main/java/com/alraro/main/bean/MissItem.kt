/*
 * Holds one JSON record of integer counters, an average and an issue string, bound to its keys
 * through fastjson field names.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field has a default, so an absent key yields zero or empty, except last, which stays null.
 */
data class MissItem(
    @param:JSONField(name = "num") val num: Int = 0,
    @param:JSONField(name = "cur") val cur: Int = 0,
    @param:JSONField(name = "last") val last: Int? = null,
    @param:JSONField(name = "max") val max: Int = 0,
    @param:JSONField(name = "avg") val avg: Double = 0.0,
    @param:JSONField(name = "last_issue") val lastIssue: String = ""
)
