/*
 * Copies view ids from R.id into constants of the same names, so code in this package reaches them
 * through one holder class. The class has no instances and no logic.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class ViewIds3 {
    public static final int btnGame = R.id.btnGame;
    public static final int btn_submit = R.id.btn_submit;
    public static final int edit = R.id.edit;
    public static final int goods_refresh_view = R.id.goods_refresh_view;
    public static final int img = R.id.img;
    public static final int loadingBar = R.id.loadingBar;
    public static final int name = R.id.name;
    public static final int playerContainer = R.id.playerContainer;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * recyclerView and recycler_view are two distinct ids, each kept under its own name.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int search_input = R.id.search_input;
    public static final int search_refresh_view = R.id.search_refresh_view;
    public static final int seekArea = R.id.seekArea;
    public static final int statusText = R.id.statusText;

    private ViewIds3() {
    }
}
