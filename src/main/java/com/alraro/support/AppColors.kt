package com.alraro.support

/** App-wide colours as ARGB longs. */
object AppColors {
    /** The help sheet's highlighted title: the theme's orange accent. */
    @JvmStatic
    val highlight: Long
        get() = BettingTheme.getColor4Value()

    /** Bottom navigation bar: start of the centre button's and the top line's gradient (the theme's light purple). */
    @JvmStatic
    val gradientStart: Long
        get() = BettingTheme.getColor88Value()

    /** Bottom navigation bar: end of the centre button's and the top line's gradient (the theme's purple). */
    @JvmStatic
    val gradientEnd: Long
        get() = BettingTheme.getColor89Value()

    /** Bottom navigation bar: the outline stroked under the top line's gradient. */
    @JvmStatic
    val outline: Long
        get() = BettingTheme.getColor35Value()

    /** Bottom navigation bar: the selected tab's label. */
    @JvmStatic
    val selected: Long
        get() = BettingTheme.getColor1Value()

    /** Bottom navigation bar: unselected tab labels and the tint of their icons. */
    @JvmStatic
    val unselected: Long
        get() = BettingTheme.getColor62Value()
}
