package com.alraro.support;

/**
 * ImmutableMapBuilder checks each entry before it stores it: the map holds no null key or value.
 */
final class EntryChecks {
    private EntryChecks() {
    }

    static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
