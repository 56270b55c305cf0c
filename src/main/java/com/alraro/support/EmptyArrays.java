/*
 * Holds one shared zero-length ResolvedItem array, usable wherever an empty result is needed.
 */
package com.alraro.support;

public abstract class EmptyArrays {
    public static final ResolvedItem[] EMPTY = new ResolvedItem[0];
}
