package com.alraro.support;

import com.alraro.main.R;

public final class StringIds8 {
    public static final int SELF_ATTENTION = R.string.self_attention;

    private StringIds8() {
    }
}
