package com.alraro.support;

import java.util.List;

public final class NestedIndexedMapper implements b20 {
    final b20 mapper;
    final List items;

    public NestedIndexedMapper(b20 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    /**
     * An index outside items throws from List.get before mapper is ever called.
     */
    public final Object getItem(int index) {
        return mapper.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }

}
