package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder

/** The composable LazyItemCache puts in each cached item's content. */
object LazyLayoutItems {

    /** Item index of itemProvider, under the saved state kept for key in saveableState. */
    @JvmStatic
    @Composable
    fun Item(itemProvider: ItemProvider, saveableState: Any?, index: Int, key: Any?) {
        (saveableState as SaveableStateHolder).SaveableStateProvider(key!!) {
            itemProvider.renderItem(index, key, currentComposer, 0)
        }
    }
}
