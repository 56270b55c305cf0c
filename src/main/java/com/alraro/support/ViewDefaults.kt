package com.alraro.support

/** Values a custom view uses when the layout sets no attribute: no rounding and no stroke. */
object ViewDefaults {
    @JvmStatic
    fun defaultCornerRadius(): Float = 0f

    @JvmStatic
    fun defaultStrokeWidth(): Float = 0f
}
