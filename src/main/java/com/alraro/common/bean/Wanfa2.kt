/*
 * A mutable data holder whose string fields default to empty. fastjson maps the JSON key rule_type
 * to ruleType, and isSelected defaults to true.
 */
package com.alraro.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class Wanfa2(
    var biaoshi : String = "",
    var caipiao_id : String = "",
    var coin : String = "",
    var gameName : String = "",
    var gameid : String = "",
    var id : String = "",
    var isSelected: Boolean = true,
    var name : String = "",
    var peilv : String = "",
    var wanfa_id : String = "",
    var wanfaname : String = "",
    @JSONField(name = "rule_type") var ruleType : String = ""
)
