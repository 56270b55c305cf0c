package com.alraro.support;

import com.alraro.main.R;

/** Dialog styles the code names. */
public final class Styles {

    /** A dialog over the whole screen on black, for the image gallery. */
    public static final int FullScreenDialog = R.style.FullScreenDialog;

    private Styles() {
    }
}
