package com.alraro.support

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode

/** The cache scope DrawCacheElement hands to a new node; the library's CacheDrawScope is made by its own node. */
internal class DrawCacheBuilder

/** Draws through the library's cache-draw node, rebuilt when the callback changes. */
internal class DrawCacheNode(
    private val builder: DrawCacheBuilder,
    onBuildDrawCache: CacheDrawScope.() -> DrawResult
) : DelegatingNode() {
    private var cacheNode: DelegatableNode = delegate(CacheDrawModifierNode(onBuildDrawCache))

    fun setOnBuildDrawCache(onBuildDrawCache: CacheDrawScope.() -> DrawResult) {
        undelegate(cacheNode)
        cacheNode = delegate(CacheDrawModifierNode(onBuildDrawCache))
    }
}
