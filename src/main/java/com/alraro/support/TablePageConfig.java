/*
 * Builds a RoomLayoutConfig in which mask bits 1, 2, 4 and 8 swap in fresh default configs, bit 16
 * gives a null seat selector and bit 32 gives false for scoreIncludesCredits.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The factory's name for a RoomLayoutConfig; each set bit of mask keeps that argument's default. */
public final class TablePageConfig extends RoomLayoutConfig {
    public TablePageConfig(TopBarConfig topBar, ChipRowConfig chipRow, BottomBarConfig bottomBar, LoadingConfig loading, String h5SeatSelector, boolean scoreIncludesCredits, int mask, DefaultConstructorMarker marker) {
        // Each defaulted config is a new object per call. Example: mask 48 (16+32) keeps all four
        // configs and sets a null selector and false.
        super((mask & 1) != 0 ? new TopBarConfig() : topBar,
                (mask & 2) != 0 ? new ChipRowConfig() : chipRow,
                (mask & 4) != 0 ? new BottomBarConfig() : bottomBar,
                (mask & 8) != 0 ? new LoadingConfig() : loading,
                (mask & 16) != 0 ? null : h5SeatSelector,
                (mask & 32) == 0 && scoreIncludesCredits);
    }
}
