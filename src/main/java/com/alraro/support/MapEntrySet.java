/*
 * Entry-set view of an EntryMap: size and iteration come from the map, and contains checks an
 * entry by looking up its key instead of scanning.
 */
package com.alraro.support;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySet extends BaseSet implements CollectionMarker {
    private final EntryMap map;

    public MapEntrySet(EntryMap map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object entry) {
        if (entry instanceof Map.Entry) {
            return containsEntry((Map.Entry<?, ?>) entry);
        }
        return false;
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    public boolean containsEntry(Map.Entry entry) {
        if (entry == null) {
            return false;
        }
        Object obj = this.map.get(entry.getKey());
        // A null lookup matches only a null-valued entry whose key is actually present, which
        // tells a key mapped to null apart from a missing key.
        return obj != null ? Intrinsics.areEqual(obj, entry.getValue()) : entry.getValue() == null && this.map.containsKey(entry.getKey());
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(this.map.rootNode());
    }
}
