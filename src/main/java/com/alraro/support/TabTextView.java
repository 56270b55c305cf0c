/*
 * Pager tab title that fades its text colour during swipes. onEnter blends from the normal to the
 * selected colour by leavePercent and onLeave blends back, while onSelected and onDeselected leave
 * the colour unchanged.
 */
package com.alraro.support;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabTextView extends SimplePagerTitleView {

    public TabTextView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int currentIndex, int leavingIndex) {

    }

    @Override
    public void onLeave(int currentIndex, int leavingIndex, float leavePercent, boolean isLeave) {
        // At a leavePercent of 0.5 the colour is the halfway ARGB mix of the two.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onSelected(int currentIndex, int leavingIndex) {

    }

    @Override
    public void onEnter(int currentIndex, int leavingIndex, float leavePercent, boolean isLeave) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mNormalColor, mSelectedColor));
    }
}
