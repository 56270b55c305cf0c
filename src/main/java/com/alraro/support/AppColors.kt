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
}
