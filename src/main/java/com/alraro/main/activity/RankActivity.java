/*
 * Hosts a HomeTabsView inside tabs_container. The view is created, initialised, attached and asked
 * to load data, then switched to the tab given in the "livePosition" extra, or tab 0 when the
 * extra is absent. The screen is declared not full-screen.
 */
package com.alraro.main.activity;

import android.view.ViewGroup;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.HomeTabsView;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;

public class RankActivity extends BaseActivity {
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

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
