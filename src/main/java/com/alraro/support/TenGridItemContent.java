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

final class TenGridItemContent implements Function4 {
    final List items;
    final int groupId;
    final int playType;
    final Map selectedKeys;
    final boolean selected;
    final float size;
    final Function4 onClick;
    final PlayConfig config;

    TenGridItemContent(List items, int groupId, int playType, Map selectedKeys, boolean selected, float size, Function4 onClick, PlayConfig config) {
        this.items = items;
        this.groupId = groupId;
        this.playType = playType;
        this.selectedKeys = selectedKeys;
        this.selected = selected;
        this.size = size;
        this.onClick = onClick;
        this.config = config;
    }

    /**
     * Draws the cell for items.get(index), which must be a Number; its intValue is what is shown
     * and keyed.
     */
    public final void renderItem(LazyGridItemScope scope, int index, Composer composer, int flags) {
        // Each flag pair is filled only when neither of its bits is set yet, so bits passed in by
        // the caller win.
        if ((flags & 6) == 0) {
            flags |= composer.changed(scope) ? 4 : 2;
        }
        if ((flags & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // Masking with 0x93 keeps bits 1, 2, 16 and 128; the check is false only for exactly 146.
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, flags, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            int itemValue = ((Number) items.get(index)).intValue();
            composer.startReplaceGroup(221022056);
            // groupId 4, playType 3, itemValue 20 give "num_4_3_20"; only the key's presence
            // counts.
            String key = "num_" + groupId + "_" + playType + "_" + itemValue;
            boolean hasSelection = selectedKeys.containsKey(key);
            boolean isSelected = selected;
            float itemSize = size;
            // Joined with | rather than || so every check runs even after one returns true.
            composer.startReplaceGroup(-1224400529);
            // Reuse the remembered click action unless one of its captured values changed
            boolean captureChanged = composer.changed(onClick) | composer.changed(groupId) | composer.changed(playType) | composer.changed(itemValue) | composer.changedInstance(config);
            Object rememberedValue = composer.rememberedValue();
            if (captureChanged || rememberedValue == Composer.Companion.getEmpty()) {
                OddsClickAction action = new OddsClickAction(onClick, groupId, playType, itemValue, config);
                composer.updateRememberedValue(action);
                rememberedValue = action;
            }
            Function0 onAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            NumberBallGridKt.tenBall(itemValue, hasSelection, isSelected, itemSize, onAction, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object flags) {
        renderItem((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

}
