/*
 * Wraps a per-item content-type selector as the index-based function a lazy list expects. The
 * boxed index is unwrapped, the item is read from the captured list, and the selector's result is
 * returned.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;

// 按下标取出列表项并计算其内容类型
public final class ItemContentTypeProvider implements Function1 {
    /**
     * Applied to the list element, not to its index. In this package it is NoContentType.instance.
     */
    final Function1 contentSelector;
    final List items;

    public ItemContentTypeProvider(Function1 contentSelector, List items) {
        this.contentSelector = contentSelector;
        this.items = items;
    }

    public final Object contentTypeAt(int index) {
        return contentSelector.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        // The lazy list passes the index boxed, so any Number is accepted and narrowed with
        // intValue.
        return contentTypeAt(((Number) p1).intValue());
    }
}
