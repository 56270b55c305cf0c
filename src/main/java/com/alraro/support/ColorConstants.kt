package com.alraro.support

import androidx.compose.ui.graphics.Color

/** Colours BettingTheme's scheme takes as content colours. */
class ColorConstants {
    companion object {
        /** White, drawn on the scheme's primary, secondary and error colours. */
        val contrastColor: Long = Color.White.value.toLong()
    }
}
