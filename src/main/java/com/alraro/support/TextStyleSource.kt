package com.alraro.support

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The option buttons' shared text styles: the play name and its odds. Most buttons copy them with a
 * smaller font size (12 or 11 sp); the odds size matches the bet dialog's odds text (13 sp).
 */
object TextStyleSource {
    val nameStyle: TextStyle = TextStyle(fontSize = 14.sp)

    val oddsStyle: TextStyle = TextStyle(fontSize = 13.sp)
}
