/*
 * Immutable map from CompositionLocal keys to ValueHolder values on a TrieNode, with a shared
 * empty instance and a builder; both p and build return the existing instance when the trie is
 * unchanged.
 */
package com.alraro.ob

import com.alraro.support.CompositionLocal
import com.alraro.support.TrieNode
import com.alraro.support.ValueHolder

class tW0(node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, size: Int) :
    wW0<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), uW0 {

    override fun <T> a(key: CompositionLocal<T>): T = UA.b(this, key)

    override fun p(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): uW0 {
        val result = q().P(key.hashCode(), key, value, 0)
        // A null result from P returns this map itself; otherwise a new map wraps it.a() and adds
        // it.b() to the size.
        return result?.let { tW0(it.a(), size + it.b()) } ?: this
    }

    override fun builder(): a = a(this)


    class a(private var g: tW0) : yW0<CompositionLocal<Any?>, ValueHolder<Any?>>(g), uW0.a {

        override fun build(): tW0 {
            // Identity comparison means a build with no edits returns the same instance, and
            // storing the result in g extends that to the next build.
            val map = if (h() === g.q()) {
                g
            } else {
                l(EK0())
                tW0(h(), size)
            }
            return map.also { g = it }
        }
    }

    companion object b {
        private val i = tW0(TrieNode.e.a() as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, 0)

        fun a(): tW0 = i
    }
}
