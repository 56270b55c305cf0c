/*
 * Function1 that maps an index to callback applied to the element of items at that index. invoke
 * unboxes the Number argument, and an index outside the list fails in List.get.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ActiveItemMapper implements Function1 {

    final Function1 callback;
    final List items;

    public ActiveItemMapper(Function1 callback2, List list) {
        this.callback = callback2;
        this.items = list;
    }

    public final Object mapItem(int i) {
        return this.callback.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return mapItem(((Number) obj).intValue());
    }
}
