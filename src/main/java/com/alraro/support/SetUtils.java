package com.alraro.support;

import com.google.common.collect.Sets;
import java.util.Set;

/** Guava's Sets as the decompiled code names them. */
public final class SetUtils {
    private SetUtils() {
    }

    public static Set intersection(Set set1, Set set2) {
        return Sets.intersection(set1, set2);
    }
}
