/*
 * Wraps a per-item key selector as the index-based key function a lazy list expects. The boxed
 * index is unwrapped, the item is fetched from the captured list, and its key is returned.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

// 按下标取出列表项并计算其 key
public final class ItemKeyProvider implements Function1 {
    final Function1 keySelector;
    final List items;

    /**
     * Both references are kept as given, so the list must still hold the same elements when the
     * lazy list later asks for a key by index.
     */
    public ItemKeyProvider(Function1 keySelector, List items) {
        this.keySelector = keySelector;
        this.items = items;
    }

    public final Object keyAt(int index) {
        return keySelector.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        return keyAt(((Number) p1).intValue());
    }
}
