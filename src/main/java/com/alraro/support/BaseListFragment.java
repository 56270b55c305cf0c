package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A pager page holding one list: its views are set up on init (setupViews) and the list is
 * reloaded each time the page is refreshed (refreshList).
 */
public abstract class BaseListFragment extends PagePresenter {

    public BaseListFragment(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public abstract void setupViews();

    public abstract void refreshList();

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void refresh() {
        refreshList();
    }
}
