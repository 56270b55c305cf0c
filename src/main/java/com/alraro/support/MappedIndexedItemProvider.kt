/*
 * Turns an index into transform(index, items[index]), so transform receives both the position and
 * the element.
 */
package com.alraro.support

class MappedIndexedItemProvider(private val transform: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = transform(index, items[index])
}
