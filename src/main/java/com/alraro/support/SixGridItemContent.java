/*
 * Adapts GridItemContent to Compose's four-argument item lambda for the six-ball grid. The
 * constructor passes every argument to one GridItemContent, which it keeps. Each invoke casts the
 * untyped arguments back to scope, index, composer and change flags, calls renderItem, and returns
 * Unit as a Kotlin lambda must.
 */
package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The six-ball grid's cell: GridItemContent's number-ball cell (renderItem) for the number at the index. */
final class SixGridItemContent implements Function4 {
    private final GridItemContent content;

    SixGridItemContent(List numbers, int groupId, int playType, Map selectedPlays, boolean selected, float size,
            Function4 onBallToggle, PlayConfig config) {
        this.content = new GridItemContent(numbers, groupId, playType, selectedPlays, selected, size, onBallToggle, config);
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object flags) {
        // Index and flags arrive boxed, so they are read as Number and unboxed.
        content.renderItem((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
