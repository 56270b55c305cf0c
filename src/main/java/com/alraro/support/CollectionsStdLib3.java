/*
 * Static pass-throughs to Kotlin's CollectionsKt for Java callers, covering list building,
 * sorting, slicing and chunking.
 */
package com.alraro.support;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt as the decompiled code names it. */
public final class CollectionsStdLib3 {
    private CollectionsStdLib3() {
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List emptyList() {
        return CollectionsKt.emptyList();
    }

    /**
     * Returns a new list. The sort is stable, so equal elements keep their input order.
     */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * A negative n throws IllegalArgumentException. An n larger than the size returns all elements
     * here, and none from drop.
     */
    public static List take(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static List drop(Iterable iterable, int n) {
        return CollectionsKt.drop(iterable, n);
    }

    /**
     * Gives the size when the iterable is a Collection, else defaultSize, for use as a capacity
     * hint.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static Object getOrNull(List list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * The last chunk may be shorter: 5 items with size 2 give chunks of 2, 2 and 1.
     */
    public static List chunked(Iterable iterable, int size) {
        return CollectionsKt.chunked(iterable, size);
    }
}
