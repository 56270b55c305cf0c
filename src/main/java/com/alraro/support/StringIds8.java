/*
 * Ten string resource ids from the app's R class, exposed as int constants so callers can name
 * them here; the private constructor keeps the class from being instantiated.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class StringIds8 {
    public static final int SELF_ATTENTION = R.string.self_attention;
    public static final int chooseLocation = R.string.chooseLocation;
    public static final int chooseVideo = R.string.chooseVideo;
    public static final int copySuccess = R.string.copySuccess;
    public static final int max_count_tip = R.string.max_count_tip;
    public static final int save_failed = R.string.save_failed;
    public static final int save_image = R.string.save_image;
    public static final int save_success = R.string.save_success;
    /**
     * urlBlocked and url_blocked are two separate resource names, and each constant points at its
     * own entry.
     */
    public static final int urlBlocked = R.string.urlBlocked;
    public static final int url_blocked = R.string.url_blocked;

    private StringIds8() {
    }
}
