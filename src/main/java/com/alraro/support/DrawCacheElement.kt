/*
 * A Compose modifier element that creates a DrawCacheNode with a fresh DrawCacheBuilder and, on
 * update, hands the existing node the current draw-cache lambda.
 */
package com.alraro.support

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.node.ModifierNodeElement

/**
 * 绘制缓存修饰符元素，持有构建绘制缓存的回调
 */
internal class DrawCacheElement(
    private val onBuildDrawCache: CacheDrawScope.() -> DrawResult
) : ModifierNodeElement<DrawCacheNode>() {

    override fun create(): DrawCacheNode =
        DrawCacheNode(DrawCacheBuilder(), onBuildDrawCache)

    /**
     * Equality is by lambda identity, so a new lambda instance makes the elements unequal and
     * Compose calls update.
     */
    override fun equals(other: Any?): Boolean =
        other is DrawCacheElement && onBuildDrawCache === other.onBuildDrawCache

    override fun hashCode(): Int = onBuildDrawCache.hashCode()

    /**
     * 更新节点的绘制缓存回调
     *
     * @param node 要更新的节点
     */
    override fun update(node: DrawCacheNode) {
        node.setOnBuildDrawCache(onBuildDrawCache)
    }
}
