package com.alraro.support;

/** Dimensions for views built in code (LiveWebPanel): dp to pixels, as DensityUtil.dp. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dp(int dp) {
        return DensityUtil.dp(dp);
    }
}
