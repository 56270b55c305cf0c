/*
 * Shows a two-tab bill screen: a MagicIndicator tab strip bound to a ViewPager whose pages start
 * as empty FrameLayouts. Each page is filled by a PageController the first time its tab is
 * selected. initViews builds the layouts, the navigator adapter and the pager listener. Every page
 * change, whether from a swipe or a tab-title tap, passes through onPageSelected into
 * loadPageData. The pages array caches one loader per tab index, so later visits only call show()
 * on the existing loader, and page 0 is loaded explicitly once setup finishes.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alraro.common.activity.BaseActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.alraro.support.DensityUtil;
import com.alraro.support.DrawableUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import com.alraro.support.LayoutIds;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.alraro.support.Logger3;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.alraro.support.PageAdapter;
import com.alraro.support.PageController;
import com.alraro.support.PageLoader;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.alraro.support.ResourceIds3;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.alraro.support.TabTextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.alraro.support.ViewIds;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BillActivity extends BaseActivity {
    /**
     * The labels are resolved once per instance when the field initializer runs. Their count sets
     * the number of page layouts, loader slots, navigator entries and the offscreen page limit.
     */
    private final String[] titles = new String[]{
            ResourceUtil.getString(StringIds2.billTabFirst),
            ResourceUtil.getString(StringIds2.billTabSecond)};

    /**
     * Holds one FrameLayout per tab, in tab order; the layout at index i is the container handed
     * to the loader for tab i.
     */
    private List pageLayouts;
    private PageController currentPage;
    /**
     * Indexed like titles; a null slot means that tab's loader has not been created yet.
     */
    private PageLoader[] pages;

    private MagicIndicator indicator;
    private ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityBill;
    }

    @Override
    protected void initData() {
        initViews();
    }

    /**
     * Builds the title for one tab: a TabTextView with normal and selected colors, text size 18
     * and fake-bold paint, wrapped in a BadgePagerTitleView that also uses it as its inner title
     * view. A click moves the pager to index, which fires onPageSelected and so loadPageData.
     */
    private IPagerTitleView createTitleView(Context context, final String[] titles,
                                      final int index) {
        // 导航栏标签
        BadgePagerTitleView ctView = new BadgePagerTitleView(activity);

        TabTextView mTabTextView = new TabTextView(context);
        mTabTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTabTextView.setNormalColor(DrawableUtil.getColor(activity, ResourceIds3.tabTextNormal));
        mTabTextView.setSelectedColor(DrawableUtil.getColor(activity, ResourceIds3.tabTextSelected));
        mTabTextView.setText(titles[index]);
        mTabTextView.setTextSize(18);
        mTabTextView.getPaint().setFakeBoldText(true);

        ctView.addView(mTabTextView);
        ctView.setInnerPagerTitleView(mTabTextView);

        ctView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示相应的页面
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return ctView;
    }

    private void initCloseButton() {
        findViewById(ViewIds.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        indicator = (MagicIndicator) findViewById(ViewIds.magicIndicator);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);

        // The layouts must exist before the PageAdapter is built further down, because the adapter
        // receives this list.
        pageLayouts = new ArrayList();
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            FrameLayout layout = new FrameLayout(activity);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }

        // All slots start null, so loadPageData creates each loader on its first use.
        pages = new PageLoader[titles.length];
        CommonNavigator tabNavigator = new CommonNavigator(activity);
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dpToPx(5));
                indicator.setRoundRadius(DensityUtil.dpToPx(2));
                indicator.setColors(DrawableUtil.getColor(activity, ResourceIds3.indicatorLine));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTitleView(context, titles, index);
            }
        });

        indicator.setNavigator(tabNavigator);
        // With two titles the limit is 1, so the pager keeps the off-screen page instantiated
        // instead of asking the adapter to destroy it when swiping away.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and title clicks arrive here. The first visit to a tab creates its
                // loader; later visits only show it.
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(new PageAdapter(pageLayouts));
        // Binding forwards pager scroll and selection events to the indicator, so the underline
        // and the selected title follow the current page.
        ViewPagerHelper.bind(indicator, viewPager);

        initCloseButton();

        // ViewPager does not call onPageSelected for the initial item when the adapter is set, so
        // the first tab is loaded by hand.
        loadPageData(0);
    }

    /**
     * On the first call for an index this creates, starts and shows the loader and caches it in
     * pages; later calls for that index only call show(). It returns quietly if pages is not built
     * yet, if the index has no layout, or if the layout is null. index must be below pages.length,
     * because the array is read before the layout-size check.
     */
    private void loadPageData(int index) {
        Logger3.log("BillActivity", "loadPageData:" + index);
        if (pages == null) {
            return;
        }

        PageLoader page = pages[index];
        if (page == null) {
            if (pageLayouts == null || index >= pageLayouts.size()) {
                return;
            }
            FrameLayout layout = (FrameLayout) pageLayouts.get(index);
            if (layout == null) {
                return;
            }

            currentPage = new PageController(activity, layout);
            // The third argument differs per tab: tab 0 passes "1" and tab 1 passes "0". Any other
            // index keeps the two-argument controller built just above.
            if (index == 0) {
                currentPage = new PageController(activity, layout, "1");
            } else if (index == 1) {
                currentPage = new PageController(activity, layout, "0");
            }
            page = currentPage;
            // Caching here means a later selection of the same tab skips creation and goes
            // straight to show().
            pages[index] = page;
            page.create();
            page.start();
        }

        if (page != null) {
            page.show();
        }
    }
}
