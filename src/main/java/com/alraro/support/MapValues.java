/*
 * Presents the values of a ValueMap as a read-only collection view, delegating membership and size
 * to the map and iterating from its node.
 */
package com.alraro.support;

import java.util.Iterator;

public final class MapValues extends BaseCollection implements ReadOnlyCollection {
    private final ValueMap map;

    public MapValues(ValueMap valueMap) {
        super();
        map = valueMap;
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new MapValuesIterator(this.map.getNode());
    }
}
