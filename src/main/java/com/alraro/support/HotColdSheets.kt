package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import com.alraro.main.bean.HotColdItem

/** Pieces of the hot/cold number sheets, called from the Java grid content. */
object HotColdSheets {

    /**
     * One number of the hot/cold grid: the ball coloured by its type ("hot" red, "cold" blue,
     * anything else "warm" orange) with its draw count under it.
     */
    @JvmStatic
    @Composable
    fun renderBallItem(item: HotColdItem) {
        val color = when (item.type) {
            "hot" -> Color(0xFFF44336)
            "cold" -> Color(0xFF2196F3)
            else -> Color(0xFFFF9800)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Box(
                modifier = Modifier.size(30.dp).clip(CircleShape).background(color),
                contentAlignment = Alignment.Center
            ) {
                Text(text = item.num.toString(), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            Text(text = item.count.toString() + "次", color = Color(0xFF666666), fontSize = 10.sp)
        }
    }
}
