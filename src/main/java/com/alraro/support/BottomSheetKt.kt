package com.alraro.support

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The container the statistics sheets open in (MissBottomSheet names it BottomSheetKt): a modal bottom sheet
 * with the title centred over the caller's column content; dismissing the sheet calls onDismiss.
 */
object BottomSheetKt {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun BaseBottomSheetContainer(
        title: String,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier) {
            Text(
                title, Modifier.fillMaxWidth().padding(vertical = 12.dp),
                fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
            content()
        }
    }
}
