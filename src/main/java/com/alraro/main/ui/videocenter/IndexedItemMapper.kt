/*
 * Turns a two-argument item function into an index lookup that passes each index together with
 * items[index].
 */
package com.alraro.main.ui.videocenter

private class IndexedItemMapper(
    private val itemContent: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(index, items[index])
}
