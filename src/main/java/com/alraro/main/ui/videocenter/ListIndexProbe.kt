/*
 * Reads list[index], which throws for an out-of-range index, and always returns null.
 */
package com.alraro.main.ui.videocenter

private class ListIndexProbe(private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
