/*
 * Converts dp to whole pixels using the system display density; dp, dpToPx and toPx all pass
 * through to dp2px.
 */
package com.alraro.support;

import android.content.res.Resources;

/**
 * dp to pixels at the screen's density.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 5dp at density 1.5 gives 7.5 + 0.5, so 8px.
        return (int) (dp * density + 0.5f);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int toPx(int dp) {
        return dp2px(dp);
    }
}
