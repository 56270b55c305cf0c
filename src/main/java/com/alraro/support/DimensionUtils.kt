package com.alraro.support

import androidx.compose.ui.unit.Dp

/**
 * Compose's Dp as the decompiled code names it: a Float at run time (the static factories return
 * that Float), boxed as this class where a Dp is held as an object (compared, coerced).
 */
class DimensionUtils private constructor(private val value: Float) : Comparable<DimensionUtils> {
    fun value(): Float = value

    fun unbox(): Float = value

    override fun compareTo(other: DimensionUtils): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is DimensionUtils && value.compareTo(other.value) == 0

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = Dp(value).toString()

    companion object {
        /** Dp(value): the Float it is at run time. */
        @JvmStatic
        fun dp(value: Int): Float = Dp(value.toFloat()).value

        @JvmStatic
        fun dp(value: Float): Float = Dp(value).value

        @JvmStatic
        fun dp(value: Double): Float = Dp(value.toFloat()).value

        @JvmStatic
        fun toDp(value: Float): Float = Dp(value).value

        /** Dp's constructor as the copied converters call it: the value unchanged. */
        @JvmStatic
        fun clamp(value: Float): Float = Dp(value).value

        @JvmStatic
        fun of(value: Float): DimensionUtils = DimensionUtils(value)

        @JvmStatic
        fun box(value: Float): DimensionUtils = DimensionUtils(value)

        /** The real boxed Dp, for values handed to Compose (an Animatable of Dp). */
        @JvmStatic
        fun wrap(value: Float): Dp? = Dp(value)
    }
}
