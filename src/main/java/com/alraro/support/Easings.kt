package com.alraro.support

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing

/** Compose's easing curves; "standard" is Material's standard curve, FastOutSlowInEasing. */
object Easings {
    @JvmStatic
    fun getStandard(): Easing = FastOutSlowInEasing

    @JvmStatic
    fun standard(): Easing = FastOutSlowInEasing

    @JvmStatic
    fun getFastOutSlowIn(): Easing = FastOutSlowInEasing

    @JvmStatic
    fun getLinear(): Easing = LinearEasing
}
