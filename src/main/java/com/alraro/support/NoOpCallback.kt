package com.alraro.support

/** 默认的 no-op 回调 */
object NoOpCallback : Callback<Any?>(), (Any?) -> Any? { override fun callback(obj: Any?) {} override fun invoke(item: Any?): Nothing? = null }
