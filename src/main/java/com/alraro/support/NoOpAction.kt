package com.alraro.support

/** 默认的 no-op 回调 */
object NoOpAction : (Any?) -> Any? { override fun invoke(item: Any?): Nothing? = null }
