package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A tab page told of its visibility through setShowed. isFirstLoadData is true until the page
 * is first paused, so loadData can tell its first load from the reload after a resume.
 */
public abstract class BaseMainTabViewHolder extends Page {

    private boolean showed;
    private boolean firstLoadData = true;

    public BaseMainTabViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /** The tab's layout. */
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return getRootViewId();
    }

    @Override
    public void setPageVisible2(boolean visible) {
        setShowed(visible);
    }

    public void setShowed(boolean visible) {
        showed = visible;
    }

    public boolean isShowed() {
        return showed;
    }

    public boolean isFirstLoadData() {
        return firstLoadData;
    }

    @Override
    public void onPause() {
        super.onPause();
        firstLoadData = false;
    }

    /**
     * Binds the views every main tab's layout may hold besides its own; the tab holders call it
     * first in initViews. The tabs' layouts here hold only their page views.
     */
    protected void initCommonViews() {
    }
}
