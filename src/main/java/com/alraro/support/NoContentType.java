/*
 * Supplies the content type for the bet list as null for every item, so all rows share one type
 * and the lazy list may reuse any row's composition for any other.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

// 列表项内容类型：统一为 null
public final class NoContentType implements Function1 {
    /**
     * The class holds no state, so one shared instance serves every list.
     */
    public static final NoContentType instance = new NoContentType();

    @Override
    public final Void invoke(Object it) {
        return null;
    }
}
