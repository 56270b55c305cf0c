package com.alraro.support;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Sizes of the betting page's top card: Dp as float, text sizes as packed sp, counts as ints.
 */
public final class ThemeDimens {
    public static final ThemeDimens INSTANCE = new ThemeDimens();

    private ThemeDimens() {
    }

    /** One last-draw ball. */
    public final float getBallSize() {
        return DpKt.getDp(26);
    }

    /** The number inside a ball. */
    public final long getBallTextSize() {
        return TextUnitKt.getSp(12);
    }

    /** At most this many last-draw balls are shown. */
    public final int getMaxBalls() {
        return 20;
    }

    /** Balls per row of the last-draw grid. */
    public final int getBallsPerRow() {
        return 10;
    }

    /** Gap between balls and between ball rows. */
    public final float getBallSpacing() {
        return DpKt.getDp(4);
    }

    /** The lottery name. */
    public final long getTitleTextSize() {
        return TextUnitKt.getSp(16);
    }

    /** Issue, history, balance and countdown text. */
    public final long getBodyTextSize() {
        return TextUnitKt.getSp(13);
    }

    /** The header over the last-draw balls. */
    public final long getHeaderTextSize() {
        return TextUnitKt.getSp(12);
    }

    /** Gap between the card's rows. */
    public final float getRowSpacing() {
        return DpKt.getDp(6);
    }

    /** Gap above and below the divider. */
    public final float getDividerSpacing() {
        return DpKt.getDp(8);
    }

    /** Corner radius of the countdown box. */
    public final float getCardCornerRadius() {
        return DpKt.getDp(12);
    }

    /** Padding inside the countdown box. */
    public final float getCountdownPadding() {
        return DpKt.getDp(8);
    }

    /** Gap under the countdown box. */
    public final float getCountdownBottomSpacing() {
        return DpKt.getDp(8);
    }

    /** Gap under the last-draw header. */
    public final float getHeaderBottomSpacing() {
        return DpKt.getDp(6);
    }
}
