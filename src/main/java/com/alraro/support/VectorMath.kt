package com.alraro.support

import androidx.compose.ui.geometry.Offset

/**
 * Compose's Offset as its packed long (x float bits in the high word, y in the low word): the
 * value-class calls javac can't make, written out.
 */
object VectorMath {
    @JvmField
    val Companion = VectorMathCompanion()

    /** The same companion, under the lower-case name some callers use. */
    @JvmField
    val companion = Companion

    @JvmStatic fun constructorImpl(packed: Long): Long = packed

    @JvmStatic fun offsetOf(packed: Long): Long = packed

    @JvmStatic fun packVector(packed: Long): Long = packed

    @JvmStatic fun packFloats(packed: Long): Long = packed

    @JvmStatic fun pack(packed: Long): Long = packed

    @JvmStatic fun fromPacked(packed: Long): Long = packed

    /** The boxed Offset, for lists of offsets. */
    @JvmStatic fun boxOffset(packed: Long): Any = Offset(packed)

    @JvmStatic fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

    @JvmStatic fun minus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

    /** Offset.Companion: Zero is (0, 0). */
    class VectorMathCompanion {
        val zero: Long get() = Offset.Zero.packedValue
    }
}
