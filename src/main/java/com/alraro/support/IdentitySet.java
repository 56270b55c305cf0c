/*
 * Keeps a set of objects compared by reference. They are held as weak references in values, and
 * their identity hashes sit in the parallel hashes array, sorted ascending. Lookups binary-search
 * the hashes; when the hash matches but the object differs, they scan the run of equal hashes
 * around it. add inserts at the returned position, shifting both arrays together and doubling
 * capacity when full. setSize and the getters expose the raw arrays and the count to callers.
 */
package com.alraro.support;

import java.lang.ref.Reference;
import kotlin.collections.ArraysKt;

public final class IdentitySet {
    private int[] hashes = new int[16];
    private ObjectWeakReference[] values = new ObjectWeakReference[16];
    private int size;

    /**
     * Returns the key's index, or -(insertion point + 1) when absent, so any negative result is a
     * miss. A miss between slots 2 and 3 gives -4. Only the first size slots are searched.
     */
    private final int findIndex(Object key, int hash) {
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midHash = this.hashes[mid];
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else {
                Reference reference = this.values[mid];
                // A cleared weak reference reads as null, so it cannot match a live key.
                if (key == (reference != null ? reference.get() : null)) {
                    return mid;
                }
                return findCollision(mid, key, hash);
            }
        }
        return -(low + 1);
    }

    /**
     * Uses the same return convention as findIndex. A miss inside a run of equal hashes reports
     * the slot just past the run's right end, so the new entry joins the run there.
     */
    private final int findCollision(int startIndex, Object key, int hash) {
        // 从开始位置-1向左查找相同hash的元素
        int index = startIndex - 1;
        while (index > -1) {
            if (this.hashes[index] != hash) {
                break;
            } else {
                Reference reference = this.values[index];
                // 引用拿值，如果reference==null，则赋为null
                Object value = (reference == null) ? null : reference.get();;
                if (value == key) {
                    return index;
                }
            }
            index--;
        }
        // 向左遍历完后，进行向右查找
        int rightIndex = startIndex + 1;
        int size = this.size;
        if (rightIndex < size) {
            while (true) {
                // 如果发现不相等，则说明右边没有和指定key相等的元素，跳出遍历
                if (this.hashes[rightIndex] != hash) {
                    break;
                }
                Reference reference = this.values[rightIndex];
                Object valueR = reference != null ? reference.get() : null;

                if (valueR == key) {
                    return rightIndex;
                }
                rightIndex++;

                if (rightIndex >= size) {
                    rightIndex = this.size;
                    break;
                }
            }
        }
        return -(rightIndex + 1);
    }

    public final boolean add(Object key) {
        // 原来的size
        int currentLength = this.size;
        // 新元素的hash值
        int newHash = IdentityHashes.identityHash(key);
        int index;
        // An empty set skips the search, and index -1 decodes to insertion at 0.
        if (currentLength <= 0) {
            index = -1;
        } else {
            index = findIndex(key, newHash);
            if (index >= 0) {
                return false;
            }
        }
        // 插入位置
        int location = -(index + 1);
        // 持有的长度大小
        int length = this.values.length;
        // When full, both arrays are copied into arrays twice the size (16 to 32 at first),
        // leaving a one-slot gap at location. Otherwise both arrays shift right in place from
        // location.
        if (currentLength == length) {
            // 扩容两倍
            int newLength = length * 2;
            ObjectWeakReference[] newValues = new ObjectWeakReference[newLength];
            int[] newHashes = new int[newLength];

            System.arraycopy(this.values, location, newValues, location + 1, currentLength - location);
            System.arraycopy(this.values, 0, newValues, 0, location);

            ArraysKt.copyInto(this.hashes, newHashes, location + 1, location, currentLength);
            ArraysKt.copyInto(this.hashes, newHashes, 0, 0, location);
            this.values = newValues;
            this.hashes = newHashes;
        } else {
            System.arraycopy(this.values, location, this.values, location + 1, currentLength - location);
            ArraysKt.copyInto(this.hashes, this.hashes, location + 1, location, currentLength);
        }
        this.values[location] = new ObjectWeakReference(key);
        this.hashes[location] = newHash;
        this.size++;
        return true;
    }

    public final int[] getHashes() {
        return this.hashes;
    }

    public final int getSize() {
        return this.size;
    }

    public final ObjectWeakReference[] getValues() {
        return this.values;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
