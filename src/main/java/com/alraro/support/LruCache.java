/*
 * Keeps values under keys in an access-ordered map and evicts the least recently used entries once
 * the summed entry size exceeds the limit. Each entry records the size sizeOf gave it at
 * insertion, and the running total is kept in step by put, remove and trimToSize. Subclasses can
 * override sizeOf to weigh values and entryRemoved to react to evictions and replacements; by
 * default each entry counts 1, so the limit is an entry count.
 */
package com.alraro.support;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    /**
     * The true flag orders by access, so get moves a key to the end and iteration starts from the
     * least recently used entry.
     */
    private final Map map = new LinkedHashMap(100, 0.75f, true);
    private final long maxSize;
    private long size;
    private long trimThreshold;

    static final class Entry {
        final int size;
        final Object value;

        Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public LruCache(long j) {
        this.maxSize = j;
        this.trimThreshold = j;
    }

    private void trimToThreshold() {
        trimToSize(this.trimThreshold);
    }

    protected void entryRemoved(Object obj, Object obj2) {
    }

    public void evictAll() {
        trimToSize(0L);
    }

    public synchronized Object get(Object obj) {
        Entry entry = (Entry) this.map.get(obj);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }

    public synchronized long getMaxSize() {
        // Returns the trim threshold, which the constructor sets equal to the maximum size.
        return this.trimThreshold;
    }

    protected int sizeOf(Object obj) {
        return 1;
    }

    public synchronized Object put(Object obj, Object obj2) {
        Entry entry;
        int itemSize = sizeOf(obj2);
        // Items at least as large as the cache are rejected right away
        if (itemSize >= this.trimThreshold) {
            // The rejected value is reported as removed and any existing entry for the key stays
            // untouched.
            entryRemoved(obj, obj2);
            return null;
        }
        if (obj2 != null) {
            this.size += itemSize;
        }
        if (obj2 == null) {
            entry = null;
        } else {
            entry = new Entry(obj2, itemSize);
        }
        Entry entry2 = (Entry) this.map.put(obj, entry);
        // Replacing a key subtracts the old entry's size and reports the old value as removed only
        // when it differs from the new one.
        if (entry2 != null) {
            this.size -= entry2.size;
            Object obj3 = entry2.value;
            if (!obj3.equals(obj2)) {
                entryRemoved(obj, obj3);
            }
        }
        trimToThreshold();
        return entry2 != null ? entry2.value : null;
    }

    public synchronized Object remove(Object obj) {
        Entry entry = (Entry) this.map.remove(obj);
        if (entry == null) {
            return null;
        }
        // Unlike eviction, an explicit remove does not call entryRemoved.
        this.size -= entry.size;
        return entry.value;
    }

    protected synchronized void trimToSize(long j) {
        // Each pass takes the eldest entry from a fresh iterator. Example with limit 3 and size 1
        // each: after putting a, b, c and calling get(a), putting d raises size to 4 and evicts b.
        while (this.size > j) {
            Iterator it = this.map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry entry2 = (Entry) entry.getValue();
            this.size -= entry2.size;
            Object key = entry.getKey();
            it.remove();
            entryRemoved(key, entry2.value);
        }
    }
}
