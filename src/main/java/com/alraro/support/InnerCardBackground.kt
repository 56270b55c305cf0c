package com.alraro.support

import androidx.compose.ui.Modifier

/** CardBackgroundsKt.innerCardBackground with its defaults, for Kotlin callers. */
fun Modifier.innerCardBackground(): Modifier =
    CardBackgroundsKt.`innerCardBackground$default`(this, 0f, 0L, 0f, 0L, 0f, 31, null)
