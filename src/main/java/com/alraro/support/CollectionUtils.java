package com.alraro.support;

import com.google.common.collect.Iterables;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Guava's Iterables.getFirst and Kotlin's listOf, as the decompiled code names them. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object firstOrDefault(Iterable iterable, Object defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
