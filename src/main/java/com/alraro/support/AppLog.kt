package com.alraro.support

/** The AI creation page's name for AppLogger's debug log. */
object AppLog {
    @JvmStatic
    fun d(tag: String, msg: String) = AppLogger.d(tag, msg)
}
