/*
 * Gathers the app's drawable resource ids from R as static constants, so support code reads them
 * from one holder.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class CommonDrawableIds {
    public static final int actionBgChecked = R.drawable.action_bg_checked;
    public static final int actionBgNormal = R.drawable.action_bg_normal;
    public static final int checkedBg = R.drawable.checked_bg;
    public static final int guardDialogIcon = R.drawable.guard_dialog_icon;
    public static final int submitDisabled = R.drawable.submit_disabled;
    public static final int submitEnabled = R.drawable.submit_enabled;
    public static final int tabBackground = R.drawable.tab_background;

    /**
     * Private so the class is never instantiated; only its constants are used.
     */
    private CommonDrawableIds() {
    }
}
