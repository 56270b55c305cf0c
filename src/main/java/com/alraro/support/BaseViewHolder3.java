/*
 * A tab page whose visibility arrives through Page's setPageVisible2 and is passed straight to
 * onVisibilityChanged, which does nothing until a subclass overrides it.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/** A tab page told of its visibility through onVisibilityChanged. */
public abstract class BaseViewHolder3 extends Page {

    public BaseViewHolder3(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void setPageVisible2(boolean visible) {
        onVisibilityChanged(visible);
    }

    public void onVisibilityChanged(boolean isVisible) {
    }
}
