/*
 * Turns composed modifiers into ordinary ones. Modifier.composed appends a ComposedModifier that
 * holds a composable factory. materialize later runs each such factory on the given Composer and
 * splices its output into the chain. materializeGrouped does the same work inside an additional
 * outer replace group.
 */
package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

fun Composer.materialize(modifier: Modifier): Modifier {
    return materializeScoped(modifier)
}

fun Modifier.composed(
    inspectorInfo: InspectorInfo.() -> Unit = NoInspectorInfo,
    factory: @Composable Modifier.() -> Modifier
): Modifier {
    return this.then(ComposedModifier(inspectorInfo, factory))
}

private fun Composer.materializeScoped(modifier: Modifier): Modifier {
    // 如果没有 ComposedModifier，快速返回相同的实例。
    if (modifier.all { it !is ComposedModifier }) {
        return modifier
    }
    // The group opens only on the slow path, and it must be closed by endReplaceableGroup below
    // with no return in between.
    startReplaceableGroup(1219399079)
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        val next = if (element is ComposedModifier) {
            // 工厂是 @Composable 扩展函数，在此处显式传入 Composer 调用
            @Suppress("UNCHECKED_CAST")
            val factory = element.factory as Modifier.(Composer, Int) -> Modifier
            // The factory's output is materialized again because a factory may itself return
            // composed modifiers.
            val composedMod = factory(Modifier, this, 0)
            materialize(composedMod)
        } else {
            element
        }
        acc.then(next)
    }
    endReplaceableGroup()
    return result
}

fun Composer.materializeGrouped(modifier: Modifier): Modifier {
    startReplaceGroup(439770924)
    val result = materializeScoped(modifier)
    endReplaceGroup()
    return result
}
