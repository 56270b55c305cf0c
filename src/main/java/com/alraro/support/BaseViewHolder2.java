package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page of the betting dialog's game pager. The dialog calls initView and loadData once, when
 * the page is first viewed, and onPageShown every time it is shown.
 */
public abstract class BaseViewHolder2 extends BaseViewHolder {

    public BaseViewHolder2(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    public void initRecyclerView() {
    }

    public void loadData() {
        refresh();
    }

    public void refresh() {
    }

    public void onPageShown() {
    }

    /** A request is only worth making while the page's view is in the pager. */
    protected boolean canLoadData() {
        return attached;
    }
}
