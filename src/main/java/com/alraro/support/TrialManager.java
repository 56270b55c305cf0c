package com.alraro.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The free try-see of trial videos for non-VIP users: how many trial videos the user has swiped
 * past (kept on the device), and whether that used up the allowance, after which trial videos are
 * locked like VIP ones.
 */
public final class TrialManager {

    public static final TrialManager instance = new TrialManager();

    /** Trial videos a non-VIP user may swipe past before the rest are locked. */
    private static final int FREE_SKIPS = 3;

    private SharedPreferences prefs;

    private TrialManager() {
    }

    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("trial", Context.MODE_PRIVATE);
        }
    }

    /** Whether the trial limit is in force (the free skips are used up). */
    public boolean isTrialValid() {
        return getSkipCount() >= FREE_SKIPS;
    }

    public int getSkipCount() {
        return prefs == null ? 0 : prefs.getInt("skip_count", 0);
    }
}
