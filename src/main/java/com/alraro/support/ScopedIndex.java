/*
 * IndexedSource subclass that passes its owner and index to the parent constructor and adds
 * nothing.
 */
package com.alraro.support;

public final class ScopedIndex extends IndexedSource {

    public ScopedIndex(PlaybackCallbacks owner, int index) {
        super(owner, index);
    }
}
