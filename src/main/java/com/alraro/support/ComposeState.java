package com.alraro.support;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/** Compose snapshot state made from Java (SnapshotStateKt). */
public final class ComposeState {
    private ComposeState() {
    }

    /** mutableStateOf with the defaults the mask leaves out (bit 2: structural equality policy). */
    public static MutableState mutableStateOf$default(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        return SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : policy);
    }

    public static MutableState mutableStateOfDefault(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        return mutableStateOf$default(value, policy, mask, marker);
    }

    /** The same state, read and written through MutableValue. */
    public static MutableValue mutableStateOf(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        final MutableState state = mutableStateOf$default(value, policy, mask, marker);
        return new MutableValue() {
            @Override
            public Object getValue() {
                return state.getValue();
            }

            @Override
            public void setValue(Object newValue) {
                state.setValue(newValue);
            }
        };
    }

    /** A value computed by calculation from the states it reads, recomputed when they change. */
    public static ValueHolder3 derivedStateOf(Function0 calculation) {
        final State state = SnapshotStateKt.derivedStateOf(calculation);
        return state::getValue;
    }
}
