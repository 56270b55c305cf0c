/*
 * Keeps the Context given at construction; this class never reads it back.
 */
package com.alraro.support;

import android.content.Context;

public final class ContextHolder implements ContextBound {
    private final Context context;

    public ContextHolder(Context context2) {
        this.context = context2;
    }
}
