@file:JvmName("TrendBottomSheetKt")

package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Cells of the trend tables (TrendTableHeader/RowItem, ResultMatrixHeaderRow/RowItem,
// ResultTrendRowItem): the issue column is cellWidth wide, header cells rowHeight tall (dp).

val cellWidth: Float = 72f

val rowHeight: Float = 36f

/** Which result cells are emphasised: those of the listed column keys. */
class HighlightState(val keys: Set<String> = emptySet()) {
    fun isHighlighted(key: String): Boolean = key in keys
}

@Composable
fun showHeaderCell(text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(rowHeight.dp), contentAlignment = Alignment.Center) {
        Text(text = text, fontSize = 12.sp, fontWeight = FontWeight.Medium, color = Color(0xFF333333))
    }
}

@Composable
fun showIssueCell(issue: String?, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Long issue numbers show their last eight characters.
        Text(text = issue.orEmpty().takeLast(8), fontSize = 11.sp, color = Color(0xFF666666))
    }
}

// A value of -1 (no value for this column) draws nothing.
@Composable
fun showResultCell(highlight: HighlightState, key: String, value: Int, size: Float = 24f) {
    if (value < 0) return
    val background = if (highlight.isHighlighted(key)) Color(0xFFF44336) else Color(0xFF7E57C2)
    Ball(value.toString(), size, background)
}

@Composable
fun showResultBall(value: Int, size: Float, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Ball(value.toString(), size, Color(0xFF7E57C2))
    }
}

// A column hit in this issue: its label in a red ball.
@Composable
fun showHitBall(label: String) {
    Ball(label, 22f, Color(0xFFF44336))
}

// A column not hit: how many issues since it was last hit.
@Composable
fun showMissCell(value: Int, missItems: List<*>) {
    Text(text = value.toString(), fontSize = 11.sp, color = Color(0xFF999999))
}

@Composable
private fun Ball(text: String, size: Float, background: Color) {
    Box(
        modifier = Modifier.size(size.dp).clip(CircleShape).background(background),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, fontSize = (size * 0.45f).sp, color = Color.White, fontWeight = FontWeight.Bold)
    }
}
