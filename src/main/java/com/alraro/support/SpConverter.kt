package com.alraro.support

/**
 * Int.sp as the decompiled code calls it: the packed Long a TextUnit is at run time (unit type Sp
 * in bits 32-39, the Float value's bits in the low 32, as ComposeCalls.textUnit reads it).
 */
object SpConverter {
    @JvmStatic
    fun sp(value: Int): Long = pack(value.toFloat())

    @JvmStatic
    fun toSp(value: Int): Long = pack(value.toFloat())

    @JvmStatic
    fun pack(value: Float): Long = 0x100000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
