package com.alraro.support

import androidx.compose.ui.Modifier

/** The node ContextMenuElement creates: it holds the callback run before the context menu shows. */
internal class ContextMenuNode(private var onPreShowContextMenu: ((Any?, Any?) -> Any?)?) : Modifier.Node() {
    fun update(onPreShowContextMenu: ((Any?, Any?) -> Any?)?) {
        this.onPreShowContextMenu = onPreShowContextMenu
    }
}
