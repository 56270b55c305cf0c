package com.alraro.support;

import com.alraro.main.R;

/** The bottom navigation bar's center (video) button icon. */
public final class Drawables {

    public static final int ICON = R.drawable.nav_video;

    private Drawables() {
    }
}

/** Icon of the bottom navigation bar's centre (video) button. */
public final class Drawables {
    public static final int ICON = R.mipmap.ic_video_center_video;

    private Drawables() {
    }
}
