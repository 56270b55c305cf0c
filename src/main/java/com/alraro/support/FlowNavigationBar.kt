package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The bottom navigation bar for Kotlin callers: hands on to FlowNavigationKt.FlowNavigationBar. */
@Composable
fun FlowNavigationBar(
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    onCenterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowNavigationKt.FlowNavigationBar(selectedIndex, onTabClick, onCenterClick, modifier, currentComposer, 0, 0)
}
