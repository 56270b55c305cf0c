package com.alraro.support;

import com.alraro.main.R;

/** String resources of the "me" page. */
public final class Strings {

    public static final int get_data_fail = R.string.get_data_fail;

    private Strings() {
    }
}
