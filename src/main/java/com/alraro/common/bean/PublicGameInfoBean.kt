/*
 * Mutable data holder whose properties all default to empty strings, except ct, which defaults to
 * null.
 */
package com.alraro.common.bean

data class PublicGameInfoBean(
    var _method_: String = "",
    var action: String = "",
    var ct: Ct? = null,
    var level: String = "",
    var money: String = "",
    var msgStr: String = "",
    var msgtype: String = "",
    var uid: String = "",
    var uname: String = ""
)
