package com.alraro.support;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's emptyMap() for Java callers (AiRemoteConfig's defaults). */
public final class MapUtils {

    private MapUtils() {
    }

    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt.emptyMap();
    }
}
