/*
 * Pairs a PlaybackCallbacks source with an integer index, both set at construction and exposed
 * through read-only getters.
 */
package com.alraro.support;

public class IndexedSource {
    private int index;
    private PlaybackCallbacks source;

    public IndexedSource(PlaybackCallbacks source, int index) {
        this.source = source;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final PlaybackCallbacks getSource() {
        return this.source;
    }
}
