/*
 * Two dialog style resources exposed as constants under names that differ from the resources' own.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class StyleIds {
    public static final int adDialog = R.style.ad_dialog;
    public static final int dialogTheme = R.style.exchange_dialog;

    private StyleIds() {
    }
}
