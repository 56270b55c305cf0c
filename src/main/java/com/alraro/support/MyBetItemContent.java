/*
 * Draws one LazyColumn row: it reads the MyBetItem at the given index from the captured list and
 * passes it, with the play configs, to MyBetBottomSheetKt.itemCard. It is created inside
 * lazyListContent with the same list whose size sets the item count, so each index it receives
 * lies within that list.
 */
package com.alraro.support;

import com.alraro.main.bean.MyBetItem;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.Unit;

/**
 * A new instance is built each time the list DSL lambda runs, which happens after items, configs
 * or isLoading change.
 */
public final class MyBetItemContent implements Function4 {
    final List items;
    final List playConfigs;

    public MyBetItemContent(List items, List playConfigs) {
        this.items = items;
        this.playConfigs = playConfigs;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // Slot bits: itemScope occupies 1-3 and index 4-6. A slot the caller left at zero is
        // compared here and set to 4 (changed) or 2 (unchanged).
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 0x93 selects the force bit and the low bits of both slots. 146 means both are unchanged
        // and force is clear, so shouldExecute may skip the row. Only scope and index are compared
        // at this level.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            MyBetItem item = (MyBetItem) items.get(index);
            composer.startReplaceGroup(-112060247);
            // Passing 0 makes MyBetItemCard compare item and configs itself. The replace group
            // gives the card a fixed group position inside the row.
            MyBetBottomSheetKt.itemCard(item, playConfigs, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Unboxes the erased Function4 arguments; index and flags arrive as Number.
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }
}
