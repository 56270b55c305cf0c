/*
 * Carries five string settings, each tied by @JSONField to a snake_case JSON key and defaulting to
 * an empty string when the constructor is given no value.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

data class SecurityConfigItem(
    @JSONField(name = "api_secret")
    val apiSecret: String = "",
    @JSONField(name = "aes_key")
    val aesKey: String = "",
    @JSONField(name = "aes_iv")
    val aesIv: String = "",
    @JSONField(name = "sync_api_key")
    val syncApiKey: String = "",
    @JSONField(name = "sign_salt")
    val signSalt: String = "",
)
