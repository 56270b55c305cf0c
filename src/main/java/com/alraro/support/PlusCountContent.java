/*
 * Composable body for the "+n" marker that layoutTags places after the visible tags, where n is
 * the number of tags left out. It draws "+" and the count at 13sp with 4dp padding at the start
 * and top.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

final class PlusCountContent implements Function2 {
    /**
     * The number of hidden tags. layoutTags builds this marker only when at least one tag is
     * hidden.
     */
    private final int count;

    PlusCountContent(int count) {
        this.count = count;
    }

    public final void renderPlusCount(Composer composer, int changed) {
        // Skips when no re-run is forced and the composer reports the input unchanged.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1845742028, changed, -1, "com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:403)");
            }

            Modifier.Companion modifierCompanion = Modifier.Companion;
            ComposeCalls.text("+" + count, ComposeCalls.padding(modifierCompanion, DpKt.getDp(4), DpKt.getDp(4), 0.0F, 0.0F), Z8.ab(), null, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25008, 0, 262120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderPlusCount((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
