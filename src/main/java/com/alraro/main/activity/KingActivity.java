/*
 * Shows the nobility membership levels as swipeable pages with a tab strip, price lines and a buy
 * button. initData wires the views and starts two independent requests: one for the user's
 * membership state and one for the level list. The list response, or seven built-in levels on an
 * error or an empty answer, drives buildPages. buildPages inflates one page per level, binds the
 * pager to the indicator and fills the prices for the start page. The price texts and the purchase
 * dialog share nobilityInfo, nobilityList and selectedIndex, and read whatever has arrived when
 * they run.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.main.bean.NobilityBean;
import com.alraro.main.bean.NobilityInfoBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppLogger;
import com.alraro.support.BenefitAdapter;
import com.alraro.support.ColorIds;
import com.alraro.support.DrawableIds;
import com.alraro.support.DrawableUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.alraro.support.PageAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.alraro.support.PurchaseDialogFragment;
import com.alraro.support.TabTextView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KingActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView firstPriceText;
    private TextView renewPriceText;
    private TextView openButton;
    private ImageView closeButton;
    private NobilityInfoBean nobilityInfo;
    /**
     * Inflated page views, one per level, in nobilityList order; buildPages clears and refills it.
     */
    private List pageViews = new ArrayList();
    /**
     * Starts empty and is replaced by the parsed server list. populateDefaultNobilities adds to it
     * only while it is empty, and its indexes match pager positions.
     */
    private List nobilityList = new ArrayList();
    /**
     * Level picked for purchase. onPageSelected updates it, including when buildPages jumps to a
     * later start page.
     */
    private int selectedIndex = 0;
    /**
     * Requested start page from the "livePosition" extra; buildPages clamps it to the last level.
     */
    private int initialPosition = 0;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityKing;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        closeButton = (ImageView) findViewById(IdRes.closeButton);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        magicIndicator = (MagicIndicator) findViewById(IdRes.magicIndicator);
        viewPager = (ViewPager) findViewById(IdRes.viewPager);
        firstPriceText = (TextView) findViewById(IdRes.firstPriceText);
        renewPriceText = (TextView) findViewById(IdRes.renewPriceText);
        openButton = (TextView) findViewById(IdRes.openButton);
        openButton.setOnClickListener(v -> onOpenClicked(v));
        // The two requests run independently, so either callback may finish first; building the
        // pages does not wait for the membership state.
        loadNobilityInfo();
        loadNobilityList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0, the first level, when the extra is absent.
        initialPosition = intent.getIntExtra("livePosition", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending nobility list and info requests by their tags as the screen goes
        // away.
        ApiClient2.cancelRequest("Nobility.getNobilityList");
        ApiClient2.cancelRequest("Nobility.getNobilityInfo");
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onOpenClicked(View v) {
        showPurchaseDialog();
    }

    private void loadNobilityInfo() {
        ApiClient2.getNobilityInfo(new ApiCallback() {

            @Override
            public void onSuccess(int code, String message, String[] params) {
                // Only a success code with at least one element is parsed. Otherwise nobilityInfo
                // keeps its value, null at first, which the price and dialog code treat as not a
                // member.
                if (code == 0 && params != null && params.length > 0) {
                    KingActivity.this.nobilityInfo = JSON.parseObject(params[0], NobilityInfoBean.class);
                    AppLogger.info("KingActivity", "[贵族状态] is_nobility=" + (KingActivity.this.nobilityInfo != null ? Boolean.valueOf(KingActivity.this.nobilityInfo.isNobility()) : "null"));
                }
            }
        });
    }

    private void loadNobilityList() {
        ApiClient2.getNobilityList(new ApiCallback() {

            @Override
            public void onSuccess(int code, String message, String[] params) {
                if (code == 0 && params != null && params.length > 0) {
                    // Arrays.toString wraps the elements in brackets with ", " between them, so
                    // two object strings {a} and {b} become the JSON array text "[{a}, {b}]" that
                    // parseArray reads.
                    KingActivity.this.nobilityList = JSON.parseArray(Arrays.toString(params), NobilityBean.class);
                    AppLogger.info("KingActivity", "[贵族列表] 加载到 " + KingActivity.this.nobilityList.size() + " 个等级");
                    // An empty parsed list falls back to the built-in levels rather than leaving
                    // the pager blank.
                    if (!KingActivity.this.nobilityList.isEmpty()) {
                        buildPages();
                    } else {
                        populateDefaultNobilities();
                    }
                } else {
                    AppLogger.info("KingActivity", "[贵族列表] API 返回空，使用兜底数据");
                    populateDefaultNobilities();
                }
            }

            @Override
            public void onError() {
                AppLogger.info("KingActivity", "[贵族列表] 网络错误，使用兜底数据");
                // A network error also leads to the built-in levels and a page build.
                populateDefaultNobilities();
            }
        });
    }

    private void showPurchaseDialog() {
        // Does nothing until a level list is present; selectedIndex picks the level of the current
        // page.
        if (nobilityList != null) {
            if (!nobilityList.isEmpty()) {
                NobilityBean nobility = (NobilityBean) nobilityList.get(selectedIndex);
                NobilityInfoBean nobilityInfoBean = nobilityInfo;
                // Until the membership answer arrives, the dialog opens in first-purchase mode.
                boolean isNobility = false;
                if (nobilityInfoBean != null) {
                    isNobility = nobilityInfoBean.isNobility();
                }
                PurchaseDialogFragment dialogFragment = PurchaseDialogFragment.newInstance(nobility, isNobility);
                dialogFragment.show(getSupportFragmentManager(), "NobilityPurchaseDialogFragment");
            }
        }
    }

    private void buildPages() {
        // Clearing first keeps pageViews aligned with nobilityList when pages are built again.
        pageViews.clear();
        int[] levelColors = getPageColors();
        for (int i = 0; i < nobilityList.size(); i++) {
            NobilityBean nobility = (NobilityBean) nobilityList.get(i);
            View pageView = View.inflate(this, LayoutRes.itemNobility, null);
            ImageView icon = (ImageView) pageView.findViewById(IdRes.nobilityIcon);
            // Levels past the seventh get 0 here and keep the layout's own icon background.
            int bgDrawable = getPageBackground(i);
            if (bgDrawable != 0) {
                icon.setBackgroundResource(bgDrawable);
            }
            TextView nameText = (TextView) pageView.findViewById(IdRes.nobilityTitle);
            nameText.setText("贵族-" + nobility.getName());
            // Only seven colours exist, so from the eighth level on (i >= 7) the default colour is
            // used.
            if (levelColors.length > i) {

                nameText.setTextColor(getResources().getColor(levelColors[i]));
            } else {

                nameText.setTextColor(getResources().getColor(ColorIds.colorDefault));
            }

            TextView countText = (TextView) pageView.findViewById(IdRes.privilegeCount);
            // The count line is filled only when the layout has that view and the level has a
            // benefit list; otherwise it keeps its layout text.
            if (countText != null && nobility.getList() != null) {
                countText.setText("专属特权 " + nobility.getList().size() + " 项");
            }
            RecyclerView benefitList = (RecyclerView) pageView.findViewById(IdRes.benefitList);
            // Benefits are laid out four per row. A level with no benefits gets no adapter, which
            // leaves its grid empty.
            benefitList.setLayoutManager(new GridLayoutManager(this, 4));
            List benefits = nobility.getList();
            if (benefits != null && !benefits.isEmpty()) {
                BenefitAdapter adapter = new BenefitAdapter(this, benefits, i);
                benefitList.setAdapter(adapter);
            }
            pageViews.add(pageView);
        }
        PageAdapter pageAdapter = new PageAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the level count keeps every page alive, so swiping never re-creates
        // one.
        viewPager.setOffscreenPageLimit(nobilityList.size());
        // Each page change records the index and refreshes the prices, so both follow swipes as
        // well as tab taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int p) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Page selected: remember it and refresh the price texts
            @Override
            public void onPageSelected(int position) {
                KingActivity.this.selectedIndex = position;
                KingActivity.this.updatePrices(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return nobilityList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setMode(1);
                pagerIndicator.setColors(DrawableUtil.getColor(KingActivity.this.activity, ColorIds.colorDefault));
                return pagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                TabTextView titleView = new TabTextView(context);
                titleView.setNormalColor(DrawableUtil.getColor(KingActivity.this.activity, ColorIds.colorGray));
                titleView.setSelectedColor(DrawableUtil.getColor(KingActivity.this.activity, ColorIds.colorDefault));
                // Tab titles use the plain level name, while the page heading adds the "贵族-"
                // prefix.
                titleView.setText(((NobilityBean) nobilityList.get(index)).getName());
                titleView.setTextSize(14.0f);
                titleView.getPaint().setFakeBoldText(true);
                // Tapping a tab moves the pager, and the page-change listener then updates
                // selectedIndex and the prices.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Clamps to the last level: a requested position 9 with 7 levels gives 6, while 3 stays 3.
        int startPosition = Math.min(initialPosition, nobilityList.size() - 1);
        // Position 0 is already current after setAdapter, so only a later page needs the jump,
        // made without animation.
        if (startPosition > 0) {
            viewPager.setCurrentItem(startPosition, false);
        }
        // Called directly because onPageSelected does not fire for the page already shown, which
        // would leave position 0 without prices.
        updatePrices(startPosition);
    }

    /**
     * Fills the price texts and button label for the level at index, using nobilityInfo as it
     * stands when called.
     */
    private void updatePrices(int index) {
        if (nobilityList != null) {
            if (!nobilityList.isEmpty()) {
                if (index < nobilityList.size()) {
                    NobilityBean nobility = (NobilityBean) nobilityList.get(index);
                    // A member sees renewal terms. For a level with first price 188, renew price
                    // 168 and gift 120, a member's first line shows 168 and the button offers
                    // renewal; a non-member's shows 188 and the open label.
                    boolean isRenew = nobilityInfo != null && nobilityInfo.isNobility();
                    String price = isRenew ? nobility.getRennew_price() : nobility.getFirst_price();
                    // A missing gift amount is shown as 0.
                    String giftDiamond = nobility.getGift_diamond() != null ? nobility.getGift_diamond() : "0";
                    firstPriceText.setText("首开 " + price + " 钻石/月，赠送 " + giftDiamond + " 贵族钻");
                    // The renewal line shows the renew price whatever the membership state.
                    renewPriceText.setText("续费 " + nobility.getRennew_price() + " 钻石/月，赠送 " + giftDiamond + " 贵族钻");
                    openButton.setText(isRenew ? "立即续费" : "立即开通");
                }
            }
        }
    }

    /**
     * Builds one built-in level. Each call below passes the same value for price and first price,
     * and every level gets the same six benefits, with only the first one naming the level.
     */
    private NobilityBean createNobility(String id, String name, String price, String firstPrice, String renewPrice, String giftDiamond) {
        NobilityBean bean = new NobilityBean();
        bean.setId(id);
        bean.setName(name);
        bean.setPrice(price);
        bean.setFirst_price(firstPrice);
        bean.setRennew_price(renewPrice);
        bean.setGift_diamond(giftDiamond);
        bean.setDes("开通" + name + "，享受专属特权");
        List benefits = new ArrayList();
        benefits.add(createBenefit("贵族勋章", "专属" + name + "身份标识"));
        benefits.add(createBenefit("开通特效", "进房金光闪耀特效"));
        benefits.add(createBenefit("专属客服", "7×24小时专属服务"));
        benefits.add(createBenefit("等级加速", "每日获得更多经验"));
        benefits.add(createBenefit("平台喇叭", "专属广播特效"));
        benefits.add(createBenefit("进场隐身", "自由进出直播间"));
        bean.setList(benefits);
        return bean;
    }

    private NobilityBean.BenefitItem createBenefit(String title, String des) {
        NobilityBean.BenefitItem item = new NobilityBean.BenefitItem();
        item.setTitle(title);
        item.setDes(des);
        return item;
    }

    // Built-in levels used when the server list is unavailable or empty
    private void populateDefaultNobilities() {
        // Filling only an empty list avoids adding the seven levels twice; the pages are built
        // either way.
        if (nobilityList.isEmpty()) {
            nobilityList.add(createNobility("1", "游侠", "88", "88", "68", "50"));
            nobilityList.add(createNobility("2", "骑士", "188", "188", "168", "120"));
            nobilityList.add(createNobility("3", "子爵", "388", "388", "368", "280"));
            nobilityList.add(createNobility("4", "伯爵", "588", "588", "568", "450"));
            nobilityList.add(createNobility("5", "侯爵", "888", "888", "868", "680"));
            nobilityList.add(createNobility("6", "公爵", "1888", "1888", "1688", "1500"));
            nobilityList.add(createNobility("7", "国王", "3888", "3888", "3688", "3000"));
        }
        buildPages();
    }

    /**
     * One colour per built-in level, indexed by page position.
     */
    private int[] getPageColors() {
        return new int[]{ColorIds.colorLevel1, ColorIds.colorLevel2, ColorIds.colorLevel3, ColorIds.colorLevel4, ColorIds.colorLevel5, ColorIds.colorLevel6, ColorIds.colorLevel7};
    }

    private int getPageBackground(int index) {
        int[] backgrounds = {DrawableIds.badgeLevel1, DrawableIds.badgeLevel2, DrawableIds.badgeLevel3, DrawableIds.badgeLevel4, DrawableIds.badgeLevel5, DrawableIds.badgeLevel6, DrawableIds.badgeLevel7};
        // Indexes 0 to 6 map to the seven badges; 7 and above return 0, which buildPages treats as
        // no background.
        return index < 7 ? backgrounds[index] : 0;
    }
}
