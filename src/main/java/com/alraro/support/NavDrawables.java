package com.alraro.support;

import com.alraro.main.R;

/** The bottom navigation bar's tab icons. */
public final class NavDrawables {

    public static final int LIVE = R.drawable.nav_live;
    public static final int SPARK = R.drawable.nav_spark;
    public static final int RECHARGE = R.drawable.nav_recharge;
    public static final int MINE = R.drawable.nav_mine;

    private NavDrawables() {
    }
}

/** Icons of the bottom navigation bar's tabs. */
public final class NavDrawables {
    public static final int LIVE = R.drawable.live_type0_unchecked;
    public static final int SPARK = R.drawable.ic_activity;
    public static final int RECHARGE = R.drawable.ic_wallet;
    public static final int MINE = R.drawable.ic_member;

    private NavDrawables() {
    }
}
