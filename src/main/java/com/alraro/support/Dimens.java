package com.alraro.support;

import androidx.compose.ui.unit.DpKt;

/** Sizes of the recharge page's channel grid: Dp as float. */
public final class Dimens {
    public static final Dimens INSTANCE = new Dimens();

    private Dimens() {
    }

    /** A channel's icon. */
    public final float getIconSize() {
        return DpKt.getDp(28);
    }
}
