/*
 * Holds an int index in Compose snapshot state, so composables that read getId recompose when
 * setIndex changes it. Structural equality means writing the same value again does not count as a
 * change.
 */
package com.alraro.support;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndexHolder2 implements IdProvider {
    private final Function1 listener;
    private final MutableState state;

    private IndexHolder2(int i, Function1 listener) {
        this.listener = listener;
        this.state = SnapshotStateKt.mutableStateOf(Integer.valueOf(i), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * This synthetic overload ignores the marker and delegates to the private constructor.
     */
    public /* synthetic */ IndexHolder2(int i, Function1 listener, DefaultConstructorMarker constructorMarker) {
        this(i, listener);
    }

    @Override
    public int getId() {
        return ((Integer) this.state.getValue()).intValue();
    }

    public void setIndex(int i) {
        this.state.setValue(Integer.valueOf(i));
    }
}
