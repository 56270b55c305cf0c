package com.alraro.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion

/**
 * TextStyle.copy(color, fontSize, ..., textMotion) as the decompiled code calls its $default form: a set
 * mask bit keeps the style's own value. Color and TextUnit come as packed Longs, TextAlign, TextDirection,
 * LineBreak and Hyphens as their Ints.
 */
object TextStyleCopies {
    @JvmStatic
    @JvmName("copy\$default")
    fun copyDefault(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long,
        baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?,
        background: Long, textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: Int,
        textDirection: Int, lineHeight: Long, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
        lineHeightStyle: LineHeightStyle?, lineBreak: Int, hyphens: Int, textMotion: TextMotion?, mask: Int, marker: Any?
    ): TextStyle {
        fun set(bit: Int) = mask and (1 shl bit) == 0
        return style.copy(
            color = if (set(0)) Color(color.toULong()) else style.color,
            fontSize = if (set(1)) ComposeCalls.textUnit(fontSize) else style.fontSize,
            fontWeight = if (set(2)) fontWeight else style.fontWeight,
            fontStyle = if (set(3)) fontStyle else style.fontStyle,
            fontSynthesis = if (set(4)) fontSynthesis else style.fontSynthesis,
            fontFamily = if (set(5)) fontFamily else style.fontFamily,
            fontFeatureSettings = if (set(6)) fontFeatureSettings else style.fontFeatureSettings,
            letterSpacing = if (set(7)) ComposeCalls.textUnit(letterSpacing) else style.letterSpacing,
            baselineShift = if (set(8)) baselineShift else style.baselineShift,
            textGeometricTransform = if (set(9)) textGeometricTransform else style.textGeometricTransform,
            localeList = if (set(10)) localeList else style.localeList,
            background = if (set(11)) Color(background.toULong()) else style.background,
            textDecoration = if (set(12)) textDecoration else style.textDecoration,
            shadow = if (set(13)) shadow else style.shadow,
            drawStyle = if (set(14)) drawStyle else style.drawStyle,
            textAlign = if (set(15)) TextAlign.values().firstOrNull { it.hashCode() == textAlign } ?: TextAlign.Unspecified else style.textAlign,
            textDirection = if (set(16)) listOf(TextDirection.Ltr, TextDirection.Rtl, TextDirection.Content, TextDirection.ContentOrLtr,
                TextDirection.ContentOrRtl, TextDirection.Unspecified).firstOrNull { it.hashCode() == textDirection } ?: TextDirection.Unspecified
            else style.textDirection,
            lineHeight = if (set(17)) ComposeCalls.textUnit(lineHeight) else style.lineHeight,
            textIndent = if (set(18)) textIndent else style.textIndent,
            platformStyle = if (set(19)) platformStyle else style.platformStyle,
            lineHeightStyle = if (set(20)) lineHeightStyle else style.lineHeightStyle,
            lineBreak = if (set(21)) lineBreakOf(lineBreak) else style.lineBreak,
            hyphens = if (set(22)) listOf(Hyphens.None, Hyphens.Auto, Hyphens.Unspecified).firstOrNull { it.hashCode() == hyphens }
                ?: Hyphens.Unspecified else style.hyphens,
            textMotion = if (set(23)) textMotion else style.textMotion
        )
    }

    private fun lineBreakOf(value: Int): LineBreak =
        listOf(LineBreak.Simple, LineBreak.Heading, LineBreak.Paragraph, LineBreak.Unspecified).firstOrNull { it.hashCode() == value }
            ?: LineBreak.Unspecified
}
