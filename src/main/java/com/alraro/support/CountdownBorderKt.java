/*
 * Compose drawing modifiers that paint a gradient border or bar. countdownBorderModifier draws the
 * content first and then a rounded-rectangle stroke filled with a radial gradient built from
 * countdownColors. drawBehindModifier paints a thin, horizontally graded rounded bar behind the
 * content, using the theme's title and hint colors. Both read the draw area from
 * ComposeCalls.drawSize, a long that holds the width's float bits in its high 32 bits and the
 * height's in its low 32 bits, and both repack offsets, sizes and corner radii the same way.
 */
package com.alraro.support;

import java.util.List;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.Pair;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.Unit;

public abstract class CountdownBorderKt {

    private static final List gradientColors;
    private static final List countdownColors;

    static {
        Object[] themeColors = new Object[2];
        ThemeTokens tokens = ThemeTokens.INSTANCE;
        themeColors[0] = ThemeProvider.box(tokens.getColorTitle());
        themeColors[1] = ThemeProvider.box(tokens.getColorHint());
        // Two theme colors, title then hint, give the left-to-right order of the horizontal
        // gradient in drawBehindContent.
        gradientColors = ListsKt.listOf(themeColors);
        // Two fixed colors alternate over four entries, so the four radial stops in
        // drawCountdownBorderContent switch color at each stop.
        countdownColors = ListsKt.listOf(new Object[]{ThemeProvider.box(ColorKt.Color(2234082047L)),
                ThemeProvider.box(ColorKt.Color(4288445668L)), ThemeProvider.box(ColorKt.Color(2234082047L)),
                ThemeProvider.box(ColorKt.Color(4288445668L))});
    }

    /**
     * r is the stroke width and g the corner radius, both in Dp; they are converted to pixels on
     * every draw, so the border follows the current density.
     */
    public static final Modifier countdownBorderModifier(Modifier $this$countdownGradientBorder, float r, float g) {
        Intrinsics.checkNotNullParameter($this$countdownGradientBorder, "$this$countdownGradientBorder");

        return DrawModifiers.drawWithContent($this$countdownGradientBorder, scope -> drawCountdownBorderContent(r, g, (ContentDrawScope) scope));
    }

    private static final Unit drawCountdownBorderContent(float r, float g, ContentDrawScope $this$drawWithContent) {
        Intrinsics.checkNotNullParameter($this$drawWithContent, "$this$drawWithContent");
        // Drawing the content before the stroke keeps the border on top of it.
        $this$drawWithContent.drawContent();
        float borderWidthPx = ComposeCalls.toPx($this$drawWithContent, r);
        float borderRadiusPx = ComposeCalls.toPx($this$drawWithContent, g);
        // The shift takes the width from the high half of the packed size and the mask takes the
        // height from the low half; halving each gives the center of the gradient.
        float halfWidth = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) >> 32)) / 2.0F;
        float halfHeight = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) & 0xffffffffL)) / 2.0F;
        // The radius is half the larger side, so the gradient reaches the far edge: a 200×100 px
        // area gives center (100, 50) and radius 100.
        float radius = Math.max(Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) >> 32)),
                Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) & 0xffffffffL))) / 2.0F;
        Brush.Companion companion = Brush.Companion;
        long center = VectorMath.packVector((long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL);
        Pair[] colorStops = new Pair[4];
        // Stops at 0.25, 0.5, 0.75 and 1.0 take countdownColors in order; the area inside 0.25 of
        // the radius takes the first color.
        Float firstStop = 0.25F;
        List colors = countdownColors;
        colorStops[0] = Pairs.to(firstStop, colors.get(0));
        colorStops[1] = Pairs.to(0.5F, colors.get(1));
        colorStops[2] = Pairs.to(0.75F, colors.get(2));
        colorStops[3] = Pairs.to(1.0F, colors.get(3));

        Brush brush = BrushDrawCalls.radialGradient(companion, colorStops, center, radius, 0, 8, null);
        // A stroke is centered on its path, so the rectangle shrinks by one full border width here
        // and is shifted by half a border below to keep the whole stroke inside the bounds: width
        // 200 with an 8 px border gives a 192 px rectangle at x = 4, so the stroke covers 0 to
        // 200.
        float strokeCenterX = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) >> 32)) - borderWidthPx;
        float strokeCenterY = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawWithContent) & 0xffffffffL)) - borderWidthPx;
        long innerSize = PackedSize.pack((long) Float.floatToRawIntBits(strokeCenterX) << 32 | Float.floatToRawIntBits(strokeCenterY) & 0xffffffffL);
        // Clamping to zero keeps the rectangle size from going negative when the border is wider
        // or taller than the area.
        float rectWidth = Ranges.coerceAtLeast(Float.intBitsToFloat((int) (innerSize >> 32)), 0.0F);
        float rectHeight = Ranges.coerceAtLeast(Float.intBitsToFloat((int) (innerSize & 0xffffffffL)), 0.0F);
        long rectSize = PackedSize.pack((long) Float.floatToRawIntBits(rectWidth) << 32 | Float.floatToRawIntBits(rectHeight) & 0xffffffffL);
        float halfBorder = borderWidthPx / 2.0F;
        BrushDrawCalls.drawRoundRect($this$drawWithContent,
                brush,
                VectorMath.packVector((long) Float.floatToRawIntBits(halfBorder) << 32 | Float.floatToRawIntBits(halfBorder) & 0xffffffffL),
                rectSize,
                CornerRadius.packValue((long) Float.floatToRawIntBits(borderRadiusPx) << 32 | Float.floatToRawIntBits(borderRadiusPx) & 0xffffffffL),
                0.0F,
                ComposeCalls.stroke(borderWidthPx, 0.0F, 0, 0, null, 30, null),
                null,
                0,
                208,
                null);
        return Unit.INSTANCE;
    }

    public static final Modifier drawBehindModifier(Modifier $this$countdownGradientBackground) {
        Intrinsics.checkNotNullParameter($this$countdownGradientBackground, "<this>");

        return DrawModifiers.drawBehind($this$countdownGradientBackground, scope -> drawBehindContent((DrawScope) scope));
    }

    private static final Unit drawBehindContent(DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");

        // The bar is 4 dp thick, converted to pixels for the current density.
        float borderWidthPx = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(4));
        // Halving height minus thickness centers the bar vertically: a 40 px tall area with a 10
        // px bar puts its top at 15.
        float adjustedHeight = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 0xffffffffL)) - borderWidthPx;

        Brush brush = ComposeCalls.horizontalGradient(Brush.Companion, gradientColors, 0.0F, 0.0F, 0, 14, null);
        long topLeft = VectorMath.packVector((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(adjustedHeight / 2.0F) & 0xffffffffL);
        // The bar spans the full width of the draw area, with the converted thickness as its
        // height.
        long barSize = PackedSize.pack((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32))) << 32
                | Float.floatToRawIntBits(borderWidthPx) & 0xffffffffL);
        // A corner radius of half the thickness gives the bar fully rounded ends.
        float cornerRadiusPx = borderWidthPx / 2.0F;

        BrushDrawCalls.drawRoundRect($this$drawBehind,
                brush,
                topLeft,
                barSize,
                CornerRadius.packValue((long) Float.floatToRawIntBits(cornerRadiusPx) << 32 | Float.floatToRawIntBits(cornerRadiusPx) & 0xffffffffL),
                0.0F,
                null,
                null,
                0,
                240,
                null);
        return Unit.INSTANCE;
    }

}
