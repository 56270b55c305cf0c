/*
 * Names the four drawable resource ids shown as bottom navigation tab icons; the class holds only
 * constants.
 */
package com.alraro.support;

import com.alraro.main.R;

/** The bottom navigation bar's tab icons. */
public final class NavDrawables {

    public static final int LIVE = R.drawable.nav_live;
    public static final int SPARK = R.drawable.nav_spark;
    public static final int RECHARGE = R.drawable.nav_recharge;
    public static final int MINE = R.drawable.nav_mine;

    /**
     * Private, so no instance is made.
     */
    private NavDrawables() {
    }
}
