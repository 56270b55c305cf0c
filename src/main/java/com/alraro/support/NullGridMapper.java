/*
 * Returns null for any input; its shared instance gives every hot/cold grid cell a null content
 * type.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

// Null 网格映射器 兜底处理
public final class NullGridMapper implements Function1 {
    public static final NullGridMapper instance = new NullGridMapper();

    // 返回 null
    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
