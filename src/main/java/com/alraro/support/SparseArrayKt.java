/*
 * Helpers over SparseArrayCompat's parallel arrays, where removed slots hold the shared DELETED
 * marker until compaction. getValue binary-searches the sorted keys and treats a marked slot as
 * absent. compact squeezes marked slots out in place and clears the garbage flag.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class SparseArrayKt {
    private static final Object DELETED = new Object();

    public static final void compact(SparseArrayCompat sparseArrayCompat) {
        compactArray(sparseArrayCompat);
    }

    public static final Object getDeletedMarker() {
        return DELETED;
    }

    public static final Object getValue(SparseArrayCompat sparseArrayCompat, int i) {
        Intrinsics.checkNotNullParameter(sparseArrayCompat, "<this>");
        // Only the first size keys are searched; a negative index means the key is absent, so null
        // is returned.
        int index = ContainerHelpers.binarySearch(sparseArrayCompat.keys, sparseArrayCompat.size, i);
        if (index >= 0) {
            Object obj = sparseArrayCompat.values[index];
            if (obj != DELETED) {
                return obj;
            }
            return null;
        }
        return null;
    }

    // Moves live entries to the front and drops deleted markers
    private static final void compactArray(SparseArrayCompat sparseArrayCompat) {
        int size = sparseArrayCompat.size;
        int[] array = sparseArrayCompat.keys;
        Object[] array2 = sparseArrayCompat.values;
        int e = 0;
        for (int i = 0; i < size; i++) {
            Object obj = array2[i];
            if (obj != DELETED) {
                // Example: keys 1,2,3 with values A, DELETED, C leave keys 1,3 and values A,C with
                // size 2; relative order is kept, so keys stay sorted.
                if (i != e) {
                    array[e] = array[i];
                    array2[e] = obj;
                    // The vacated value slot is nulled so the moved object is referenced only
                    // once.
                    array2[i] = null;
                }
                e++;
            }
        }
        sparseArrayCompat.garbage = false;
        sparseArrayCompat.size = e;
    }
}
