/*
 * Keeps one ordered list of drawable ids as static state and returns that same list from getFrames
 * to every caller; the private constructor means no instances exist.
 */
package com.alraro.support;

import com.alraro.main.R;

import java.util.Arrays;
import java.util.List;

/**
 * The 19 frames of the PK start animation (PkProgressController shows frame 0 to 18 in turn).
 */
public final class PkFrameImages {

    /**
     * The list order is the playback order. Arrays.asList makes it fixed-size, so add or remove
     * throws UnsupportedOperationException, while set writes into the one list all callers share.
     */
    private static final List<Integer> FRAMES = Arrays.asList(
                R.drawable.pk_frame_0,
                R.drawable.pk_frame_1,
                R.drawable.pk_frame_2,
                R.drawable.pk_frame_3,
                R.drawable.pk_frame_4,
                R.drawable.pk_frame_5,
                R.drawable.pk_frame_6,
                R.drawable.pk_frame_7,
                R.drawable.pk_frame_8,
                R.drawable.pk_frame_9,
                R.drawable.pk_frame_10,
                R.drawable.pk_frame_11,
                R.drawable.pk_frame_12,
                R.drawable.pk_frame_13,
                R.drawable.pk_frame_14,
                R.drawable.pk_frame_15,
                R.drawable.pk_frame_16,
                R.drawable.pk_frame_17,
                R.drawable.pk_frame_18
    );

    private PkFrameImages() {
    }

    public static List<Integer> getFrames() {
        return FRAMES;
    }
}
