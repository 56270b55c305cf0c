package com.alraro.support;

import java.util.List;

public final class NestedListItemMapper implements b20 {
    final b20 mapper;
    final List items;

    public NestedListItemMapper(b20 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    /**
     * Throws from List.get when itemIndex is outside items, before mapper is ever called.
     */
    public final Object getItem(int index) {
        return mapper.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }

}
