package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A tab page of MainActivity's pager. The activity builds it, calls init and start, tells it
 * whether it is the visible tab (setPageVisible) and asks it to load (loadData); the first time
 * the page is made visible it gets onLazyLoad.
 */
public abstract class Page extends BaseViewHolder {

    private boolean pageVisible;
    private boolean lazyLoaded;

    public Page(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void start() {
    }

    public void loadData() {
    }

    public void onLazyLoad() {
    }

    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        setPageVisible2(visible);
        if (visible && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** The subclasses' hook for a change of visibility. */
    public void setPageVisible2(boolean visible) {
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    /** Loads the page's current inner tab again (a page with tabs, HomeTabsView, overrides it). */
    public void refreshCurrentTab() {
    }
}
