package com.alraro.support;

import com.alraro.main.R;

/** The image for each decimal digit, as ChatTextRenderer.buildNumberSpans draws numbers. */
public final class DigitResources {

    private static final int[] DIGITS = {
            R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2, R.drawable.digit_3, R.drawable.digit_4,
            R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9,
    };

    private DigitResources() {
    }

    /** Drawable id for a digit 0-9. */
    public static int toDigitResId(int digit) {
        return DIGITS[digit];
    }
}
