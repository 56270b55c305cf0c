/*
 * A relative layout whose height is always forced to exactly 60% of the width it is offered,
 * whatever height the parent asked for; for example, 500px wide gives a 300px height.
 */
package com.alraro.im.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (width * 0.6f), MeasureSpec.EXACTLY));
    }
}
