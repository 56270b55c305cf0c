/*
 * Holds two more layout resource ids, fragment_main_me_2 and activity_choose_country, read from R.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class Layouts {
    public static final int fragment_main_me_2 = R.layout.fragment_main_me_2;

    public static final int activity_choose_country = R.layout.activity_choose_country;

    private Layouts() {
    }
}
