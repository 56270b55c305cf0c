package com.alraro.support;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Compose's snapshot-state factories (SnapshotStateKt) in the forms the decompiled callers use.
 */
public abstract class StateFactory {
    public static <T> SnapshotStateList<T> mutableStateListOf() {
        return SnapshotStateKt.mutableStateListOf();
    }

    /** Bit 2 of mask set: the policy is Compose's default, structural equality. */
    public static MutableState mutableStateOf$default(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        if ((mask & 2) != 0) {
            policy = SnapshotStateKt.structuralEqualityPolicy();
        }
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
