package com.pelbelia.video.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.alraro.live.views.LiveLoadingBar;

/** The loading bar under the short-video player; the same bar the live player shows. */
public class VideoLoadingBar extends LiveLoadingBar {

    public VideoLoadingBar(Context context) {
        super(context);
    }

    public VideoLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
