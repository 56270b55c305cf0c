/*
 * Holds one video feed entry as the server sends it, mapped from JSON by Gson through the
 * @SerializedName keys. Every field except userinfo is a String, so counters such as likes, views
 * and comments, and yes-or-no flags such as islike, isvip and is_ad, arrive as text and must be
 * parsed or compared as text by callers. The default values give an entry with no ads, no
 * interactions and zero counts, except status, which defaults to "1".
 */
package com.alraro.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, which means a key absent from the JSON keeps the default shown here rather than
 * being left unset.
 */
data class VideoBean(
    /*广告链接*/
    @SerializedName("ad_url")  val ad_url: String = "",
    @SerializedName("addtime")  val addtime: String = "",
    @SerializedName("anyway")  val anyway: String = "",
    @SerializedName("avatar")  val avatar: String = "",
    @SerializedName("city")  val city: String = "",
    /*是否是vip*/
    @SerializedName("isvip")  val isvip: String = "0",
    @SerializedName("classid")  val classid: String = "", //分类
    /*评论数*/
    @SerializedName("comments")  val comments: String = "0",
    @SerializedName("datetime")  val datetime: String = "",
    @SerializedName("goods_type")  val goods_type: String = "0",
    /*商品ID*/
    @SerializedName("goodsid")  val goodsid: String = "0", //商品ID
    /*商品链接地址*/
    @SerializedName("href")  val href: String = "",
    /*商品链接地址*/
    @SerializedName("href_w")  val href_w: String = "",
    @SerializedName("id")  val id: String = "",
    /*是否广告*/
    @SerializedName("is_ad")  val is_ad: String = "0", //是否广告
    /*是否关注*/
    @SerializedName("isattent")  val isattent: String = "0", //是否关注
    /*是否点赞*/
    @SerializedName("islike")  val islike: String = "0", //是否点赞
    /*是否点踩*/
    @SerializedName("isstep")  val isstep: String = "0", //是否点踩
    /*是否收藏*/
    @SerializedName("iscollect")  val iscollect: String = "0",
    @SerializedName("lat")  val lat: String = "",
    @SerializedName("likes")  val likes: String = "0", //点赞数
    @SerializedName("lng")  val lng: String = "",
    @SerializedName("music_id")  val music_id: String = "0",
    @SerializedName("shares")  val shares: String = "0", //分享数
    @SerializedName("status")  val status: String = "1", //显示状态
    @SerializedName("steps")  val steps: String = "0", //点踩数
    @SerializedName("thumb")  val thumb: String = "", //封面
    @SerializedName("thumb_s")  val thumb_s: String = "", //小封面
    /*视频标题*/
    @SerializedName("title")  val title: String = "",
    /*视频类型*/
    @SerializedName("type")  val type: String = "0", //视频类型
    /*视频发布者的用户id*/
    @SerializedName("uid")  val uid: String = "",
    @SerializedName("user_nicename")  val user_nicename: String = "",
    @SerializedName("userinfo")  val userinfo: Userinfo? = null,
    /*视频播放次数*/
    @SerializedName("views")  val views: String = "0", //点击数
    /*视频播放地址*/
    @SerializedName("playback_endpoint")  val playback_endpoint: String = "",
    /*ai分类*/
    @SerializedName("ai_category")  val ai_category: String = "",
)
