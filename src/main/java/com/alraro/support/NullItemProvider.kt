/*
 * Maps every index to null; the items[index] read still makes an out-of-range index fail.
 */
package com.alraro.support

class NullItemProvider(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { items[index]; return null }
}
