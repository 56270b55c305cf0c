package com.alraro.support;

import com.alraro.main.R;

import java.util.Arrays;
import java.util.List;

/** The frames of the short videos' like animation, in order (from not liked to liked). */
public final class FrameResources {

    public static List<Integer> getFrameIds() {
        return Arrays.asList(R.drawable.icon_unliked, R.drawable.icon_liked);
    }

    private FrameResources() {
    }
}
