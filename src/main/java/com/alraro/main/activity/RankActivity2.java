/*
 * Follows the same steps as RankActivity on the same layout: a HomeTabsView is built in
 * tabs_container, loaded, and set to the "livePosition" tab, defaulting to 0. Full-screen mode is
 * left to BaseActivity's default.
 */
package com.alraro.main.activity;

import android.view.ViewGroup;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.HomeTabsView;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;

public class RankActivity2 extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_rank;
    }

    @Override
    protected void initData() {
        int livePosition = getIntent().getIntExtra("livePosition", 0);
        HomeTabsView tabsView = new HomeTabsView(activity, (ViewGroup) findViewById(IdRes.tabs_container));
        tabsView.init();
        tabsView.addToParent();
        tabsView.loadData();
        tabsView.selectTab(livePosition);
    }
}
