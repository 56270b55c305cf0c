package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The factory's name for a ChipRowConfig; bit 1 of mask keeps visible at its default. */
public final class TableOptions extends ChipRowConfig {
    public TableOptions(boolean visible, boolean showSpecialBet, int mask, DefaultConstructorMarker marker) {
        super((mask & 1) != 0 || visible, (mask & 2) != 0 || showSpecialBet);
    }
}
