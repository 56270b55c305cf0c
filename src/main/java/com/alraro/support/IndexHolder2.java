package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * getId reads the index from observable state, so readers see setIndex updates through that state.
 */
public final class IndexHolder2 implements IdProvider {
    private final Function1 listener;
    private final ObservableState state;

    private IndexHolder2(int i, Function1 listener) {
        this.listener = listener;
        this.state = States.create(IndexValue.of(i), null, 2, null);
    }

    public /* synthetic */ IndexHolder2(int i, Function1 listener, DefaultConstructorMarker constructorMarker) {
        this(i, listener);
    }

    @Override
    public int getId() {
        return ((IndexValue) this.state.getValue()).intValue();
    }

    public void setIndex(int i) {
        this.state.setValue(IndexValue.of(i));
    }
}
