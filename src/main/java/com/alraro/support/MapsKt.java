/*
 * Map lookup that throws NoSuchElementException for absent keys but returns null for keys
 * explicitly mapped to null.
 */
package com.alraro.support;

import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

abstract class MapsKt {

    public static final Object getOrFail(Map map, Object key){
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object value = map.get(key);
        // containsKey is consulted only when get returned null, which separates a missing key from
        // a null value.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
