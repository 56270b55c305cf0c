package com.alraro.support;

import com.alraro.main.R;

/** The bottom navigation bar's center (video) button icon. */
public final class Drawables {

    public static final int ICON = R.drawable.nav_video;

    private Drawables() {
    }
}
