package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A lazily built page of a tabbed screen (BillActivity): built the first time its tab is
 * selected, then create and start run once, and show every time the tab is selected. Building
 * only inflates the view; create puts it into the parent, so a page built and dropped leaves
 * nothing behind.
 */
public abstract class PageLoader extends BaseViewHolder {

    public PageLoader(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        onDetach();
    }

    /** Puts the view into the parent and binds it; runs once, right after the page is built. */
    public void create() {
        onAttach();
        init();
    }

    /** Starts the first load; runs once. */
    public void start() {
    }

    /** The page's tab was selected. */
    public void show() {
    }
}
