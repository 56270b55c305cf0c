package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;

public final class GridCellContent implements t20 {
    final List items;
    final int groupId;
    final int playType;
    final Map selectedKeys;
    final boolean selected;
    final float size;
    final t20 onClick;
    final PlayConfig config;

    public GridCellContent(List items, int groupId, int playType, Map selectedKeys, boolean selected, float size, t20 onClick, PlayConfig config) {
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
    public final void renderItem(Zk0 scope, int index, gA composer, int flags) {
        // Each flag pair is filled only when neither of its bits is set yet, so bits passed in by
        // the caller win.
        if ((flags & 6) == 0) {
            flags |= composer.U(scope) ? 4 : 2;
        }
        if ((flags & 0x30) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // Masking with 0x93 keeps bits 1, 2, 16 and 128; the check is false only for exactly 146.
        if (composer.r((flags & 0x93) != 146, flags & 1)) {
            if (sA.j()) {
                sA.n(-1117249557, flags, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            int itemValue = ((Number) items.get(index)).intValue();
            composer.W(-1536979830);
            // groupId 2, playType 4, itemValue 11 give "num_2_4_11"; only the key's presence
            // counts.
            String key = "num_" + groupId + "_" + playType + "_" + itemValue;
            boolean hasSelection = selectedKeys.containsKey(key);
            boolean isSelected = selected;
            float itemSize = size;
            // Joined with | rather than || so every check runs even after one returns true.
            composer.W(-1224400529);
            // Reuse the remembered click action unless one of its captured values changed
            boolean captureChanged = composer.U(onClick) | composer.d(groupId) | composer.d(playType) | composer.d(itemValue) | composer.F(config);
            Object rememberedValue = composer.D();
            if (captureChanged || rememberedValue == gA.a_4.a()) {
                OddsTapAction action = new OddsTapAction(onClick, groupId, playType, itemValue, config);
                composer.v(action);
                rememberedValue = action;
            }
            Z10 onAction = (Z10) rememberedValue;
            composer.P();
            NumberBallGridKt.genericFixedBall(itemValue, hasSelection, isSelected, itemSize, onAction, composer, 0);
            composer.P();
            if (sA.j()) {
                sA.m();
            }
            return;
        }
        composer.L();
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object flags) {
        renderItem((Zk0) scope, ((Number) index).intValue(), (gA) composer, ((Number) flags).intValue());
        return oN1.a;
    }

}
