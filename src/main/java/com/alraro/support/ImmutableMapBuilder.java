/*
 * Collects map entries into one flat array where entry n keeps its key at index 2n and its value
 * at 2n+1, growing the array as entries are added.
 */
package com.alraro.support;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class ImmutableMapBuilder {
    MapDelegate delegate;
    Object[] keyValues;
    int size;

    ImmutableMapBuilder(int size) {
        this.keyValues = new Object[size + size];
        this.size = 0;
    }

    private final void ensureCapacity(int minCapacity) {
        int minCapacity2 = minCapacity + minCapacity;
        if (minCapacity2 > this.keyValues.length) {
            Object[] objArr = this.keyValues;
            int length = objArr.length;
            this.keyValues = Arrays.copyOf(objArr, CapacityUtils.expandedCapacity(length, minCapacity2));
        }
    }

    public final ImmutableMapBuilder putAll(Iterable<? extends Map.Entry<?, ?>> entries) {
        if (entries instanceof Collection) {
            // A Collection is sized once up front; any other iterable grows one entry at a time
            // inside the loop.
            ensureCapacity(this.size + ((Collection) entries).size());
        }
        for (Map.Entry<?, ?> entry : entries) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            ensureCapacity(this.size + 1);
            // The pair is checked before it is stored, so a rejected pair writes nothing and
            // leaves size unchanged; e.g. with size 3 a valid pair fills slots 6 and 7 and size
            // becomes 4.
            EntryChecks.checkEntry(key, value);
            Object[] objArr = this.keyValues;
            int i = this.size;
            int i2 = i + i;
            objArr[i2] = key;
            objArr[i2 + 1] = value;
            this.size = i + 1;
        }
        return this;
    }
}
