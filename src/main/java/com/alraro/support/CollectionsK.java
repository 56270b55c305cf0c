/*
 * Static pass-throughs to Kotlin's CollectionsKt for Java callers; each returns whatever the
 * matching function returns.
 */
package com.alraro.support;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt as the decompiled code names it. */
public final class CollectionsK {
    private CollectionsK() {
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List emptyList() {
        return CollectionsKt.emptyList();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * Returns null instead of throwing when the index is negative or not below the size.
     */
    public static Object getOrNull(List list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Size minus one, so an empty list gives -1.
     */
    public static int getLastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
