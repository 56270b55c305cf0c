package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/** HomeTabsView's first tab: the live rooms of the anchors the user follows. */
public class FirstTabViewHolder extends PageHolder {

    public FirstTabViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected void loadPage(int p, ApiCallback callback) {
        LiveApi.getFollowLive(p, callback);
    }

    @Override
    protected String getCacheKey() {
        return "liveFollow";
    }

    /** A follow or unfollow changes whose rooms this tab lists: load them again. */
    @Override
    public void onFollowChanged(String uid, int followStatus) {
        loadData();
    }
}
