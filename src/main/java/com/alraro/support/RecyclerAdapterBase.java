package com.alraro.support;

import android.content.Context;

/** A list adapter a refresh view's data helper hands over (getAdapter); a BaseRecyclerAdapter. */
public abstract class RecyclerAdapterBase<T> extends BaseRecyclerAdapter<T> {

    public RecyclerAdapterBase(Context context) {
        super(context);
    }
}
