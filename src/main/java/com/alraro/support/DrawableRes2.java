package com.alraro.support;

import com.alraro.main.R;

public final class DrawableRes2 {
    public static final int icon_attent = R.drawable.icon_attent;
    public static final int icon_unattent = R.drawable.icon_unattent;
    public static final int icon_checked = R.drawable.icon_checked;
    public static final int icon_unchecked = R.drawable.icon_unchecked;
}
