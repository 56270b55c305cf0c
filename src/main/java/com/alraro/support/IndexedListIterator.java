package com.alraro.support;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;

/** The persistent list's index-keeping iterator (Compose runtime's AbstractListIterator), with its bound checks callable. */
public abstract class IndexedListIterator<E> extends AbstractListIterator<E> {
    protected IndexedListIterator(int index, int size) {
        super(index, size);
    }

    protected final void checkHasNext() {
        checkHasNext$runtime();
    }

    protected final void checkHasPrevious() {
        checkHasPrevious$runtime();
    }
}
