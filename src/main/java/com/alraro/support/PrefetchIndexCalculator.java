/*
 * Lists the item indices a lazy layout should keep: pinned items that fall outside the
 * beyond-bounds range, then every index of that range in order. With neither intervals nor pinned
 * items, it returns the shared empty list at once.
 */
package com.alraro.support;

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import java.util.ArrayList;
import java.util.List;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class PrefetchIndexCalculator {

    public static final List calculateIndices(ItemProvider provider, LazyLayoutPinnedItemList ranges, LazyLayoutBeyondBoundsInfo vpRange) {
        List<Integer> indices;
        if (vpRange.hasIntervals() || !ranges.isEmpty()) {
            indices = new ArrayList<Integer>();
        } else {
            return ListAccessors.emptyList();
        }
        IntProgression vpIndices;
        if (vpRange.hasIntervals()) { // 有额外区间时，取区间内的项
            int rangeStart = vpRange.getStart();
            // The end is clamped to the last item, so with 8 items a range of 3..10 becomes 3..7.
            int rangeEnd = Math.min(vpRange.getEnd(), provider.getItemCount() - 1);
            vpIndices = new IntRange(rangeStart, rangeEnd);
        } else {    // 没有额外区间
            vpIndices = IntRange.Companion.getEMPTY();
        }
        int rl = ranges.size();
        for (int i = 0; i < rl; i++) {
            LazyLayoutPinnedItemList.PinnedItem autoRange = (LazyLayoutPinnedItemList.PinnedItem) ranges.get(i);
            int index = ItemKeyIndex.findIndexByKey(provider, autoRange.getKey(), autoRange.getIndex());
            int indexStart = vpIndices.getFirst();
            int indexEnd = vpIndices.getLast();
            // With range 3..7 and 8 items, a pinned index of 5 is skipped as already covered,
            // while 1 is added, so the result is 1, 3, 4, 5, 6, 7. With the empty range (first 1,
            // last 0) the check passes for every valid index.
            if ((index > indexEnd || indexStart > index)  // not within range
                    && index >= 0 && index < provider.getItemCount()) { // valid index
                indices.add(index);
            }
        }
        int i = vpIndices.getFirst();
        int ln = vpIndices.getLast();
        if (i <= ln) {
            while (true) {
                indices.add(i);
                if (i == ln) break;
                i++;
            }
        }
        return indices;
    }

}
