package com.alraro.support

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * The text styles BettingTheme puts into its typography. Each is material3's default for the slot
 * BettingTheme fills with it (headline -> displaySmall, title -> headlineLarge, label ->
 * titleMedium, body -> bodyMedium, display -> labelSmall), so the theme's text keeps the default
 * sizes.
 */
object TypographyDefaults {
    private val defaults = Typography()

    fun headlineStyle(): TextStyle = defaults.displaySmall

    fun titleStyle(): TextStyle = defaults.headlineLarge

    fun labelStyle(): TextStyle = defaults.titleMedium

    fun bodyStyle(): TextStyle = defaults.bodyMedium

    fun displayStyle(): TextStyle = defaults.labelSmall
}
