/*
 * Hosts two lazily built tabs in a ViewPager with a MagicIndicator title strip bound to it.
 * initViews creates two empty FrameLayout pages, an empty holder array and the navigator; it loads
 * no tab itself. Each page selection, tab click or selectTab call ends in ensureTab, which builds
 * the tab's holder on first use and then asks it to load data. The view registers with the default
 * EventBus in initViews and unregisters in onDestroy, and forwards follow events to every holder
 * built so far.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabsView extends Page {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Page containers handed to the adapter; index i holds the FrameLayout that tab i's holder
     * attaches to.
     */
    private List pages;
    /**
     * Holder per tab position, null until ensureTab first builds it; also the list that follow
     * events are sent to.
     */
    private PageHolder[] tabFragments;
    private FirstTabViewHolder firstTab;
    private SecondTabViewHolder secondTab;

    public HomeTabsView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.homeTabsView;
    }

    // Creates the tab holder on first use, then loads its data
    private void ensureTab(int position) {
        if (tabFragments != null) {
            PageHolder fragment = tabFragments[position];
            // Positions past the page list, or a null page, leave the slot empty and return
            // without loading.
            if (fragment == null && pages != null && position < pages.size()) {
                FrameLayout fl = (FrameLayout) pages.get(position);
                if (fl == null) {
                    return;
                }
                // Only positions 0 and 1 map to holders; any other position keeps fragment null
                // and returns below.
                if (position == 0) {
                    FirstTabViewHolder tab = new FirstTabViewHolder(mContext, fl);
                    firstTab = tab;
                    fragment = tab;
                } else if (position == 1) {
                    SecondTabViewHolder tab = new SecondTabViewHolder(mContext, fl);
                    secondTab = tab;
                    fragment = tab;
                }
                if (fragment == null) {
                    return;
                }
                tabFragments[position] = fragment;

                // A new holder is attached to its page and initialised before its first loadData
                // call.
                fragment.addToParent();
                fragment.init();
            }
            // Runs on every call, so reselecting a tab whose holder exists reloads its data.
            if (fragment != null) {
                fragment.loadData();
            }
        }
    }

    @Override
    public void initViews() {
        pages = new ArrayList();
        // Two pages, matching the two titles and the two holder slots.
        for (int i = 0; i < 2; ++i) {
            FrameLayout fl = new FrameLayout(mContext);
            // -1 is MATCH_PARENT in both directions, so each page fills the pager.
            fl.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            pages.add(fl);
        }
        tabFragments = new PageHolder[2];
        viewPager = (ViewPager) findViewById(IdRes.viewPager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PageAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // For example, swiping to page 1 the first time builds SecondTabViewHolder,
                // attaches and initialises it, then loads its data.
                ensureTab(i);
            }
        });
        indicator = (MagicIndicator) findViewById(IdRes.indicator);
        String[] titles = {ResourceUtil.getString(StringIds2.firstTabTitle), ResourceUtil.getString(StringIds2.secondTabTitle)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dp2px(13));
                indicator.setRoundRadius(DensityUtil.dp2px(2));
                indicator.setColors(DrawableUtil.getColor(mContext, ColorIds.indicatorColor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TabTextView tabTextView = new TabTextView(context);
                tabTextView.setNormalColor(DrawableUtil.getColor(mContext, ColorIds.tabNormalColor));
                tabTextView.setSelectedColor(DrawableUtil.getColor(mContext, ColorIds.tabSelectedColor));
                tabTextView.setText(titles[index]);
                tabTextView.setTextSize(18);
                tabTextView.getPaint().setFakeBoldText(true);
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Changing the item fires onPageSelected, which runs ensureTab for the
                            // new tab.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return tabTextView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Paired with the unregister in onDestroy; onFollowEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refreshCurrentTab() {
        if (viewPager != null) {
            int currentTab = viewPager.getCurrentItem();
            ensureTab(currentTab);
        }
    }

    public void selectTab(int tab) {
        if (viewPager != null) {
            int currentTab = viewPager.getCurrentItem();
            // Selecting the tab already shown fires no page change, so it is loaded directly;
            // otherwise setCurrentItem triggers onPageSelected.
            if (currentTab == tab) {
                ensureTab(currentTab);
            } else {
                viewPager.setCurrentItem(tab);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (tabFragments != null) {
            // Only holders already built receive the update; tabs not yet opened get none.
            for (PageHolder fragment : tabFragments) {
                if (fragment != null) {
                    fragment.onFollowChanged(event.getUid(), event.getFollowStatus());
                }
            }
        }
    }
}
