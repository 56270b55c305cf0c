package com.alraro.support

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * material3's indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
 * as the decompiled code calls it: Color as Long, Dp as Float, StrokeCap as Int; the defaults are its own.
 */
object ProgressKt {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun drawProgress(
        modifier: Modifier = Modifier,
        color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(),
        strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
        trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(),
        strokeCap: Int = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap.hashCode(),
        gapSize: Float = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize.value
    ) {
        CircularProgressIndicator(
            modifier, Color(color.toULong()), Dp(strokeWidth), Color(trackColor.toULong()),
            listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).firstOrNull { it.hashCode() == strokeCap } ?: StrokeCap.Butt,
            Dp(gapSize)
        )
    }
}
