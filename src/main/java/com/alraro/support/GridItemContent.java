package com.alraro.support;

import com.alraro.main.bean.HotColdItem;

import java.util.List;

// 网格项内容
public final class GridItemContent implements Function4 {

    /**
     * This is the list the grid count was taken from, so every index passed in is in range.
     */
    final List items;

    public GridItemContent(List items) {
        this.items = items;
    }

    @Override
    public Object invoke(Object obj, Object index, Object obj3, Object composeStage) {
        drawGridItem((LazyGridItemScope) obj, ((Number) index).intValue(), (Composer) obj3, ((Number) composeStage).intValue());
        return Unit.INSTANCE;
    }

    // 绘制网格项
    // 绘制item位置的GridItem
    public final void drawGridItem(LazyGridItemScope itemScope, int i, Composer composer, int composeStage) {
        int dirty;
        // Three bits per argument: itemScope in bits 1-2 and the index in bits 4-5. The index is
        // compared by value.
        if ((composeStage & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | composeStage;
        } else {
            dirty = composeStage;
        }
        if ((composeStage & 0x30) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // When r(...) returns false, the cell is skipped through L().
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The cast throws if the list holds anything but HotColdItem.
            HotColdItem hotColdItem = (HotColdItem) items.get(i);
            composer.startReplaceGroup(-1203744223);
            // 绘制HotColdItem
            HotColdSheets.renderBallItem(hotColdItem, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
