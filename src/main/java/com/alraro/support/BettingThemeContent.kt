package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The betting theme around content, for Kotlin callers: hands on to BettingTheme.ThemedContent. */
@Suppress("UNCHECKED_CAST")
@Composable
fun BettingThemeContent(content: @Composable () -> Unit) {
    BettingTheme.ThemedContent(content as Function2<Composer, Int, Unit>, currentComposer, 0)
}
