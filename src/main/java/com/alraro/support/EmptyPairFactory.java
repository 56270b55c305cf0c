/*
 * Creates pairs from two given lists, or a pair of two empty immutable lists.
 */
package com.alraro.support;

import java.util.List;

public final class EmptyPairFactory implements PairFactory {
    @Override
    public Pair createPair(List key, List value) {
        return new PairImpl(key, value);
    }

    @Override
    public Pair createEmptyPair() {
        return new PairImpl(ImmutableList.empty(), ImmutableList.empty());
    }
}
