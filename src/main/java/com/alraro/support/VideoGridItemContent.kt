/*
 * Grid cell content for video items. After it fills in the change flags for scope and index and
 * lets the Composer skip the cell, it unpacks items[index] into a VideoBean and a label. It then
 * remembers a VideoClickAction for that bean and passes the bean, the label and the handler to
 * renderVideoItem inside a replace group.
 */
package com.alraro.support

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.alraro.common.bean.VideoBean

@OptIn(InternalComposeApi::class)
class VideoGridItemContent(private val items: List<Any>, private val onClick: (VideoBean) -> Any) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, flags: Int) {
        var change = flags
        if (change and 6 == 0) change = change or if (composer.changedInstance(scope)) 4 else 2
        if (change and 48 == 0) change = change or if (composer.changed(index)) 32 else 16
        if (composer.shouldExecute(change and 147 != 146, change and 1)) {
            if (isTraceInProgress()) traceEventStart(-1117249557, change, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
            val value = items[index]
            // Each element must be a Pair; the VideoBean and String parts are only checked when
            // first and second are read.
            val entry = value as Pair<VideoBean, String>
            composer.startReplaceGroup(-1120522208)
            val bean = entry.first
            val text = entry.second
            composer.startReplaceGroup(-1633490746)
            // The handler is rebuilt when onClick is a different instance or bean changed, and
            // also on first composition, when the slot still holds Composer.Empty. Otherwise the
            // remembered instance is reused, so renderVideoItem receives the same lambda.
            val invalid = composer.changedInstance(onClick) or composer.changed(bean)
            var cached = composer.rememberedValue()
            if (invalid || cached == Composer.Companion.Empty) { cached = VideoClickAction(onClick, bean); composer.updateRememberedValue(cached) }
            val onItemClick = cached as () -> Any
            composer.endReplaceGroup()
            renderVideoItem(bean, text, null, onItemClick, composer, 0, 4)
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipCurrentGroup()
    }
}
