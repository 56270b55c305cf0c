/*
 * Holds one fixed composable row for a lazy list: a small progress spinner centered across the
 * full width.
 */
package com.alraro.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The my-bets sheet's fixed row content (MyBetBottomSheetKt adds it after the rows while a page loads). */
object MyBetBottomSheetSingletons {
    /**
     * Stored once in the object, so every list that adds this footer reuses the same lambda
     * instance.
     */
    val loadingFooter: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
            // The 24 dp size and 2 dp stroke keep the spinner small inside the row's 12 dp
            // vertical padding.
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    }
}
