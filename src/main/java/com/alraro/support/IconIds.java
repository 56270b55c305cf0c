package com.alraro.support;

import com.alraro.main.R;

public final class IconIds {
    public static final int gameIconOne = R.drawable.game_icon_one;
    public static final int gameIconThree = R.drawable.game_icon_three;
    public static final int gameIconTwo = R.drawable.game_icon_two;
    public static final int gameLabelOne = R.drawable.game_label_one;
    public static final int gameLabelOther = R.drawable.game_label_other;

    private IconIds() {
    }
}
