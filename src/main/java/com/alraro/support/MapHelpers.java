package com.alraro.support;

import java.util.Collection;
import java.util.Map;
import kotlin.collections.MapsKt;

/** Builds a map from a collection of kotlin.Pair entries; a later key wins. */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static Map toMap(Collection pairs) {
        return MapsKt.toMap((Iterable) pairs);
    }
}
