package com.alraro.support

/** Number.sp as the decompiled code calls it: the packed Long a TextUnit is at run time. */
object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = SpConverter.pack(value.toFloat())

    @JvmStatic
    fun sp(value: Double): Long = SpConverter.pack(value.toFloat())
}
