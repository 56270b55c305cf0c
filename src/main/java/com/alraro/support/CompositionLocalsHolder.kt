package com.alraro.support

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Composition locals the app's pages provide to what they hold. */
object CompositionLocalsHolder {
    /** Whether the page holding this content is the one on screen (true unless told otherwise). */
    @JvmStatic
    val current: ProvidableCompositionLocal<Any?> = compositionLocalOf { true }

    /** The live home's name for the same local (LiveHomeBridge provides its page visibility). */
    @JvmStatic
    val pageVisibleLocal: ProvidableCompositionLocal<Any?>
        get() = current
    /** The same local as the top-level LocalPageVisible, for callers that name it through this holder. */
    val LocalPageVisible: ProvidableCompositionLocal<Boolean>
        get() = com.alraro.support.LocalPageVisible
}
