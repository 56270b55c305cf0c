package com.alraro.support;

import com.alraro.main.R;

/** Payment channel icons that DrawableRes does not hold (USDT, and QQ, which has no icon of its own). */
public final class ChannelIcons {
    public static final int USDT = R.drawable.icon_usdt;
    public static final int QQ = R.drawable.coin_icon;

    private ChannelIcons() {
    }
}
