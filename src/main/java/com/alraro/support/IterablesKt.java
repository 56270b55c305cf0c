/*
 * Provides list helpers: keeping only the elements of a given class, and reversing a list in
 * place.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

abstract class IterablesKt extends CollectionsKtBase {
    /**
     * Collects into a new ArrayList, keeping the original order and any duplicates.
     */
    public static List filterIsInstance(Iterable iterable, Class klass) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(klass, "klass");
        return (List) filterIsInstanceTo(iterable, new ArrayList(), klass);
    }

    public static final Collection filterIsInstanceTo(Iterable iterable, Collection destination, Class klass) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(klass, "klass");
        for (Object obj : iterable) {
            // Class.isInstance is false for null, so null elements are dropped, while instances of
            // subclasses are kept.
            if (klass.isInstance(obj)) {
                destination.add(obj);
            }
        }
        // Returns the same destination it was given, with the matches appended after whatever it
        // already held.
        return destination;
    }

    public static void reverseList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Collections.reverse(list);
    }
}
