/*
 * Renders the grid cell at an index through VideoGridItem with the shared selected flag. The click
 * handler is remembered per callback and item, so recomposition reuses it until either one
 * changes.
 */
package com.alraro.main.ui.videocenter

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alraro.common.bean.VideoBean

internal class LazyGridItemContent(
    private val items: List<VideoBean>,
    private val selected: Boolean,
    private val onItemClick: (VideoBean) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.renderItem(index: Int) {
        val item = items[index]
        val handler = remember(onItemClick, item) { BeanClickAction(onItemClick, item) }
        VideoGridItem(item, index, selected, handler)
    }
}
