package com.alraro.support

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Alignment2 by bias (-1 start/top, 0 centre, 1 end/bottom), placed by Compose's BiasAlignment.
 * Sizes and the result are packed longs (x or width in the high word).
 */
class AlignmentImpl(horizontalBias: Float, verticalBias: Float) : Alignment2 {
    private val bias = BiasAlignment(horizontalBias, verticalBias)

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val offset = bias.align(unpack(size), unpack(space), layoutDirection)
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
    }

    class HorizontalImpl(bias: Float) : Alignment2.Horizontal {
        private val alignment = BiasAlignment.Horizontal(bias)

        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int =
            alignment.align(size, space, layoutDirection)
    }

    class VerticalImpl(bias: Float) : Alignment2.Vertical {
        private val alignment = BiasAlignment.Vertical(bias)

        override fun align(size: Int, space: Int): Int = alignment.align(size, space)
    }
}

private fun unpack(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())
