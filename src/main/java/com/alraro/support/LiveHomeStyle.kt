package com.alraro.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The live home page's spacing and background (LiveHomePage). */
object LiveHomeStyle {

    /** The page's vertical background gradient: BannerStyle's stops. */
    @Suppress("UNCHECKED_CAST")
    val backgroundStops: List<Pair<Float, Color>>
        get() = BannerStyle.INSTANCE.gradientStops as List<Pair<Float, Color>>

    /** Padding of the whole page. */
    object Page {
        val start = 12.dp
        val end = 12.dp
        val top = 12.dp
        val bottom = 0.dp
    }

    /** Space between the top row and the notice bar. */
    object Header {
        val gap = 8.dp
    }

    /** The room grid: padding around it and between its cards. */
    object Grid {
        val padding = 0.dp
        val spacing = 8.dp
    }
}
