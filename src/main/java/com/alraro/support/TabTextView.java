package com.alraro.support;

import android.content.Context;

public class TabTextView extends TitleTextView {

    public TabTextView(Context context) {
        super(context);
    }

    @Override
    public void onTabPrepare(int currentIndex, int leavingIndex) {

    }

    @Override
    public void onTabScrollLeft(int currentIndex, int leavingIndex, float leavePercent, boolean isLeave) {
        // The blend arguments are swapped between the two scroll directions, so the colour moves
        // opposite ways.
        setTextColor(ColorBlender.blend(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onTabSelected(int currentIndex, int leavingIndex) {

    }

    @Override
    public void onTabScrollRight(int currentIndex, int leavingIndex, float leavePercent, boolean isLeave) {
        setTextColor(ColorBlender.blend(leavePercent, normalColor, selectedColor));
    }
}
