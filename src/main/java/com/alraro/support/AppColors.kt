package com.alraro.support

/** App-wide colours as ARGB longs. */
object AppColors {
    /** The help sheet's highlighted title: the theme's orange accent. */
    @JvmStatic
    val highlight: Long
        get() = BettingTheme.getColor4Value()

    /** The bottom bar's gradient (center button, notch line): start. */
    val gradientStart: Long
        get() = 0xFFFF7A45_00000000UL.toLong()

    /** The bottom bar's gradient: end. */
    val gradientEnd: Long
        get() = 0xFFFF3D7F_00000000UL.toLong()

    /** The selected tab's label. */
    val selected: Long
        get() = 0xFFFF3D7F_00000000UL.toLong()

    /** The unselected tabs' icons and labels. */
    val unselected: Long
        get() = 0xFF999999_00000000UL.toLong()

    /** The outline under the bottom bar's notch line. */
    val outline: Long
        get() = 0x1A000000_00000000UL.toLong()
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
