package com.alraro.support

import androidx.compose.ui.geometry.Size

/** Compose's Size read from the packed Long it is at run time (width bits high, height bits low). */
object SizeValues {
    @JvmStatic
    fun getWidth(packed: Long): Float = Size(packed).width

    @JvmStatic
    fun getHeight(packed: Long): Float = Size(packed).height

    @JvmStatic
    fun getMinDimension(packed: Long): Float = Size(packed).minDimension
}
