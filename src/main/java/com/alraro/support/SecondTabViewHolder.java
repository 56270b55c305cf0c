/*
 * A PageHolder that fetches page p of recommended live rooms through Dispatcher.getLiveRecommend,
 * passing the holder's callback. Its cache key is liveRecommend.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/** HomeTabsView's second tab: the recommended live rooms. */
public class SecondTabViewHolder extends PageHolder {

    public SecondTabViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected void loadPage(int p, ApiCallback callback) {
        Dispatcher.getLiveRecommend(p, callback);
    }

    @Override
    protected String getCacheKey() {
        return "liveRecommend";
    }
}
