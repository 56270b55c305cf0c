/*
 * Static pass-through to ListView.canScrollList for the given direction.
 */
package com.alraro.support;

import android.widget.ListView;

public abstract class ListScrollUtil {
    public static boolean canScrollList(ListView listView, int i) {
        return listView.canScrollList(i);
    }
}
