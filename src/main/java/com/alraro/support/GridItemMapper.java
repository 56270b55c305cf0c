/*
 * Turns a grid index into a per-item value by fetching the item from items and applying keyMapper;
 * invoke unboxes the Number index first. HotColdSheets passes it as the grid's content-type
 * function.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class GridItemMapper implements Function1 {

    final Function1 keyMapper;
    final List items;

    public GridItemMapper(Function1 keyMapper, List items) {
        this.keyMapper = keyMapper;
        this.items = items;
    }

    // 映射item
    public final Object mapItem(int i) {
        return keyMapper.invoke(items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return mapItem(((Number) obj).intValue());
    }

}
