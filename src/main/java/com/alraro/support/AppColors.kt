package com.alraro.support

/** App-wide colours as ARGB longs. */
object AppColors {
    /** The help sheet's highlighted title: the theme's orange accent. */
    @JvmStatic
    val highlight: Long
        get() = BettingTheme.getColor4Value()
}
