package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page of a screen's pager that is not a fragment (RoomManageActivity's tabs): built into the
 * page's container, then init, loadData, and refresh each time its tab is shown.
 */
public abstract class PagePresenter extends BaseViewHolder {

    public PagePresenter(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void loadData() {
    }

    public void refresh() {
    }
}
