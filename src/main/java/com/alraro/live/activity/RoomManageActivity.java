/*
 * Shows two tabbed room lists in a ViewPager with a MagicIndicator tab bar. Each page starts as an
 * empty FrameLayout. The matching PagePresenter is created the first time its page is activated
 * (RoomListFragment for page 0, AdminRoomListFragment for page 1) and is then initialised and
 * loaded. Every activation, including the first, refreshes the presenter. The tab titles, the page
 * list and the presenter array each hold two entries and are indexed by the same position.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.AdminRoomListFragment;
import com.alraro.support.DensityUtil;
import com.alraro.support.DrawableUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.alraro.support.ItemLayoutIds;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.alraro.support.PageAdapter;
import com.alraro.support.PagePresenter;
import com.alraro.support.ResourceIds;
import com.alraro.support.ResourceIds2;
import com.alraro.support.ResourceIds3;
import com.alraro.support.ResourceUtil;
import com.alraro.support.RoomListFragment;
import com.alraro.support.TabTextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomManageActivity extends BaseActivity {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Blank FrameLayout containers, one per page; activatePage hands each one to its presenter.
     */
    private List pages;
    /**
     * Cache with one slot per page. A null slot means the page has not been activated yet.
     */
    private PagePresenter[] pagePresenters;

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.activity_room_manage;
    }

    @Override
    protected void initData() {
        pages = new ArrayList<>();
        // Two pages, matching the two titles and the two presenter slots. Changing one of these
        // counts means changing all three.
        for (int i = 0; i < 2; i++) {
            FrameLayout frameLayout = new FrameLayout(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            pages.add(frameLayout);
        }
        viewPager = (ViewPager) findViewById(ResourceIds2.live_container);
        // With two pages, a limit of 1 keeps both containers attached, so a loaded page is not
        // torn down when the user swipes away from it.
        viewPager.setOffscreenPageLimit(1);
        PageAdapter adapter = new PageAdapter(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires both for swipes and for tab taps, which set the current item below.
                activatePage(position);
            }
        });
        pagePresenters = new PagePresenter[2];
        indicator = (MagicIndicator) findViewById(ResourceIds2.live_tab);
        final String[] titles = new String[]{
                ResourceUtil.getString(ResourceIds.tabFirstTitle),
                ResourceUtil.getString(ResourceIds.tabSecondTitle)
        };
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 固定宽度模式
                indicator.setMode(2);
                // An 18dp line with 2dp rounded ends sits under the selected title.
                indicator.setLineWidth(DensityUtil.dp(18));
                indicator.setRoundRadius(DensityUtil.dp(2));
                indicator.setColors(DrawableUtil.getColor(activity, ResourceIds3.indicatorColor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTextView titleView = new TabTextView(context);
                titleView.setNormalColor(DrawableUtil.getColor(activity, ResourceIds3.normalTitleColor));
                titleView.setSelectedColor(DrawableUtil.getColor(activity, ResourceIds3.selectedTitleColor));
                titleView.setText(titles[index]);
                titleView.setTextSize(17);
                // Titles are drawn at size 17 with fake bold on the view's paint.
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Changing the pager's item fires onPageSelected, which activates the
                            // page.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. The drawable only supplies a 30dp intrinsic width,
        // which sets the spacing between the two tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtil.dp(30);
            }
        });
        // Keeps the indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, viewPager);
        // The page change listener does not fire for the page shown at start, so the first page is
        // activated here directly.
        activatePage(0);
    }

    /**
     * On the first visit, runs create, init, loadData and then refresh; later visits only refresh.
     * For example, selecting tab 1 twice runs AdminRoomListFragment's init and loadData once and
     * refresh twice.
     */
    private void activatePage(int position) {
        if (pagePresenters == null) {
            return;
        }
        PagePresenter presenter = pagePresenters[position];
        if (presenter == null) {
            // Returns without caching anything when there is no container for the position, so a
            // later call tries again.
            if (pages == null || position >= pages.size()) {
                return;
            }
            FrameLayout container = (FrameLayout) pages.get(position);
            if (container == null) {
                return;
            }
            if (position == 0) {
                presenter = new RoomListFragment(activity, container);
            } else if (position == 1) {
                presenter = new AdminRoomListFragment(activity, container);
            }
            // Positions other than 0 and 1 get no presenter and leave their slot empty.
            if (presenter == null) {
                return;
            }
            pagePresenters[position] = presenter;
            presenter.init();
            presenter.loadData();
        }
        presenter.refresh();
    }
}
