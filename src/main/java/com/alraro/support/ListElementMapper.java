/*
 * Turns a boxed list position into a value by fetching that element and passing it through the
 * wrapped mapper.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ListElementMapper implements Function1 {
    final Function1 mapper;
    final List items;

    public ListElementMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    /**
     * An out-of-range index throws from List.get before the mapper runs.
     */
    public final Object getItem(int index) {
        return mapper.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }

}
