package com.alraro.support;

import com.alraro.main.R;

/** Icons of the bottom navigation bar's tabs. */
public final class NavDrawables {
    public static final int LIVE = R.drawable.live_type0_unchecked;
    public static final int SPARK = R.drawable.ic_activity;
    public static final int RECHARGE = R.drawable.ic_wallet;
    public static final int MINE = R.drawable.ic_member;

    private NavDrawables() {
    }
}
