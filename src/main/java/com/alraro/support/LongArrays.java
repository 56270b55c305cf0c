/*
 * Offers helpers for sorted long arrays: a binary search, and copy-on-change insert and remove
 * that each return a new array.
 */
package com.alraro.support;

import kotlin.collections.ArraysKt;

public abstract class LongArrays {
    /**
     * Expects an ascending array and returns the match index or -(insertion point + 1). For
     * [10,20,30] and key 25, low moves to 2 and high drops to 1, giving -3.
     */
    public static final int binarySearchLong(long[] array, long key) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps mid correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            long midVal = array[mid];
            if (key > midVal) {
                low = mid + 1;
            } else {
                if (key >= midVal) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final long[] newLongArray(int capacity) {
        return new long[capacity];
    }

    public static final long intToLong(int size) {
        return size;
    }

    /**
     * Copies [0,index) in place and [index,size) shifted right by one, then fills the gap.
     */
    public static final long[] insertAt(long[] array, int index, long value) {
        int size = array.length;
        long[] result = new long[size + 1];
        ArraysKt.copyInto(array, result, 0, 0, index);
        ArraysKt.copyInto(array, result, index + 1, index, size);
        result[index] = value;
        return result;
    }

    public static final long[] removeAt(long[] array, int index) {
        int size = array.length - 1;
        // Removing the only element yields null rather than an empty array.
        if (size == 0) {
            return null;
        }
        long[] result = new long[size];
        if (index > 0) {
            ArraysKt.copyInto(array, result, 0, 0, index);
        }
        if (index < size) {
            ArraysKt.copyInto(array, result, index, index + 1, size + 1);
        }
        return result;
    }
}
