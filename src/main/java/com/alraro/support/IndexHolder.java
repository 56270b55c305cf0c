/*
 * Wraps one immutable int, which is read only through the package-private static getIndex.
 */
package com.alraro.support;

public final class IndexHolder {

    private final int index;

    public IndexHolder(final int index) {
        this.index = index;
    }

    static int getIndex(IndexHolder holder) {
        return holder.index;
    }
}
