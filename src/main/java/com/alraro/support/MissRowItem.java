package com.alraro.support;

import com.alraro.main.bean.MissItem;
import com.alraro.support.Ed;
import com.alraro.support.JI0;
import com.alraro.support.P5;
import com.alraro.support.Rl0;
import com.alraro.support.Xr1;
import com.alraro.support.gA;
import com.alraro.support.kP;
import com.alraro.support.oN1;
import com.alraro.support.rf0;
import com.alraro.support.sA;
import com.alraro.support.t20;

import java.util.List;

/**
 * Renders one lazy-list row from the sorted rows, sort key and scale captured when the list lambda
 * was built.
 */
final class MissRowItem implements t20 {
    final List items;
    final String sort;
    final float scale;

    MissRowItem(List items, String sort, float scale) {
        this.items = items;
        this.sort = sort;
        this.scale = scale;
    }

    public final void renderItem(Rl0 itemScope, int index, gA composer, int changed) {
        int flag;
        rf0.g(itemScope, "$this$items");

        // Index status sits in bits 4-5: 32 records a change and 16 records none. 145 covers bits
        // 0, 4 and 7, and the item is skipped only when the result is 144 and k() is true.
        if ((changed & 48) == 0) {
            if (composer.d(index)) {
                flag = 32;
            } else {
                flag = 16;
            }

            changed |= flag;
        }

        if ((changed & 145) != 144 || !composer.k()) {
            if (sA.j()) {
                sA.n(1364107787, changed, -1, "com.alraro.main.ui.betting.sheets.MissBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MissBottomSheet.kt:123)");
            }

            MissItem item = (MissItem) this.items.get(index);
            // The bar ratio is the sort value over scale. For example, cur 6 with scale 12 gives
            // 0.5. A 1-high divider follows every row.
            MissBottomSheet.missRow(String.valueOf(item.getNum()), MissBottomSheet.sortValueOf(item, this.sort) / this.scale, MissBottomSheet.describeSortValue(item, this.sort), composer, 0);
            Ed.b(P5.d(Xr1.i(Xr1.h(JI0.a_4, 0.0F, 1, null), kP.g(1)), BettingTheme.getDividerColor(), null, 2, null), composer, 6);
            if (sA.j()) {
                sA.m();
            }
        } else {
            composer.L();
        }
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        this.renderItem((Rl0) itemScope, ((Number) index).intValue(), (gA) composer, ((Number) changed).intValue());
        return oN1.a;
    }
}
