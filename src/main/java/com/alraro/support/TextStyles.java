/*
 * Builds TextStyle values in two ways: merge layers optional overrides on a base style, and
 * withDefaults replaces each unset property of a style with a fixed default. In both, a null
 * object, a TextUnit whose type is 0, or a color of 16L counts as unset. The static block fills
 * the defaults once, from SpConverter sizes and ThemeProvider values, before either method can
 * run.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextStyles {
    /**
     * 0 sp, used by withDefaults for letter spacing whose unit type is 0.
     */
    private static final long defaultLetterSpacing;
    /**
     * Theme lineHeight value; withDefaults substitutes it for a background of 16L.
     */
    private static final long defaultLineHeight;
    /**
     * Theme textIndent value, read only to build defaultFontFamily.
     */
    private static final long defaultTextIndent;
    /**
     * ColorFill built from defaultTextIndent and supplied to resolve in withDefaults.
     */
    private static final ColorFill defaultFontFamily;
    /**
     * 14 sp, used by withDefaults for a font size whose unit type is 0.
     */
    private static final long defaultFontSize;

    // 颜色参数中 16L 表示未设置
    public static final TextStyle merge(TextStyle teststyle,
                                        long color,
                                        Brush brush,
                                        float alpha,
                                        long fontSize,
                                        FontWeight fontWeight,
                                        FontStyle fontStyle,
                                        FontSynthesis fontSynthesis,
                                        FontFamily fontFamily,
                                        String fontFeatureSettings,
                                        long letterSpacing,
                                        BaselineShift baselineShift,
                                        TextGeometricTransform geometricTransform,
                                        LocaleList localeList,
                                        long background,
                                        Shadow shadow,
                                        TextDecoration textDecoration,
                                        DrawStyle drawStyle,
                                        PlatformStyle platformStyle) {
        // 没有需要改变的属性时直接返回原样式
        if ((TextUnit.typeOf(fontSize) == 0L || TextUnit.sameAs(fontSize, teststyle.fontSize()))
                && (brush != null || color == 16L || ThemeProvider.sameColor(color, teststyle.colorSpec().argb()))
                && (fontStyle == null || Intrinsics.areEqual(fontStyle, teststyle.fontStyle()))
                && (fontWeight == null || Intrinsics.areEqual(fontWeight, teststyle.fontWeight()))
                && (fontFamily == null || fontFamily == teststyle.fontFamily())
                && (TextUnit.typeOf(letterSpacing) == 0L || TextUnit.sameAs(letterSpacing, teststyle.letterSpacing()))
                && (shadow == null || Intrinsics.areEqual(shadow, teststyle.shadow()))
                && Intrinsics.areEqual(brush, teststyle.colorSpec().brush())
                && (brush == null || alpha == teststyle.colorSpec().alpha())
                && (fontSynthesis == null || Intrinsics.areEqual(fontSynthesis, teststyle.fontSynthesis()))
                && (fontFeatureSettings == null || Intrinsics.areEqual(fontFeatureSettings, teststyle.fontFeatures()))
                && (baselineShift == null || Intrinsics.areEqual(baselineShift, teststyle.baselineShift()))
                && (geometricTransform == null || Intrinsics.areEqual(geometricTransform, teststyle.geometricTransform()))
                && (localeList == null || Intrinsics.areEqual(localeList, teststyle.localeList()))
                && (background == 16L || ThemeProvider.sameColor(background, teststyle.background()))
                && (textDecoration == null || Intrinsics.areEqual(textDecoration, teststyle.textDecoration()))
                && (platformStyle == null || Intrinsics.areEqual(platformStyle, teststyle.platformStyle()))
                && drawStyle == null) {
            // Reached only when every override is unset or equal to the base's value; the brush
            // must equal the base brush exactly, a non-null brush also needs the same alpha,
            // fontFamily is compared by reference, and any non-null drawStyle forces a new style.
            // For example, color 16L and a null brush on a brush-less base, with all other
            // arguments null, 16L or of unit type 0, return the base object itself.
            return teststyle;
        }
        // A brush, paired with alpha, takes precedence; otherwise the plain color is used, even
        // 16L, and the base fill's merge decides how the two combine.
        ColorFill fill = brush != null ? ColorFill.companion.fromBrush(brush, alpha) : ColorFill.companion.fromColor(color);
        ColorFill mergedColor = teststyle.colorSpec().merge(fill);
        // Each remaining property takes the argument when set and the base value otherwise, using
        // the same unset tests as the check above.
        FontFamily mergedFontFamily = fontFamily == null ? teststyle.fontFamily() : fontFamily;
        long mergedFontSize = TextUnit.typeOf(fontSize) == 0L ? teststyle.fontSize() : fontSize;
        FontWeight mergedFontWeight = fontWeight == null ? teststyle.fontWeight() : fontWeight;
        FontStyle mergedFontStyle = fontStyle == null ? teststyle.fontStyle() : fontStyle;
        FontSynthesis mergedFontSynthesis = fontSynthesis == null ? teststyle.fontSynthesis() : fontSynthesis;
        String mergedFontFeatures = fontFeatureSettings == null ? teststyle.fontFeatures() : fontFeatureSettings;
        long mergedLetterSpacing = TextUnit.typeOf(letterSpacing) == 0L ? teststyle.letterSpacing() : letterSpacing;
        BaselineShift mergedBaselineShift = baselineShift == null ? teststyle.baselineShift() : baselineShift;
        TextGeometricTransform mergedTransform = geometricTransform == null ? teststyle.geometricTransform() : geometricTransform;
        LocaleList mergedLocaleList = localeList == null ? teststyle.localeList() : localeList;
        long mergedBackground = background == 16L ? teststyle.background() : background;
        Shadow mergedShadow = shadow == null ? teststyle.shadow() : shadow;
        TextDecoration mergedDecoration = textDecoration == null ? teststyle.textDecoration() : textDecoration;
        // consume resolves the base style's draw style but returns the argument unchanged, so the
        // result carries drawStyle as passed, null when none is given.
        DrawStyle mergedDrawStyle = consume(teststyle, drawStyle);
        PlatformStyle mergedPlatformStyle = platformStyle == null ? teststyle.platformStyle() : platformStyle;
        return new TextStyle(mergedColor,
                mergedFontSize,
                mergedFontWeight,
                mergedFontStyle,
                mergedFontSynthesis,
                mergedFontFamily,
                mergedFontFeatures,
                mergedLetterSpacing,
                mergedBaselineShift,
                mergedTransform,
                mergedLocaleList,
                mergedBackground,
                mergedShadow,
                mergedDecoration,
                mergedDrawStyle,
                mergedPlatformStyle,
                null);
    }

    private static final DrawStyle consume(TextStyle teststyle, DrawStyle drawStyle) {
        // Any result of this call is discarded; drawStyle goes back unchanged.
        teststyle.resolveDrawStyle();
        return drawStyle;
    }

    public static final TextStyle withDefaults(TextStyle teststyle) {
        // The color fill is resolved against the default ColorFill supplied by
        // getDefaultFontFamily.
        ColorFill color = teststyle.colorSpec().resolve(TextStyles::getDefaultFontFamily);

        // A font size of unit type 0 becomes 14 sp; letter spacing below likewise becomes 0 sp.
        long fontSize = TextUnit.typeOf(teststyle.fontSize()) == 0L ? defaultFontSize : teststyle.fontSize();

        FontWeight fontWeight = teststyle.fontWeight();
        if (fontWeight == null) {
            fontWeight = FontWeight.companion.normal();
        }

        FontStyle fontStyle = teststyle.fontStyle();
        // Style and synthesis are rebuilt from their raw values, falling back to normal and all.
        fontStyle = FontStyle.of(fontStyle != null ? fontStyle.value() : FontStyle.companion.normal());
        FontSynthesis fontSynthesis = teststyle.fontSynthesis();
        fontSynthesis = FontSynthesis.of(fontSynthesis != null ? fontSynthesis.value() : FontSynthesis.companion.all());

        FontFamily fontFamily = teststyle.fontFamily();
        fontFamily = fontFamily == null ? FontFamily.companion.defaultFamily() : fontFamily;

        String fontFeatures = teststyle.fontFeatures();
        // Missing feature settings become an empty string rather than null.
        String string = fontFeatures == null ? "" : fontFeatures;
        long letterSpacing = TextUnit.typeOf(teststyle.letterSpacing()) == 0L ? defaultLetterSpacing : teststyle.letterSpacing();

        BaselineShift baselineShift = teststyle.baselineShift();
        // A missing shift and a NaN multiplier both fall back to the zero multiplier before the
        // shift is rebuilt.
        float multiplier = baselineShift == null ? BaselineShift.companion.getZero() : baselineShift.getMultiplier();
        multiplier = Float.isNaN(multiplier) ? BaselineShift.companion.getZero() : multiplier;
        baselineShift = BaselineShift.create(multiplier);

        TextGeometricTransform geometricTransform = teststyle.geometricTransform();
        geometricTransform = geometricTransform == null ? TextGeometricTransform.companion.none() : geometricTransform;
        LocaleList localeList = teststyle.localeList();
        localeList = localeList == null ? LocaleList.companion.current() : localeList;
        long background = teststyle.background();
        // A background of 16L, the unset marker, is replaced by defaultLineHeight.
        background = background == 16L ? defaultLineHeight : background;
        Shadow shadow = teststyle.shadow();
        shadow = shadow == null ? Shadow.companion.none() : shadow;
        TextDecoration textDecoration = teststyle.textDecoration();
        textDecoration = textDecoration == null ? TextDecoration.companion.none() : textDecoration;
        // The draw style is resolved on the input, yet the result is always built with a null draw
        // style.
        teststyle.resolveDrawStyle();
        PlatformStyle platformStyle = teststyle.platformStyle();
        platformStyle = platformStyle == null ? PlatformTextStyles.DEFAULT : platformStyle;

        return new TextStyle(color,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                string,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                shadow,
                textDecoration,
                null,
                platformStyle,
                null);
    }

    /**
     * Passed to resolve as a method reference; returns the ColorFill built in the static block.
     */
    private static final ColorFill getDefaultFontFamily() {
        return defaultFontFamily;
    }

    static {
        // Runs once at class load, before merge or withDefaults can read these fields.
        defaultFontSize = SpConverter.sp(14);
        defaultLetterSpacing = SpConverter.sp(0);


        ThemeProvider.ThemeColors color = ThemeProvider.companion;
        defaultLineHeight = color.lineHeight();
        defaultTextIndent = color.textIndent();
        ColorFill.ColorFillCompanion companion = ColorFill.companion;
        // The default ColorFill is built from the theme's textIndent value.
        defaultFontFamily = companion.fromColor(defaultTextIndent);
    }


}
