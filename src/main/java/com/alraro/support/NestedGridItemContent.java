/*
 * Draws one numbered ball per lazy-grid cell, with an extra enabled state. invoke unboxes the
 * grid's arguments for renderItem. renderItem reads the number at the index, checks its key
 * against selectedKeys, and draws it with NumberBallGridKt.numberBallV2. The click handler is a
 * NestedOddsAction kept in the composer's remembered slot and rebuilt only when onClick, groupId,
 * playType, the number or config changes. The selected, size and enabled fields apply to every
 * cell alike.
 */
package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

public final class NestedGridItemContent implements Function4 {
    final List items;
    final int groupId;
    final int playType;
    final Map selectedKeys;
    final boolean selected;
    final float size;
    final boolean enabled;
    final Function4 onClick;
    final PlayConfig config;

    public NestedGridItemContent(List items, int groupId, int playType, Map selectedKeys, boolean selected, float size, boolean enabled, Function4 onClick, PlayConfig config) {
        this.items = items;
        this.groupId = groupId;
        this.playType = playType;
        this.selectedKeys = selectedKeys;
        this.selected = selected;
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
        this.config = config;
    }

    public final void renderItem(LazyGridItemScope scope, int itemIndex, Composer composer, int flags) {
        // An empty 6 mask means the scope's change state is unknown, so the composer is asked and
        // 4 (changed) or 2 (same) is recorded.
        if ((flags & 6) == 0) {
            flags |= composer.changed(scope) ? 4 : 2;
        }
        if ((flags & 0x30) == 0) {
            flags |= composer.changed(itemIndex) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal exactly 146. For example, flags of 0
        // with both arguments unchanged become 18, so the body still runs.
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, flags, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // Elements must be Numbers; a non-Number throws ClassCastException, and an
            // out-of-range index throws from List.get.
            int itemValue = ((Number) items.get(itemIndex)).intValue();
            composer.startReplaceGroup(-1068187476);
            // Example: groupId 1, playType 2 and number 9 give "num_1_2_9"; only the key's
            // presence in the map counts.
            String key = "num_" + groupId + "_" + playType + "_" + itemValue;
            boolean hasSelection = selectedKeys.containsKey(key);
            boolean isSelected = selected;
            float itemSize = size;
            // enabled goes only to the ball, not to the action, which is why it is absent from the
            // capture check below.
            boolean isEnabled = enabled;
            composer.startReplaceGroup(-1224400529);
            // Reuse the remembered click action unless one of its captured values changed
            boolean captureChanged = composer.changed(onClick) | composer.changed(groupId) | composer.changed(playType) | composer.changed(itemValue) | composer.changedInstance(config);
            Object rememberedValue = composer.rememberedValue();
            // Empty means no action has been stored yet, as on first composition.
            if (captureChanged || rememberedValue == Composer.Companion.getEmpty()) {
                NestedOddsAction action = new NestedOddsAction(onClick, groupId, playType, itemValue, config);
                composer.updateRememberedValue(action);
                rememberedValue = action;
            }
            Function0 onAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            NumberBallGridKt.numberBallV2(itemValue, hasSelection, isSelected, itemSize, isEnabled, onAction, composer, 0, 0);
            // Ends the outer group; start and end calls must stay paired.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Nothing relevant changed, so the previously emitted ball and its stored action are kept.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object itemIndex, Object composer, Object flags) {
        // Non-Number index or flags throw ClassCastException.
        renderItem((LazyGridItemScope) scope, ((Number) itemIndex).intValue(), (Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

}
