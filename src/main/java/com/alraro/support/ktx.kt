package com.alraro.support

/** View helpers the Kotlin screens call as ktx.x. */
@Suppress("ClassName")
object ktx {
    /** dp to whole pixels at the screen density. */
    fun dp(value: Int): Int = DensityUtil.dp2px(value)
}
