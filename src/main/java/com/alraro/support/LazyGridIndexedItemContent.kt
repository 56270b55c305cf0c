/*
 * Grid item content called once per index. It fills in the change flags for scope and index that
 * the caller left unset and asks the Composer whether the item must run. If it must, it reads
 * items[index], passes it to ElementChecker.check and opens a replace group; otherwise the group
 * is skipped.
 */
package com.alraro.support

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

@OptIn(InternalComposeApi::class)
class LazyGridIndexedItemContent(private val items: List<Any>, private val count: Int, private val key: (Int, Any) -> Any) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, flags: Int) {
        var change = flags
        // When flags has no bits under mask 6, scope is checked by instance and recorded as 4 if
        // it changed or 2 if not; index is recorded the same way under mask 48, as 32 or 16.
        if (change and 6 == 0) change = change or if (composer.changedInstance(scope)) 4 else 2
        if (change and 48 == 0) change = change or if (composer.changed(index)) 32 else 16
        if (composer.shouldExecute(change and 147 != 146, change and 1)) {
            if (isTraceInProgress()) traceEventStart(-1942245546, change, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)")
            val value = items[index]
            ElementChecker.check(value)
            composer.startReplaceGroup(-1776333614)
            throw NullPointerException()
        } else composer.skipCurrentGroup()
    }
}
