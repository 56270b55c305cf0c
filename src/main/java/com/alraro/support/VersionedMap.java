package com.alraro.support;

import java.util.HashMap;
import java.util.Map;

/**
 * An unchanging map from thread id to value, as ScopedValueHolder keeps it: withValue returns a new
 * map and leaves this one as it is, so readers need no lock.
 */
final class VersionedMap {
    private final Map<Long, Object> values;

    VersionedMap(Map<Long, Object> values) {
        this.values = values;
    }

    Object get(long id) {
        return values.get(id);
    }

    boolean isSameValue(long id, Object value) {
        return values.containsKey(id) && values.get(id) == value;
    }

    VersionedMap withValue(long id, Object value) {
        Map<Long, Object> copy = new HashMap<>(values);
        copy.put(id, value);
        return new VersionedMap(copy);
    }
}
