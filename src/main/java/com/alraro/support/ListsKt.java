/*
 * Gives Java callers Kotlin's listOf: an array goes in and CollectionsKt.listOf returns a List.
 */
package com.alraro.support;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf(vararg) for Java callers. */
public final class ListsKt {
    private ListsKt() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
