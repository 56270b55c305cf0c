/*
 * Wraps Compose runtime's TrieIterator so that other code can walk a persistent vector's trie
 * leaves forward or back, starting from a given index.
 */
package com.alraro.support;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator;

/** Walks the leaves of a persistent vector's trie: Compose runtime's TrieIterator. */
public final class TrieNodeIterator {
    private final TrieIterator<Object> iterator;

    /**
     * All four arguments go to TrieIterator as given: the root array, the start position, the
     * element count and the trie height.
     */
    public TrieNodeIterator(Object[] root, int index, int size, int height) {
        this.iterator = new TrieIterator<>(root, index, size, height);
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }

    public Object previous() {
        return iterator.previous();
    }

    public int getIndex() {
        return iterator.getIndex();
    }
}
