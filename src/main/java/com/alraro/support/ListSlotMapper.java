package com.alraro.support;

import java.util.List;

public final class ListSlotMapper implements b20 {
    final b20 mapper;
    final List items;

    public ListSlotMapper(b20 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    /**
     * Throws from List.get when index is outside items, before mapper is called.
     */
    public final Object getItem(int index) {
        return mapper.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }

}
