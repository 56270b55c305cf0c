/*
 * Renders one row of the activity LazyColumn. It takes the item scope, an index, the composer and
 * change flags, looks up the ActiveBean at that index and shows it through HuodongListCard with
 * the shared time text. The click handler is an ActiveClickAction stored in the composition and
 * rebuilt only when the handler or the bean instance changes. invoke is the Function4 entry point
 * that unboxes the index and the flags.
 */
package com.alraro.support;

import com.alraro.common.bean.ActiveBean;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.Unit;

public final class ActiveItemContent implements Function4 {

    final List items;
    final String timeText;
    final Function1 onActivityClick;

    public ActiveItemContent(List list, String str, Function1 callback2) {
        this.items = list;
        this.timeText = str;
        this.onActivityClick = callback2;
    }

    public final void renderItem(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // Slot flags for the scope are 4 for changed and 2 for unchanged; for the index they are
        // 32 and 16. A slot the caller already filled is kept as sent.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Skipping needs the masked bits to equal 146, that is bits 2, 16 and 128 set and bit 0
        // clear. For example, with i2 at 0 and nothing changed, i3 is 18, so the row still
        // composes.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ActiveBean activeBean = (ActiveBean) this.items.get(i);
            composer.startReplaceGroup(1139343632);
            String str = this.timeText;
            composer.startReplaceGroup(-1633490746);
            boolean zChanged = composer.changed(this.onActivityClick) | composer.changedInstance(activeBean);
            Object objRememberedValue = composer.rememberedValue();
            // getEmpty marks a slot with nothing remembered yet, so the first composition always
            // creates the action.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActiveClickAction(this.onActivityClick, activeBean);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onClick = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // The final 8 marks the fourth argument, passed as null, as defaulted.
            HuodongListCard.HuodongListCard(activeBean, str, onClick, null, composer, 0, 8);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
