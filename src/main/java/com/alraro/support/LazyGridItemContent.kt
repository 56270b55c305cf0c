/*
 * Composable content for one lazy grid cell, run per index. It records whether scope and index
 * changed when the caller gave no such bits, lets the Composer skip the cell when the flags allow,
 * and otherwise reads items[index] and hands it to ElementChecker.check before starting a replace
 * group.
 */
package com.alraro.support

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

@OptIn(InternalComposeApi::class)
class LazyGridItemContent(private val items: List<Any>, private val count: Int, private val key: (Any) -> Any) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, flags: Int) {
        var change = flags
        if (change and 6 == 0) change = change or if (composer.changedInstance(scope)) 4 else 2
        if (change and 48 == 0) change = change or if (composer.changed(index)) 32 else 16
        if (composer.shouldExecute(change and 147 != 146, change and 1)) {
            if (isTraceInProgress()) traceEventStart(-1117249557, change, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
            // items[index] throws for an index outside the list.
            val value = items[index]
            ElementChecker.check(value)
            composer.startReplaceGroup(2112485617)
            throw NullPointerException()
        } else composer.skipCurrentGroup()
    }
}
