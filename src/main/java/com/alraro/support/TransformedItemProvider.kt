/*
 * Maps an index to transform(items[index]); the index itself is not passed on.
 */
package com.alraro.support

class TransformedItemProvider(private val transform: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = transform(items[index])
}
