/*
 * An immutable bundle of the layout settings around a table, set once in the constructor and read
 * through getters. It holds each page part's config object, a selector string for the H5 seat
 * picker, and a flag for whether shown scores include credits. No value is checked, so any part
 * may be null as passed.
 */
package com.alraro.support;

/**
 * Page parts around the table: top bar, chip row, bottom bar, loading screen, the H5 seat selector
 * and whether shown scores include credits.
 */
public class RoomLayoutConfig {
    private final TopBarConfig topBar;
    private final ChipRowConfig chipRow;
    private final BottomBarConfig bottomBar;
    private final LoadingConfig loading;
    private final String h5SeatSelector;
    private final boolean scoreIncludesCredits;

    public RoomLayoutConfig(TopBarConfig topBar, ChipRowConfig chipRow, BottomBarConfig bottomBar, LoadingConfig loading, String h5SeatSelector, boolean scoreIncludesCredits) {
        this.topBar = topBar;
        this.chipRow = chipRow;
        this.bottomBar = bottomBar;
        this.loading = loading;
        this.h5SeatSelector = h5SeatSelector;
        this.scoreIncludesCredits = scoreIncludesCredits;
    }

    public final TopBarConfig getTopBar() {
        return topBar;
    }

    public final ChipRowConfig getChipRow() {
        return chipRow;
    }

    public final BottomBarConfig getBottomBar() {
        return bottomBar;
    }

    public final LoadingConfig getLoading() {
        return loading;
    }

    public final String getH5SeatSelector() {
        return h5SeatSelector;
    }

    /**
     * The boolean getter uses a get prefix rather than is.
     */
    public final boolean getScoreIncludesCredits() {
        return scoreIncludesCredits;
    }
}
