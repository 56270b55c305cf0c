package com.alraro.support

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Java-callable forms of Compose calls that javac can't make: members of value classes
 * (Updater, Color) and functions whose Dp parameters give them mangled names. Dp is a Float and
 * Color a Long at run time, so they pass as such here.
 */
object ComposeCalls {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> set(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> init(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).init(block)

    /** The boxed Color (nullable so Java gets the box, under this name). */
    @JvmStatic
    @JvmName("boxColor")
    fun boxColor(color: Long): Color? = Color(color.toULong())

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(Dp(width), Color(color.toULong()), shape)

    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Any?, onClick: () -> Unit
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel, role as Role?, onClick)

    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(Dp(min), Dp(max))

    /** widthIn with the caller's default mask (1 min, 2 max: Dp.Unspecified). */
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int, marker: Any?): Modifier =
        modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else Dp(min), if (mask and 2 != 0) Dp.Unspecified else Dp(max))

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun spacedBy(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(Dp(space), alignment)

    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

    /** The DrawScope's size as its packed Long (width bits high, height bits low). */
    @JvmStatic
    fun drawSize(scope: DrawScope): Long = scope.size.packedValue

    /** Modifier.offset(x, y) with the caller's default mask (1 x, 2 y: 0.dp). */
    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float, mask: Int, marker: Any?): Modifier =
        modifier.offset(if (mask and 1 != 0) Dp(0f) else Dp(x), if (mask and 2 != 0) Dp(0f) else Dp(y))

    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))

    @JvmStatic
    fun unboxColor(color: Any): Long = (color as Color).value.toLong()

    @JvmStatic
    fun offsetZero(): Long = Offset.Zero.packedValue

    /** Brush.linearGradient with Offsets as their packed Longs and the caller's default mask (2 start, 4 end, 8 tileMode). */
    @JvmStatic
    fun linearGradient(
        companion: Brush.Companion, colors: List<Color>, start: Long, end: Long, tileMode: Int, mask: Int, marker: Any?
    ): Brush = companion.linearGradient(
        colors, if (mask and 2 != 0) Offset.Zero else Offset(start), if (mask and 4 != 0) Offset.Infinite else Offset(end),
        if (mask and 8 != 0) TileMode.Clamp else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror,
            TileMode.Decal).firstOrNull { it.hashCode() == tileMode } ?: TileMode.Clamp
    )

    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    /** A TextUnit from its packed Long: the unit type in bits 32-39, the Float value in the low 32 bits. */
    @JvmStatic
    fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        0x200000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }

    /**
     * material3 Text with the parameters of Text(text, modifier, color, autoSize, fontSize, ...), Color and
     * TextUnit as Long, TextOverflow as Int, FontStyle and TextAlign as their boxes; the defaults are Text's.
     */
    @JvmStatic
    @Composable
    fun text(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        autoSize: TextAutoSize? = null,
        fontSize: Long = 0x7FC00000L,
        fontStyle: Any? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = 0x7FC00000L,
        textDecoration: TextDecoration? = null,
        textAlign: Any? = null,
        lineHeight: Long = 0x7FC00000L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle = LocalTextStyle.current
    ) {
        Text(
            text, modifier, Color(color.toULong()), autoSize, textUnit(fontSize), fontStyle as FontStyle?, fontWeight,
            fontFamily, textUnit(letterSpacing), textDecoration, textAlign as TextAlign?, textUnit(lineHeight),
            listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis,
                TextOverflow.MiddleEllipsis).firstOrNull { it.hashCode() == overflow } ?: TextOverflow.Clip,
            softWrap, maxLines, minLines, onTextLayout, style
        )
    }

    /** Modifier.padding(horizontal, vertical) with the caller's default mask (1 horizontal, 2 vertical: 0.dp). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(Dp(if (mask and 1 != 0) 0f else horizontal), Dp(if (mask and 2 != 0) 0f else vertical))

    /** LazyListScope.items(count, key, contentType, itemContent) with the caller's default mask (2 key: null, 4 contentType: { null }). */
    @JvmStatic
    fun items(
        scope: LazyListScope, count: Int, key: ((Int) -> Any)?, contentType: ((Int) -> Any?)?,
        itemContent: @Composable LazyItemScope.(Int) -> Unit, mask: Int, marker: Any?
    ) = scope.items(
        count, if (mask and 2 != 0) null else key,
        if (mask and 4 != 0 || contentType == null) { _ -> null } else contentType, itemContent
    )

    /**
     * DrawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode) with the caller's default
     * mask (4 center: the scope's centre, 8 alpha: 1, 16 style: Fill, 32 colorFilter: null, 64 blendMode: SrcOver;
     * 2 radius: half the smaller side); colour and centre as the Longs they are at run time, blendMode as its Int.
     */
    @JvmStatic
    @JvmName("drawCircle\$default")
    fun drawCircleDefault(
        scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawCircle(
        Color(color.toULong()),
        if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
        if (mask and 4 != 0) scope.center else Offset(center),
        if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0 || style == null) Fill else style,
        if (mask and 32 != 0) null else colorFilter,
        if (mask and 64 != 0) DrawScope.DefaultBlendMode
        else listOf(
            BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
            BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
            BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
            BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
            BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
            BlendMode.Luminosity
        ).firstOrNull { it.hashCode() == blendMode } ?: DrawScope.DefaultBlendMode
    )

    /** Brush.horizontalGradient(colors, startX, endX, tileMode) with the caller's default mask (2 startX: 0, 4 endX: infinity, 8 tileMode: Clamp). */
    @JvmStatic
    fun horizontalGradient(
        companion: Brush.Companion, colors: List<Color>, startX: Float, endX: Float, tileMode: Int, mask: Int, marker: Any?
    ): Brush = companion.horizontalGradient(
        colors, if (mask and 2 != 0) 0f else startX, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endX,
        if (mask and 8 != 0) TileMode.Clamp else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror,
            TileMode.Decal).firstOrNull { it.hashCode() == tileMode } ?: TileMode.Clamp
    )

    /** Canvas.drawCircle(center, radius, paint) with the centre as the packed Long it is at run time. */
    @JvmStatic
    fun drawCircle(canvas: androidx.compose.ui.graphics.Canvas, center: Long, radius: Float, paint: androidx.compose.ui.graphics.Paint) =
        canvas.drawCircle(Offset(center), radius, paint)

    /** Brush.verticalGradient(colors, startY, endY, tileMode) with the caller's default mask (2 startY: 0, 4 endY: infinity, 8 tileMode: Clamp). */
    @JvmStatic
    fun verticalGradient(
        companion: Brush.Companion, colors: List<Color>, startY: Float, endY: Float, tileMode: Int, mask: Int, marker: Any?
    ): Brush = companion.verticalGradient(
        colors, if (mask and 2 != 0) 0f else startY, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
        if (mask and 8 != 0) TileMode.Clamp else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror,
            TileMode.Decal).firstOrNull { it.hashCode() == tileMode } ?: TileMode.Clamp
    )

    /** Size.minDimension on the packed Long. */
    @JvmStatic
    fun minDimension(size: Long): Float = androidx.compose.ui.geometry.Size(size).minDimension

    /** Compose's Stroke from its $default constructor form (see StrokeStyle for the mask). */
    @JvmStatic
    fun stroke(
        width: Float, miter: Float, cap: Int, join: Int, pathEffect: androidx.compose.ui.graphics.PathEffect?, mask: Int, marker: Any?
    ): androidx.compose.ui.graphics.drawscope.Stroke = StrokeStyle(width, miter, cap, join, pathEffect, mask, marker).toStroke()

    /** StrokeCap.Round as its Int. */
    @JvmStatic
    fun strokeCapRound(): Int = androidx.compose.ui.graphics.StrokeCap.Round.hashCode()

    /** ColorFilter.tint(color, blendMode) with the decompiled default mask (2 blendMode: SrcIn). */
    @JvmStatic
    fun tint(color: Long, blendMode: Int, mask: Int, marker: Any?): ColorFilter = ColorFilter.tint(
        Color(color.toULong()), if (mask and 2 != 0) BlendMode.SrcIn else blendModeOf(blendMode)
    )

    /**
     * DrawScope.drawCircle(brush, radius, center, alpha, style, colorFilter, blendMode) with the decompiled
     * default mask (2 radius, 4 center, 8 alpha, 16 style, 32 colorFilter, 64 blendMode).
     */
    @JvmStatic
    fun drawCircle(
        scope: DrawScope, brush: Brush, radius: Float, center: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawCircle(
        brush,
        if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
        if (mask and 4 != 0) scope.center else Offset(center),
        if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0 || style == null) Fill else style,
        if (mask and 32 != 0) null else colorFilter,
        if (mask and 64 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
    )

    /**
     * DrawScope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode) with the decompiled
     * default mask (2 topLeft, 4 size, 8 alpha, 16 style, 32 colorFilter, 64 blendMode).
     */
    @JvmStatic
    fun drawRect(
        scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawRect(
        brush,
        if (mask and 2 != 0) Offset.Zero else Offset(topLeft),
        if (mask and 4 != 0) androidx.compose.ui.geometry.Size(scope.size.width - (if (mask and 2 != 0) 0f else Offset(topLeft).x),
            scope.size.height - (if (mask and 2 != 0) 0f else Offset(topLeft).y)) else androidx.compose.ui.geometry.Size(size),
        if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0 || style == null) Fill else style,
        if (mask and 32 != 0) null else colorFilter,
        if (mask and 64 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
    )

    /**
     * DrawScope.drawPath(path, color, alpha, style, colorFilter, blendMode) with the colour as its Long and the
     * decompiled default mask (4 alpha, 8 style, 16 colorFilter, 32 blendMode).
     */
    @JvmStatic
    fun drawPath(
        scope: DrawScope, path: androidx.compose.ui.graphics.Path, color: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = drawPath(scope, path, SolidColor(Color(color.toULong())), alpha, style, colorFilter, blendMode, mask, marker)

    /** The brush form of drawPath, same mask. */
    @JvmStatic
    fun drawPath(
        scope: DrawScope, path: androidx.compose.ui.graphics.Path, brush: Brush, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawPath(
        path, brush,
        if (mask and 4 != 0) 1f else alpha,
        if (mask and 8 != 0 || style == null) Fill else style,
        if (mask and 16 != 0) null else colorFilter,
        if (mask and 32 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
    )

    private fun blendModeOf(value: Int): BlendMode = with(BlendMode) {
        listOf(
            Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
            Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue,
            Saturation, Color, Luminosity
        ).firstOrNull { it.hashCode() == value } ?: DrawScope.DefaultBlendMode
    }

    /**
     * Modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick) with the decompiled default mask
     * (1 enabled: true, 2 onClickLabel, 4 role, 8 interactionSource: null).
     */
    @JvmStatic
    fun clickable(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, interactionSource: MutableInteractionSource?,
        onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = modifier.clickable(
        if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role as Role?, if (mask and 8 != 0) null else interactionSource, onClick
    )

    /** PaddingValues.calculateBottomPadding() as the Dp's Float. */
    @JvmStatic
    fun bottomPadding(padding: PaddingValues): Float = padding.calculateBottomPadding().value
    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor) with the caller's default mask (2 shape: RectangleShape, 4 clip: elevation > 0, 8/16 the colours: black). */
    @JvmStatic
    fun shadow(
        modifier: Modifier, elevation: Float, shape: Shape?, clip: Boolean, ambientColor: Long, spotColor: Long, mask: Int, marker: Any?
    ): Modifier = modifier.shadow(
        Dp(elevation), if (mask and 2 != 0 || shape == null) androidx.compose.ui.graphics.RectangleShape else shape,
        if (mask and 4 != 0) elevation > 0f else clip,
        if (mask and 8 != 0) Color.Black else Color(ambientColor.toULong()),
        if (mask and 16 != 0) Color.Black else Color(spotColor.toULong())
    )

    /** Constraints.maxWidth of a boxed Constraints (BottomBetBar's SubcomposeLayout policy). */
    @JvmStatic
    fun maxWidth(constraints: Any): Int = (constraints as androidx.compose.ui.unit.Constraints).maxWidth

    /** Density.roundToPx(Dp) with the Dp as its Float. */
    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { Dp(dp).roundToPx() }

    /** Measurable.measure(Constraints) with a boxed Constraints. */
    @JvmStatic
    fun measure(measurable: androidx.compose.ui.layout.Measurable, constraints: Any): androidx.compose.ui.layout.Placeable =
        measurable.measure(constraints as androidx.compose.ui.unit.Constraints)

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) boxed, with the caller's default mask (1/4 the minimums: 0, 2/8 the maximums: Infinity). */
    @JvmStatic
    fun constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int, marker: Any?): Any {
        val infinity = androidx.compose.ui.unit.Constraints.Infinity
        return androidx.compose.ui.unit.Constraints(
            if (mask and 1 != 0) 0 else minWidth, if (mask and 2 != 0) infinity else maxWidth,
            if (mask and 4 != 0) 0 else minHeight, if (mask and 8 != 0) infinity else maxHeight
        )
    }

    /** MeasureScope.layout(width, height, alignmentLines, placementBlock) with the caller's default mask (4 alignmentLines: none). */
    @JvmStatic
    fun layout(
        scope: androidx.compose.ui.layout.MeasureScope, width: Int, height: Int,
        alignmentLines: Map<androidx.compose.ui.layout.AlignmentLine, Int>?,
        placementBlock: (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit, mask: Int, marker: Any?
    ): androidx.compose.ui.layout.MeasureResult =
        scope.layout(width, height, if (mask and 4 != 0 || alignmentLines == null) emptyMap() else alignmentLines, placementBlock)

    /** DrawContext.size as its packed Long (TableLoadingRing). */
    @JvmStatic
    fun contextSize(context: androidx.compose.ui.graphics.drawscope.DrawContext): Long = context.size.packedValue

    /** DrawContext.size = size, the size as its packed Long (TableLoadingRing). */
    @JvmStatic
    fun setContextSize(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) {
        context.size = androidx.compose.ui.geometry.Size(size)
    }

    /** DrawTransform.rotate(degrees, pivot) with the pivot as its packed Long (TableLoadingRing). */
    @JvmStatic
    fun rotate(transform: androidx.compose.ui.graphics.drawscope.DrawTransform, degrees: Float, pivot: Long) =
        transform.rotate(degrees, Offset(pivot))

    /**
     * DrawScope.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode) with the
     * decompiled default mask (2 topLeft, 4 size, 8 cornerRadius, 16 style, 32 alpha, 64 colorFilter, 128 blendMode);
     * colour, offset, size and radius as their Longs, the style as a StrokeStyle (TableLoadingRing).
     */
    @JvmStatic
    fun drawRoundRect(
        scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: StrokeStyle?, alpha: Float,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) {
        val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
        scope.drawRoundRect(
            Color(color.toULong()), origin,
            if (mask and 4 != 0) androidx.compose.ui.geometry.Size(scope.size.width - origin.x, scope.size.height - origin.y)
            else androidx.compose.ui.geometry.Size(size),
            if (mask and 8 != 0) androidx.compose.ui.geometry.CornerRadius.Zero else androidx.compose.ui.geometry.CornerRadius(cornerRadius),
            if (mask and 16 != 0 || style == null) Fill else style.toStroke(),
            if (mask and 32 != 0) 1f else alpha,
            if (mask and 64 != 0) null else colorFilter,
            if (mask and 128 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
        )
    }

    /** drawCircle$default's colour form (same mask) with the style as a StrokeStyle (TableLoadingRing). */
    @JvmStatic
    fun drawCircle(
        scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: StrokeStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = drawCircleDefault(scope, color, radius, center, alpha, style?.toStroke(), colorFilter, blendMode, mask, marker)

    /**
     * DrawScope.drawArc(color, startAngle, sweepAngle, useCenter, topLeft, size, alpha, style, colorFilter, blendMode)
     * with the decompiled default mask (16 topLeft, 32 size, 64 alpha, 128 style, 256 colorFilter, 512 blendMode);
     * colour, offset and size as their Longs, the style as a StrokeStyle (TableLoadingRing).
     */
    @JvmStatic
    fun drawArc(
        scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Long, size: Long,
        alpha: Float, style: StrokeStyle?, colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) {
        val origin = if (mask and 16 != 0) Offset.Zero else Offset(topLeft)
        scope.drawArc(
            Color(color.toULong()), startAngle, sweepAngle, useCenter, origin,
            if (mask and 32 != 0) androidx.compose.ui.geometry.Size(scope.size.width - origin.x, scope.size.height - origin.y)
            else androidx.compose.ui.geometry.Size(size),
            if (mask and 64 != 0) 1f else alpha,
            if (mask and 128 != 0 || style == null) Fill else style.toStroke(),
            if (mask and 256 != 0) null else colorFilter,
            if (mask and 512 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
        )
    }

    /**
     * Brush.radialGradient(colors, center, radius, tileMode) with the caller's default mask (2 center: the drawing's
     * centre, 4 radius: infinity, 8 tileMode: Clamp); the colours boxed, the centre as its packed Long (TableLoadingRing).
     */
    @JvmStatic
    fun radialGradient(
        companion: Brush.Companion, colors: List<*>, center: Long, radius: Float, tileMode: Int, mask: Int, marker: Any?
    ): Brush = companion.radialGradient(
        colors.map { it as Color }, if (mask and 2 != 0) Offset.Unspecified else Offset(center),
        if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius,
        if (mask and 8 != 0) TileMode.Clamp else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror,
            TileMode.Decal).firstOrNull { it.hashCode() == tileMode } ?: TileMode.Clamp
    )
}
