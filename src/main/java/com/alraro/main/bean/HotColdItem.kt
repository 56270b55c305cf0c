/*
 * One element of HotColdData.items; fastjson binds each field to its JSONField key, e.g. curMiss
 * to cur_miss, and type defaults to warm.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class HotColdItem(
    @JSONField(name = "num") val num: Int = 0,
    @JSONField(name = "count") val count: Int = 0,
    @JSONField(name = "rank") val rank: Int = 0,
    @JSONField(name = "ratio") val ratio: Double = 0.0,
    @JSONField(name = "cur_miss") val curMiss: Int = 0,
    @JSONField(name = "type") val type: String = "warm"
)
