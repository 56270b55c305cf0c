/*
 * Holds eight layout resource ids as int constants read from R; removing one of these layouts
 * makes this class fail to compile.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class LayoutIds2 {
    public static final int activity_video_choose_class = R.layout.activity_video_choose_class;
    public static final int item_report = R.layout.item_report;
    public static final int item_report_foot = R.layout.item_report_foot;
    public static final int item_report_head = R.layout.item_report_head;
    public static final int item_report_last = R.layout.item_report_last;
    public static final int view_empty_goods = R.layout.view_empty_goods;
    /**
     * The field name differs from the resource name, view_video_scroll.
     */
    public static final int viewVideoScroll = R.layout.view_video_scroll;
    public static final int activity_video_goods_add = R.layout.activity_video_goods_add;

    private LayoutIds2() {
    }
}
