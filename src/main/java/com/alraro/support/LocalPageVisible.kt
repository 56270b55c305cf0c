package com.alraro.support

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * Whether the page holding this content is the one on screen: the page bridges provide it
 * (CompositionLocalsHolder.current), banners and players read it to pause off screen.
 */
@Suppress("UNCHECKED_CAST")
val LocalPageVisible: ProvidableCompositionLocal<Boolean> =
    CompositionLocalsHolder.current as ProvidableCompositionLocal<Boolean>

/** The live home's name for the same value: its lists load only while the page is on screen. */
val LocalLoading: ProvidableCompositionLocal<Boolean> = LocalPageVisible
