/*
 * Gives every chat row, the last one included, a 4dp gap below it and no other offset.
 */
package com.alraro.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the live room's chat lines 4dp apart. */
public class ChatItemDecoration extends RecyclerView.ItemDecoration {

    private final int space = DensityUtil.dp2px(4);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
