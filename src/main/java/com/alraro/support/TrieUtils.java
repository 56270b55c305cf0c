package com.alraro.support;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.UtilsKt;

/** Persistent vector sizes (Compose runtime's immutableList UtilsKt). */
public final class TrieUtils {
    private TrieUtils() {
    }

    /** The number of elements kept in the trie; the rest sit in the tail. */
    public static int rootSize(int size) {
        return UtilsKt.rootSize(size);
    }
}
