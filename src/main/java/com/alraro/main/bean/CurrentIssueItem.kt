/*
 * Holds four string fields bound by fastjson to keys of the same names, with all times kept as
 * unparsed strings.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class CurrentIssueItem(
    @JSONField(name = "benqihao") val benqihao: String = "",
    @JSONField(name = "nextqihao") val nextqihao: String = "",
    @JSONField(name = "kaitime") val kaitime: String = "",
    @JSONField(name = "fengtime") val fengtime: String = ""
)
