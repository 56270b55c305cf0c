/*
 * Draws one row of the sheet's LazyColumn. For a given index it reads the MissItem from the list
 * captured when the row renderer was built and draws it through MissBottomSheet.missRow. It then
 * passes a 1dp, full-width modifier with BettingTheme.getDividerColor() to Ed.b. The row's ratio
 * is sortValueOf(item, sort) / scale, so items, sort and scale must all come from the same
 * showMissSheet pass.
 */
package com.alraro.support;

import androidx.compose.foundation.lazy.LazyItemScope;
import com.alraro.main.bean.MissItem;
import com.alraro.support.Ed;
import androidx.compose.ui.Modifier;
import com.alraro.support.P5;
import com.alraro.support.Xr1;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import java.util.List;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;

final class MissRowItem implements Function4 {
    /**
     * These three values are fixed at construction. Each buildRows call creates a fresh instance
     * with its own values.
     */
    final List items;
    final String sort;
    final float scale;

    MissRowItem(List items, String sort, float scale) {
        this.items = items;
        this.sort = sort;
        this.scale = scale;
    }

    public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int flag;
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");

        // index occupies the second slot, bits 4 to 6, so an unknown index gets 32 when changed
        // and 16 when unchanged.
        if ((changed & 48) == 0) {
            if (composer.changed(index)) {
                flag = 32;
            } else {
                flag = 16;
            }

            changed |= flag;
        }

        // The item is skipped only when index reads unchanged (16), the caller set 128, the force
        // bit 0 is clear, and the composer allows skipping.
        if ((changed & 145) != 144 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1364107787, changed, -1, "com.alraro.main.ui.betting.sheets.MissBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MissBottomSheet.kt:123)");
            }

            // buildRows registers rows.size() items, so index ranges over that list. For example,
            // with the avg key, a scale of 5.0 and an item avg of 2.5, the ratio is 0.5 and the
            // label is "2.5".
            MissItem item = (MissItem) this.items.get(index);
            MissBottomSheet.missRow(String.valueOf(item.getNum()), MissBottomSheet.sortValueOf(item, this.sort) / this.scale, MissBottomSheet.describeSortValue(item, this.sort), composer, 0);
            Ed.b(P5.d(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(1)), BettingTheme.getDividerColor(), null, 2, null), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // Function4 bridge: it unboxes index and the flags and delegates to renderItem.
        this.renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
