package com.alraro.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The dark theme's colours and sizes of the AI creation screens and the count-down border: white
 * text on dark purple surfaces, a violet-to-pink gradient for what is selected.
 */
object ThemeTokens {

    val ColorSelected = Color(0xFF7C4DFF)
    val ColorHighlight = Color(0xFFE040FB)
    val ColorSurfaceVariant = Color(0xFF2A2438)
    val ColorBorder = Color(0xFF3D3552)
    val ColorPrimaryText = Color(0xFFFFFFFF)
    val ColorSecondaryText = Color(0xB3FFFFFF)
    val ColorHintText = Color(0x80FFFFFF)
    val ColorLabelText = Color(0xCCFFFFFF)
    val ColorAccent = Color(0xFFB39DDB)
    val ColorOnPrimary = Color(0xFFFFFFFF)
    val ColorSliderThumb = Color(0xFFFFFFFF)
    val ColorSliderActive = Color(0xFF7C4DFF)
    val ColorSliderInactive = Color(0xFF3D3552)

    val cornerRadiusSmall = 8.dp
    val cornerRadiusLarge = 12.dp
    val borderWidth = 1.dp
    val paddingHorizontal = 12.dp
    val paddingVertical = 8.dp
    val TextSizeLarge = 14.sp

    /** The title colour as the packed value the Java code passes on. */
    fun getColorTitle(): Long = ColorPrimaryText.value.toLong()

    /** The hint colour as the packed value the Java code passes on. */
    fun getColorHint(): Long = ColorHintText.value.toLong()
}
