package com.alraro.support;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's map builders for the decompiled Java code (a LinkedHashMap for one or more pairs). */
public final class MapDefaults {

    private MapDefaults() {
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
