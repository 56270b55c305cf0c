package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** TableAssets' name for an Effect; each set bit of mask keeps that argument's default. */
public final class TableEffect extends Effect {
    public TableEffect(String url, int seat, long durationMs, boolean loop, float widthFraction, int mask, DefaultConstructorMarker marker) {
        super(url, (mask & 2) != 0 ? 0 : seat, (mask & 4) != 0 ? 0L : durationMs, (mask & 8) == 0 && loop, (mask & 16) != 0 ? 0.5f : widthFraction);
    }
}
