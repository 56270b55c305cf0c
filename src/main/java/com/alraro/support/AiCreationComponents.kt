/*
 * Compose building blocks for an AI image-generation screen: selectable text and image chips,
 * tabs, rows of option chips, an image-pick slot, a strength slider, a line magnifier icon, and a
 * generate bar with an animated rainbow progress strip. Drawable-backed controls ask
 * rememberScaledPainter for a painter and fall back to painterResource when it returns null. They
 * then use that painter's intrinsic width over height as the box's aspect ratio, so the stretched
 * bitmap keeps its shape. Selection and progress state are not kept here: callers pass flags,
 * values and callbacks, and recompose with new values. GenerateBar feeds RainbowShimmerProgress,
 * while ResolutionRow and StepsChipRow lay out OptionChip instances with equal weights.
 */
package com.alraro.support

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.main.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Seven colour stops spread left to right as the base fill of RainbowShimmerProgress; reordering
 * them reorders the bar's hues.
 */
private val GradientColors = listOf(
    Color(0xFFFF6B6B),
    Color(0xFFFFA94D),
    Color(0xFFFFD43B),
    Color(0xFF69DB7C),
    Color(0xFF4DABF7),
    Color(0xFF748FFC),
    Color(0xFFDA77F2),
)

/**
 * A full-width text chip whose fill gradient, border colour, text colour and font weight all
 * switch on selected. It has no enabled flag, so clickable keeps its default and the chip always
 * responds, with the default ripple.
 */
@Composable
fun ActionBarChip(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val brush = if (selected) {
        Brush.horizontalGradient(listOf(ThemeTokens.ColorSelected, ThemeTokens.ColorHighlight))
    } else {
        Brush.horizontalGradient(listOf(ThemeTokens.ColorSurfaceVariant, ThemeTokens.ColorBorder))
    }
    val borderColor = if (selected) ThemeTokens.ColorSelected else Color(0x80FFFFFF)

    // clip comes before background and border so the gradient is cut to the rounded shape. padding
    // comes after clickable, so the padded area is part of the touch target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeTokens.cornerRadiusSmall))
            .background(brush)
            .border(ThemeTokens.borderWidth, borderColor, RoundedCornerShape(ThemeTokens.cornerRadiusSmall))
            .clickable { onClick() }
            .padding(horizontal = ThemeTokens.paddingHorizontal, vertical = ThemeTokens.paddingVertical),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = name,
            color = if (selected) ThemeTokens.ColorPrimaryText else ThemeTokens.ColorSecondaryText,
            fontSize = ThemeTokens.TextSizeLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the bar background at the drawable's aspect ratio. While generating is true it shows a
 * status line and RainbowShimmerProgress; otherwise it shows the price label. Taps reach
 * onGenerate only when enabled is true, because generating by itself does not turn the click off.
 */
@Composable
fun GenerateBar(
    selectedFunction: String,
    generating: Boolean,
    enabled: Boolean,
    coinCount: Int,
    coinName: String,
    rmbAmount: String,
    progress: Int,
    animationKey: Int,
    phase: String,
    elapsedSeconds: Int,
    onGenerate: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The screen width in pixels is passed for both size arguments of rememberScaledPainter.
        // When that call returns null, the resource is loaded unscaled.
        val configuration = LocalContext.current.resources.displayMetrics
        val painter = rememberScaledPainter(
            R.drawable.ai_generate_bar_bg,
            configuration.widthPixels,
            configuration.widthPixels,
        ) ?: painterResource(R.drawable.ai_generate_bar_bg)
        // Width divided by height of the painter. For example, a 1080×216 drawable gives 5.0, so a
        // 360dp-wide bar is laid out 72dp tall.
        val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
        // Remembered so the same source survives recomposition. Passing it with indication = null
        // removes the ripple over the bitmap.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                ) { onGenerate() },
            contentAlignment = Alignment.Center,
        ) {
            // matchParentSize follows the Box's size without influencing it. FillBounds stretches
            // the bitmap to that size without distortion, because the Box already uses the
            // drawable's ratio.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            if (generating) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Example: phase "", progress 45, elapsed 75 gives "启动AI服务 · 45% · 已用 01:15".
                    // Progress 0 or 100 is left out, and so is an elapsed time of 0.
                    val msg = buildString {
                        append(if (phase.isEmpty()) "启动AI服务" else phase)
                        if (progress in 1..99) append(" · ${progress}%")
                        if (elapsedSeconds > 0) append(" · 已用 ${formatDuration(elapsedSeconds)}")
                    }
                    Text(
                        text = msg,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // animationKey is forwarded so that each new key restarts the shimmer sweep
                    // from the left.
                    RainbowShimmerProgress(
                        visible = true,
                        progress = progress,
                        animationKey = animationKey,
                    )
                }
            } else {
                // Example: coinCount 20 and rmbAmount "2" produce "✨ 立即生成丨20" followed by coinName
                // and "/2元".
                Text(
                    text = "✨ 立即生成丨${coinCount}${coinName}/${rmbAmount}元",
                    color = ThemeTokens.ColorOnPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * A 1dp full-width line that fades from transparent at both ends to a half-opacity lavender at the
 * centre.
 */
@Composable
fun GradientDividerLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                Brush.horizontalGradient(
                    listOf(Color.Transparent, Color(0xFFB39DDB).copy(alpha = 0.5f), Color.Transparent),
                ),
            ),
    )
}

/**
 * Fraction of the chip's own height by which the selection indicator is lifted. With maxHeight
 * 50dp the offset is -(17dp + 2dp) = -19dp. HeaderTabButton, image-style OptionChip and TabNavItem
 * all use it.
 */
private const val CHIP_RATIO = 0.34f

/**
 * Swaps between the selected and normal drawables and sizes itself to the current one. If the two
 * drawables differ in shape, the tab's height changes when selection changes. It has no enabled
 * flag, and the label colour stays the same, so selection only changes the font weight.
 */
@Composable
fun HeaderTabButton(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val resId = if (selected) R.drawable.ai_chip_selected else R.drawable.ai_tab_normal
    val painter = rememberScaledPainter(resId, displayMetrics.widthPixels, displayMetrics.widthPixels)
        ?: painterResource(resId)
    val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
    val interactionSource = remember { MutableInteractionSource() }

    // BoxWithConstraints exposes maxHeight, the chip's measured height, which positions the
    // indicator.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable(interactionSource = interactionSource, indication = null) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        if (selected) {
            // Indicator sits above the chip, offset by a share of its height
            Image(
                painter = painterResource(R.drawable.ai_chip_indicator),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.6466667f)
                    .offset(y = -(maxHeight * CHIP_RATIO + 2.dp)),
                contentScale = ContentScale.Fit,
            )
        }
        // Declared after both images, so the label draws on top of them.
        Text(
            text = name,
            color = ThemeTokens.ColorPrimaryText,
            fontSize = ThemeTokens.TextSizeLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * A fixed-height slot (160dp by default) that shows either the picked image or an upload prompt
 * built from hint. The image is loaded by Glide, cropped to fill the slot, and carries a "点击更换"
 * overlay. onPick is called on tap only when enabled; the caller's modifier applies to the outer
 * Column.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageUploadBox(
    modifier: Modifier = Modifier,
    uri: Uri?,
    label: String,
    hint: String,
    size: Dp = 160.dp,
    enabled: Boolean,
    onPick: () -> Unit,
    onClear: () -> Unit,
) {
    val shape = RoundedCornerShape(ThemeTokens.cornerRadiusLarge)
    Column(modifier = modifier) {
        // padding runs before clip, so the 2dp margin lies outside the rounded card. The total
        // height stays equal to size, while the visible card is 4dp shorter.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(size)
                .padding(2.dp)
                .clip(shape)
                .background(
                    Brush.horizontalGradient(listOf(ThemeTokens.ColorSurfaceVariant, ThemeTokens.ColorBorder)),
                )
                .border(1.dp, Color(0x80FFFFFF), shape)
                .then(if (enabled) Modifier.clickable { onPick() } else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // A non-null uri switches the whole slot to the preview; whatever uri is passed is
            // handed to Glide as the model.
            if (uri != null) {
                GlideImage(
                    model = uri,
                    contentDescription = label,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // A translucent dark layer over the photo keeps the white "点击更换" text readable on
                // light images.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x20000000)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "点击更换", color = Color.White, fontSize = 11.sp)
                }
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "📷", fontSize = 28.sp)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = hint, color = ThemeTokens.ColorHintText, fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = "点击上传", color = ThemeTokens.ColorAccent, fontSize = 11.sp)
                }
            }
        }
    }
}

/**
 * A square canvas of the given size (16dp by default) with an outlined magnifier stroked in one
 * colour.
 */
@Composable
fun LineMagnifierIcon(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
) {
    Canvas(modifier = modifier.size(size)) {
        drawMagnifier(color)
    }
}

/**
 * Geometry in canvas fractions, for a 16px square: r = 4.8 and centre (7.04, 7.04). The handle
 * starts 0.72r along each axis, about 1.02r diagonally, so it begins just outside the ring at
 * (10.5, 10.5) and ends at (14.72, 14.72).
 */
private fun DrawScope.drawMagnifier(color: Color) {
    val strokeWidth = 1.8.dp.toPx()
    val r = size.minDimension * 0.3f
    val cx = size.width * 0.44f
    val cy = size.height * 0.44f
    drawCircle(
        color = color,
        radius = r,
        center = Offset(cx, cy),
        style = Stroke(width = strokeWidth),
    )
    drawLine(
        color = color,
        start = Offset(cx + r * 0.72f, cy + r * 0.72f),
        end = Offset(size.width * 0.92f, size.height * 0.92f),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )
}

/**
 * Renders in one of two modes. With imageStyle true, it draws a drawable-backed chip with an
 * indicator, like TabNavItem, and returns early. Otherwise it draws a gradient text chip like
 * ActionBarChip, but with 8dp corners, a 0.5dp border and 4dp vertical padding. In both modes the
 * caller's modifier comes first and enabled gates the click.
 */
@Composable
fun OptionChip(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageStyle: Boolean = false,
) {
    if (imageStyle) {
        val displayMetrics = LocalContext.current.resources.displayMetrics
        val resId = if (selected) R.drawable.ai_chip_selected else R.drawable.ai_chip_normal
        val painter = rememberScaledPainter(resId, displayMetrics.widthPixels, displayMetrics.widthPixels)
            ?: painterResource(resId)
        val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
        val interactionSource = remember { MutableInteractionSource() }

        // In image mode, BoxWithConstraints supplies maxHeight for the indicator offset, and the
        // ripple is suppressed.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                ) { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ai_chip_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.6466667f)
                        .offset(y = -(maxHeight * CHIP_RATIO + 2.dp)),
                    contentScale = ContentScale.Fit,
                )
            }
            // Selected label colour differs by mode: ColorOnPrimary here over the drawable,
            // ColorPrimaryText in the gradient mode below.
            Text(
                text = label,
                color = if (selected) ThemeTokens.ColorOnPrimary else ThemeTokens.ColorPrimaryText,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
        // Ends the function so the gradient chip below is not emitted as well.
        return
    }

    val brush = if (selected) {
        Brush.horizontalGradient(listOf(ThemeTokens.ColorSelected, ThemeTokens.ColorHighlight))
    } else {
        Brush.horizontalGradient(listOf(ThemeTokens.ColorSurfaceVariant, ThemeTokens.ColorBorder))
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
            .border(
                0.5.dp,
                if (selected) ThemeTokens.ColorSelected else Color(0x80FFFFFF),
                RoundedCornerShape(8.dp),
            )
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = ThemeTokens.paddingHorizontal, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) ThemeTokens.ColorPrimaryText else ThemeTokens.ColorSecondaryText,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * A 6dp rainbow bar with two animated layers drawn on top: a pulsing white wash and a highlight
 * band sweeping left to right. When visible is false nothing is composed, so the remembered
 * animations leave composition and start fresh when the bar shows again. The progress parameter
 * plays no part in the drawing.
 */
@Composable
fun RainbowShimmerProgress(
    visible: Boolean,
    progress: Int,
    animationKey: Int,
    modifier: Modifier = Modifier,
) {
    if (!visible) return

    // Sweeps the highlight band once each time animationKey changes
    val shimmer = remember { Animatable(-1f) }
    // A change of animationKey cancels any running sweep and starts a new one. snapTo resets the
    // band to -1, then animateTo runs it linearly to 2 over 2200ms.
    LaunchedEffect(animationKey) {
        shimmer.snapTo(-1f)
        shimmer.animateTo(2f, tween(durationMillis = 2200, easing = LinearEasing))
    }
    val shimmerOffset by shimmer.asState()

    // Keyed on Unit, so the pulse starts once per entry into composition. It then rises and falls
    // between 0 and 1, taking 1400ms each way, until the bar leaves.
    val glow = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        glow.animateTo(
            1f,
            infiniteRepeatable(
                animation = tween(durationMillis = 1400, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
        )
    }
    val glowAlpha by glow.asState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(6.dp)
            .clip(RoundedCornerShape(3.dp))
            .drawWithContent {
                drawRect(brush = Brush.horizontalGradient(GradientColors), size = size)
                // Scaling by 0.2 caps the pulsing wash at 20% white.
                drawRect(color = Color.White.copy(alpha = glowAlpha * 0.2f), size = size)
                val bandWidth = size.width * 0.4f
                // bandStart = offset × (width + band) − band. For width 300, band is 120. Offset 0
                // gives -120, just off the left edge; offset 1 gives 300, just off the right. The
                // band is therefore visible only from offset 0 to 1, about 733ms of each 2200ms
                // sweep.
                val bandStart = shimmerOffset * (size.width + bandWidth) - bandWidth
                // The gradient's startX and endX match the rectangle, so the band fades from clear
                // to white and back within its own width.
                drawRect(
                    brush = Brush.horizontalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.7f), Color.Transparent),
                        startX = bandStart,
                        endX = bandStart + bandWidth,
                    ),
                    topLeft = Offset(bandStart, 0f),
                    size = Size(bandWidth, size.height),
                )
            },
    )
}

/**
 * Renders one equal-width OptionChip per option, or nothing for an empty list. Options are matched
 * to selected by key rather than by identity, so every option sharing the selected key is
 * highlighted.
 */
@Composable
fun ResolutionRow(
    options: List<ResolutionOption>,
    selected: ResolutionOption,
    enabled: Boolean,
    onSelect: (ResolutionOption) -> Unit,
    imageStyle: Boolean = false,
) {
    if (options.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        options.forEach { option ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                OptionChip(
                    label = option.label,
                    selected = option.key == selected.key,
                    enabled = enabled,
                    onClick = { onSelect(option) },
                    imageStyle = imageStyle,
                )
            }
        }
    }
}

/**
 * Renders a fixed label followed by one equal-width chip per step count. For example, options [20,
 * 30] with selected 30 show "20步" and "30步", with the second highlighted. The label and spacer
 * keep their natural width, and the chips share what remains.
 */
@Composable
fun StepsChipRow(
    options: List<Int>,
    selected: Int,
    enabled: Boolean,
    onSelect: (Int) -> Unit,
    imageStyle: Boolean = false,
) {
    if (options.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "步 数:",
            color = ThemeTokens.ColorLabelText,
            fontSize = 12.sp,
        )
        // Combined with spacedBy(4.dp) on both sides, this spacer leaves 12dp between the label
        // and the first chip.
        Spacer(modifier = Modifier.width(4.dp))
        options.forEach { steps ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                OptionChip(
                    label = "${steps}步",
                    selected = steps == selected,
                    enabled = enabled,
                    onClick = { onSelect(steps) },
                    imageStyle = imageStyle,
                )
            }
        }
    }
}

/**
 * A bordered slider for a value in 0..1, with the percentage shown above it, truncated (0.456
 * shows "45%"). The value is not stored here; the caller must feed onValueChange results back into
 * value or the thumb will not move.
 */
@Composable
fun StrengthSlider(
    label: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    enabled: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(0.5.dp, Color(0x80FFFFFF), RoundedCornerShape(8.dp))
            .padding(horizontal = ThemeTokens.paddingHorizontal, vertical = 8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, color = ThemeTokens.ColorHintText, fontSize = 12.sp)
            Text(
                text = "${(100 * value).toInt()}%",
                color = ThemeTokens.ColorAccent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .systemGestureExclusion(),
            enabled = enabled,
            valueRange = 0f..1f,
            colors = SliderDefaults.colors(
                thumbColor = ThemeTokens.ColorSliderThumb,
                activeTrackColor = ThemeTokens.ColorSliderActive,
                inactiveTrackColor = ThemeTokens.ColorSliderInactive,
            ),
        )
    }
}

/**
 * Same layout as HeaderTabButton but with enabled. A disabled tab ignores taps and greys its
 * label, while still showing the selected drawable and indicator if selected.
 */
@Composable
fun TabNavItem(
    name: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val resId = if (selected) R.drawable.ai_chip_selected else R.drawable.ai_tab_normal
    val painter = rememberScaledPainter(resId, displayMetrics.widthPixels, displayMetrics.widthPixels)
        ?: painterResource(resId)
    val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
    val interactionSource = remember { MutableInteractionSource() }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        if (selected) {
            Image(
                painter = painterResource(R.drawable.ai_chip_indicator),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.6466667f)
                    .offset(y = -(maxHeight * CHIP_RATIO + 2.dp)),
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            text = name,
            color = if (!enabled) Color(0xFFAAAAAA) else ThemeTokens.ColorPrimaryText,
            fontSize = ThemeTokens.TextSizeLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Formats as zero-padded minutes and seconds, for example 75 gives "01:15". Minutes are not
 * wrapped into hours, so 3725 gives "62:05".
 */
private fun formatDuration(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
