/*
 * Holds a user profile read from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName. Counts, levels and flags such as consumption, level and issuper are kept as
 * strings defaulting to "0", while text fields default to empty.
 */
package com.alraro.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON keep these defaults, and liang and vip stay null when absent.
 */
data class Userinfo(
    @SerializedName("avatar")
    val avatar: String = "",//头像
    @SerializedName("avatar_thumb")
    val avatar_thumb: String = "",//头像缩略图
    @SerializedName("birthday")
    val birthday: String = "",//生日
    @SerializedName("city")
    val city: String = "",//城市
    @SerializedName("consumption")
    val consumption: String = "0",//消费
    @SerializedName("id")
    val id: String = "",
    @SerializedName("issuper")
    val issuper: String = "0",//是否超管
    @SerializedName("level")
    val level: String = "0",//等级
    @SerializedName("level_anchor")
    val level_anchor: String = "0",//主播等级
    @SerializedName("liang")
    val liang: Liang? = null,//靓值
    @SerializedName("province")
    val province: String = "",
    @SerializedName("sex")
    val sex: String = "0",
    @SerializedName("signature")
    val signature: String = "",//签名
    @SerializedName("user_nicename")
    val user_nicename: String = "",//昵称
    @SerializedName("vip")
    val vip: Vip? = null,
    @SerializedName("votestotal")
    val votestotal: String = "0"//映票数
)
