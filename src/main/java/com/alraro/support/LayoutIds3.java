/*
 * Holds eight layout resource ids as int constants taken from R, for code that refers to them
 * through this class.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class LayoutIds3 {
    /**
     * Field names do not always match resource names: GRID_PAGE holds grid_page and imageItem
     * holds image_item.
     */
    public static final int GRID_PAGE = R.layout.grid_page;
    public static final int activityChooseImage = R.layout.activity_choose_image;
    public static final int activityChooseVideo = R.layout.activity_choose_video;
    public static final int activityWebView = R.layout.activity_web_view;
    public static final int dialog_image_gallery = R.layout.dialog_image_gallery;
    public static final int exchangeDiamondDialog = R.layout.exchange_diamond_dialog;
    public static final int imageItem = R.layout.image_item;
    public static final int activityChooseLocation = R.layout.activity_choose_location;

    private LayoutIds3() {
    }
}
