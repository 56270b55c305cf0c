/*
 * Renders a modal bet-confirmation dialog in Jetpack Compose and reports the user's choice through
 * two callbacks. ConfirmBetDialog is the public entry point. It stacks a title, dividers, four
 * label/value rows and a cancel/confirm button row, building the rows from ConfirmInfoRow,
 * JustifiedLabel and SelectionCapsule. The caller owns all state: isLoading closes every way out
 * (back press, outside tap, cancel button) and swaps the confirm text for a spinner, while
 * isLocked only disables confirm. Apart from remembered interaction sources, the composables keep
 * no state of their own, so the caller must recompose with new flags to change the dialog.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

// ---------------------------------------------------------------------------
// Dialog background gradient brush (top-left -> bottom-right)
// ---------------------------------------------------------------------------

private val dialogBgBrush: Brush
    @Composable
    get() = Brush.linearGradient(
        colors = listOf(BettingTheme.dialogBgStart(), BettingTheme.dialogBgEnd()),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    )

/**
 * Fixed 48dp-high button whose width comes from the caller's modifier; here that modifier is
 * weight(1f), which splits the row with ConfirmButton.
 */
@Composable
private fun CancelButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Same gradient as the enabled ConfirmButton, so both buttons match when active.
    val brush = Brush.linearGradient(
        colors = listOf(Color(0x8C7E57C2), Color(0x8C6496DC)),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
    )
    // alpha comes after background in the chain, so it fades the label drawn inside rather than
    // the gradient behind it. indication = null removes the press ripple, and the clickable itself
    // is disabled when enabled is false.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "取消",
            fontSize = 14.sp,
            color = Color.White,
        )
    }
}

/**
 * Combines two flags into one clickable state. For example, enabled=true with loading=true gives
 * clickable=false, a gray fill and a spinner; enabled=false with loading=false gives a gray fill
 * with the text.
 */
@Composable
private fun ConfirmButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
) {
    val clickable = enabled && !loading
    // The disabled branch uses a two-stop gradient of one color, so it still produces a Brush and
    // gives a flat fill.
    val brush = if (clickable) {
        Brush.linearGradient(
            colors = listOf(Color(0x8C7E57C2), Color(0x8C6496DC)),
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        )
    } else {
        // Disabled: flat gray
        Brush.linearGradient(
            colors = listOf(Color(0xFFCCCCCC), Color(0xFFCCCCCC)),
        )
    }
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = clickable,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 20dp spinner fits inside the 48dp height, so the button does not change size between
        // states.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = "确认",
                fontSize = 14.sp,
                color = Color.White,
            )
        }
    }
}

@Composable
private fun ConfirmDivider() {
    // Full-width 1dp line; the caller places the vertical spacing around it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(BettingTheme.divider())
    )
}

/**
 * Lays out as a fixed-width label, a colon, then the value. The inner row takes weight(1f), so the
 * value gets only the leftover width; this lets a wide FlowRow wrap instead of pushing past the
 * dialog edge.
 */
@Composable
private fun ConfirmInfoRow(
    label: String,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        JustifiedLabel(label)
        // Full-width colon after the label
        Text(
            text = "：",
            fontSize = 13.sp,
            color = Color(0xFF999999),
            modifier = Modifier.padding(end = 6.dp),
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The content lambda runs in the inner row's RowScope, so weight modifiers inside it
            // share only the value column.
            content()
        }
    }
}

// ---------------------------------------------------------------------------
// Selection capsule — 28dp high, 14dp corner, single text, horizontal padding 8.
// ---------------------------------------------------------------------------

@Composable
private fun SelectionCapsule(text: String) {
    // A 28dp height with a 14dp corner makes the ends fully round. The minWidth of 28dp turns a
    // one-character label into a circle, while longer text grows the pill past the 8dp side
    // padding.
    val brush = Brush.linearGradient(
        colors = listOf(
            BettingTheme.capsuleStart(),
            BettingTheme.capsuleEnd(),
        ),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
    )
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 28.dp)
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(brush)
            .border(0.75.dp, BettingTheme.capsuleBorder(), RoundedCornerShape(14.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            fontSize = 13.sp,
            color = Color.White,
        )
    }
}

// ---------------------------------------------------------------------------
// JustifiedLabel -- spreads the characters evenly across a fixed 70dp width.
// ---------------------------------------------------------------------------

@Composable
private fun JustifiedLabel(text: String) {
    // Each character becomes its own Text, and SpaceBetween spreads them over 70dp. A
    // four-character label puts its first character at the left edge, its last at the right and
    // equal gaps between them; a one-character label sits at the start. Because every label shares
    // this width, the colons line up down the column.
    Row(
        modifier = Modifier.width(70.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        for (ch in text) {
            Text(
                text = ch.toString(),
                fontSize = 13.sp,
                color = BettingTheme.primaryText(),
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConfirmBetDialog(
    selectedLabels: List<String>,
    totalAmountText: String,
    betCount: Int,
    oddsText: String,
    isLoading: Boolean = false,
    isLocked: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The brush is read once in the outer composable scope and then captured by the dialog
    // content.
    val dialogBg = dialogBgBrush

    // The dismiss request, back press and outside tap are all ignored while isLoading is true.
    // usePlatformDefaultWidth=false lets the Column's own width rules decide the size.
    Dialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = !isLoading,
            dismissOnClickOutside = !isLoading,
        ),
    ) {
        // Reduce backdrop darkness by setting window dim amount
        val view = LocalView.current
        // Inside a Compose Dialog, the view's parent supplies the dialog window. If the cast
        // fails, window is null and the dim change is skipped.
        val window = (view.parent as? DialogWindowProvider)?.window
        // With the Unit key, this runs once when the dialog enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            window?.setDimAmount(0.3f)
        }

        // The width is 90% of the space, capped at 360dp. The shadow comes before clip so it is
        // not cut off, and padding comes last so the 24dp sits inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                // 弹窗宽度上限 360dp
                .widthIn(max = 360.dp)
                .shadow(
                    elevation = 20.dp,
                    shape = RoundedCornerShape(20.dp),
                    ambientColor = BettingTheme.dialogBorder(),
                    spotColor = BettingTheme.dialogBorder(),
                )
                .clip(RoundedCornerShape(20.dp))
                .background(dialogBg)
                .border(0.75.dp, BettingTheme.dialogBorder(), RoundedCornerShape(20.dp))
                // 弹窗填充 24dp
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // -- Title --
            Text(
                text = "投注确认",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                color = BettingTheme.primaryText(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))
            ConfirmDivider()
            Spacer(modifier = Modifier.height(16.dp))

            // -- Info rows --
            ConfirmInfoRow(label = "投注单号") {
                // An empty selection shows a single dash instead of an empty flow row.
                if (selectedLabels.isEmpty()) {
                    Text(text = "-", fontSize = 13.sp, color = BettingTheme.valueText())
                } else {
                    // Capsules wrap onto new lines within the value column, with 4dp gaps both
                    // across and down.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        for (label in selectedLabels) {
                            SelectionCapsule(text = label)
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            ConfirmInfoRow(label = "投注总额") {
                Text(text = totalAmountText, fontSize = 13.sp, color = BettingTheme.valueText())
            }

            Spacer(modifier = Modifier.height(10.dp))

            ConfirmInfoRow(label = "投注注数") {
                // The count is followed by a unit suffix, so betCount 3 shows "3 注".
                Text(text = "$betCount 注", fontSize = 13.sp, color = BettingTheme.valueText())
            }

            Spacer(modifier = Modifier.height(10.dp))

            ConfirmInfoRow(label = "当前赔率") {
                Text(text = oddsText, fontSize = 13.sp, color = BettingTheme.valueText())
            }

            Spacer(modifier = Modifier.height(16.dp))
            ConfirmDivider()
            Spacer(modifier = Modifier.height(16.dp))

            // -- Buttons: cancel + confirm --
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Calls onDismiss directly rather than going through the guarded onDismissRequest.
                // Its enabled flag applies the same loading rule.
                CancelButton(
                    modifier = Modifier.weight(1f),
                    onClick = onDismiss,
                    enabled = !isLoading,
                )

                // Disabled when loading or locked. When locked but not loading, it shows a gray
                // fill with the text; while loading, it shows a gray fill with the spinner.
                ConfirmButton(
                    modifier = Modifier.weight(1f),
                    onClick = onConfirm,
                    enabled = !isLoading && !isLocked,
                    loading = isLoading,
                )
            }
        }
    }
}
