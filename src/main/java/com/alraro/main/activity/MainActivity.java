/*
 * Hosts a five-tab ViewPager (home, game, video, pay, profile). showPage builds each tab's page
 * into an empty transparent FrameLayout when it is first needed, and releasePage tears it down
 * once another tab is selected. Normally only the shown tab keeps a live page. initData wires the
 * pager, the bottom navigation bridge and EventBus. It then uses the cached uid, token and user
 * info to decide whether to drop a guest session or check the login with the server. A confirmed
 * login leads to the bonus popup and, after it, the update check and startup ad.
 */
package com.alraro.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.ConfigBean;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.bean.LiveClassBeans;
import com.alraro.common.bean.UserBean;
import com.alraro.common.bean.WebUrlBean;
import com.alraro.live.activity.LiveAnchorActivity;
import com.alraro.live.bean.LiveConfigBean;
import com.alraro.main.bean.BonusBean;
import com.alraro.main.bean.NewNoticeBean;
import com.alraro.main.ui.navigation.FlowNavigationBridge;
import com.alraro.support.AdDialogFragment;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppLogger;
import com.alraro.support.BaseViewHolder;
import com.alraro.support.BonusPopupView;
import com.alraro.support.Callback;
import com.alraro.support.CacheManager2;
import com.alraro.support.ClassListLoadedEvent;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.Constants2;
import com.alraro.support.DensityUtil;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FloatingLiveView;
import com.alraro.support.GameStatusEvent;
import com.alraro.support.HomePage;
import com.alraro.support.IdRes;
import com.alraro.support.ImManager;
import com.alraro.support.ImUnreadEvent;
import com.alraro.support.LayoutRes;
import com.alraro.support.LiveApi;
import com.alraro.support.LiveBeanHolder;
import com.alraro.support.LiveRoomManager;
import com.alraro.support.LocationManager;
import com.alraro.support.MainMeViewHolder;
import com.alraro.support.MainPayViewHolder;
import com.alraro.support.Page;
import com.alraro.support.PageAdapter;
import com.alraro.support.PermissionCallback;
import com.alraro.support.PermissionUtils;
import com.alraro.support.PushManager;
import com.alraro.support.QiPaiViewHolder;
import com.alraro.support.StartDialog;
import com.alraro.support.StartDialogListener;
import com.alraro.support.StringIds2;
import com.alraro.support.SwitchToPayPageEvent;
import com.alraro.support.SwitchToVideoPageEvent;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;
import com.alraro.support.VersionUtil;
import com.alraro.support.VideoPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares it against a
     * 2000 ms window.
     */
    private long lastBackPressTime;
    private AudioManager audioManager;
    /**
     * Last selected tab other than 1. It starts at 0 and is where the pager is sent back when the
     * game tab is entered while games are switched off.
     */
    private int lastTab;

    private ViewGroup contentContainer;

    private FlowNavigationBridge navigationBridge;

    /**
     * pageViews holds the five containers in tab order. pages holds the built page for each index,
     * or null when that tab was never built or has been released.
     */
    private ViewPager pager;
    private List pageViews;
    private Page[] pages;


    /**
     * Set at the end of initData and cleared by the first onResume, which then builds the home
     * page and asks for location permission.
     */
    private boolean firstResume;
    /**
     * Guards checkAppUpdate. Nothing in this class sets it back to false, so the config load runs
     * at most once per activity instance.
     */
    private boolean configChecking;

    /**
     * Last ViewPager scroll state: 0 idle, 1 dragging, 2 settling. lastOffset is the previous drag
     * offset and tells the drag direction.
     */
    private int scrollState;
    private float lastOffset;

    /**
     * Typed references to the same objects stored in pages. showPage sets them, and releasePage
     * clears them together with the array slot.
     */
    private HomePage homePage;
    private QiPaiViewHolder gamePage;
    private VideoPage videoPage;
    private MainPayViewHolder payPage;
    private MainMeViewHolder profilePage;

    private FloatingLiveView floatingLiveView;

    /**
     * Bottom navigation state, written only by the animator listeners. animating is true from the
     * start to the end of either animation. centerOffset is the slide distance.
     */
    private boolean navHidden;
    private boolean navVisible = true;
    private boolean animating;
    private ObjectAnimator showNavAnimator;
    private ObjectAnimator hideNavAnimator;
    private int centerOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_main;
    }

    @Override
    protected void initData() {
        // Used by onKeyDown to change the media volume.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // -1 when the extra is absent; only values 0 to 4 are later applied to the pager.
        int selectTab = getIntent().getIntExtra("select_tab", -1);

        contentContainer = findViewById(IdRes.main_root);


        // The first-launch flag is read before loadSession runs. Boot config is requested only
        // when this is not the first launch.
        boolean firstLaunch = UserSession.getInstance().isFirstLaunch();
        UserSession.getInstance().loadSession();

        if (!firstLaunch) {
            CommonHttpApi.getConfigBoot(null);
        }

        navigationBridge = findViewById(IdRes.bottom_nav);
        pager = findViewById(IdRes.view_pager);
        // The pager keeps one page on each side of the current one attached.
        pager.setOffscreenPageLimit(1);

        // Five empty full-size containers, one per tab, are given to the adapter up front. The
        // real page content is put into them later by showPage.
        pageViews = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FrameLayout container = new FrameLayout(activity);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setBackgroundColor(Color.TRANSPARENT);
            pageViews.add(container);
        }

        PageAdapter pageAdapter = new PageAdapter(pageViews);
        pager.setAdapter(pageAdapter);

        // Same length and index as pageViews; every slot starts null.
        pages = new Page[5];

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only while the user drags (state 1). Settling after release and
                // programmatic moves are ignored here.
                if (scrollState != 1) {
                    return;
                }
                // While dragging, prepare the page the user is moving towards
                if (positionOffset > lastOffset) {
                    // The reported position is the left page, so a growing offset means moving
                    // right. Dragging from tab 2 towards 3 gives position 2 with offsets 0.1 then
                    // 0.3, so tab 3 is built. Dragging back from 2 towards 1 reports position 1
                    // with offsets falling from 0.9, so tab 1 is built. An unchanged offset
                    // returns without work.
                    position += 1;
                } else if (!(positionOffset < lastOffset)) {
                    return;
                }
                lastOffset = positionOffset;

                // The game tab is never prepared while the game switch is off.
                if (position == 1 && !UserSession.getInstance().isGameEnabled()) {
                    return;
                }
                if (position >= 0 && position < 5) {
                    // notify false builds and starts the page without calling loadData; the data
                    // comes when the page is selected.
                    showPage(position, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                // A new drag resets the offset baseline, so the first move decides the direction.
                // Pages queued for release while the previous scroll settled are released now.
                if (state == 1) {
                    lastOffset = 0;
                    flushPendingRefreshTabs();
                } else if (state == 0) {
                    // Once idle, queued releases run first. If that or an earlier release removed
                    // the current page or left its view detached, the page is rebuilt with its
                    // data loaded.
                    flushPendingRefreshTabs();
                    int currentItem = pager.getCurrentItem();
                    if (pages != null && currentItem >= 0 && currentItem < pages.length) {
                        BaseViewHolder p = pages[currentItem];
                        if (p == null || p.getView() == null || p.getView().getParent() == null) {
                            showPage(currentItem, true);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && !UserSession.getInstance().isGameEnabled()) {
                    // Game tab is switched off: go back to the last tab
                    AppLogger.log("MainActivity", "游戏开关关闭，阻止进入游戏页 position=1");
                    // lastTab is read now, and the switch back is posted to run after this
                    // callback returns. The posted task does nothing if the activity is finishing
                    // or destroyed, or if the pager has already left tab 1.
                    final int targetTab = lastTab;
                    if (pager != null) {
                        pager.post(() -> {
                            if (pager == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            if (pager.getCurrentItem() == 1) {
                                pager.setCurrentItem(targetTab, false);
                            }
                        });
                    }
                    return;
                }
                // Tab 1 is never recorded, so the fallback target is never the game tab.
                if (position != 1) {
                    lastTab = position;
                }
                showPage(position, true);
                // Each built page learns whether it is now the shown one. Every other built page
                // is released, so returning to a tab builds a fresh page and loads its data again.
                if (pages != null) {
                    for (int i = 0, len = pages.length; i < len; i++) {
                        Page p = pages[i];
                        if (p != null) {
                            p.setPageVisible(position == i);
                            if (position != i) {
                                // Release hidden pages now when idle, otherwise after scrolling settles
                                if (scrollState == 0) {
                                    releasePage(i);
                                } else {
                                    // flushPendingRefreshTabs empties this set at the next drag
                                    // start or idle state; a tab queued twice is stored once.
                                    pendingRefreshTabs.add(i);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Applied after the listener is attached, so choosing a start tab runs through the
        // listener above.
        if (selectTab >= 0 && selectTab < 5) {
            pager.setCurrentItem(selectTab, false);
        }

        navigationBridge.setViewPager(pager);

        // 90 dp converted to pixels for the current density. It is both the hidden translationY of
        // the navigation and the distance the animators travel.
        centerOffset = DensityUtil.dpToPx(90);
        if (navigationBridge != null) {
            // The center button builds or preloads the video page before switching to tab 2, so
            // its data fetch starts before the page changes. The listener returns Unit because it
            // is a Kotlin function type.
            navigationBridge.setOnCenterClickListener(() -> {
                AppLogger.log("MainActivity", "Center button clicked, switching to video page (position 2)");
                preloadVideoPage();
                if (pager != null) {
                    pager.setCurrentItem(2, false);
                }
                return Unit.INSTANCE;
            });
        }
        // show moves the bar from centerOffset back to translationY 0, and hide moves it down by
        // centerOffset. Each lasts 250 ms, and its end listener records the new visibility.
        showNavAnimator = ObjectAnimator.ofFloat(navigationBridge, "translationY", centerOffset, 0);
        hideNavAnimator = ObjectAnimator.ofFloat(navigationBridge, "translationY", 0, centerOffset);
        showNavAnimator.setDuration(250);
        hideNavAnimator.setDuration(250);
        showNavAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                animating = false;
                navVisible = true;
                navHidden = false;
            }

            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                animating = true;
            }
        });
        hideNavAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                animating = false;
                navVisible = false;
                navHidden = true;
            }

            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                animating = true;
            }
        });

        // Needed for the @Subscribe handlers below; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        String[] cacheStrings = CacheManager2.getInstance().getStrings("uid", "token");

        final String uid = cacheStrings[0];
        final String token = cacheStrings[1];

        // There are three cases. A cached session whose stored user info marks a guest is cleared
        // without a server call. Any other cached uid and token is checked with the server. With
        // no session the app is entered logged out.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid) && isGuestAccount(uid)) {
            AppLogger.log("MainActivity", "本地缓存为历史游客账号，清除登录态并静默进入");
            clearSession();
        } else if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            fetchInitData();

            // uid and token are captured as finals so the callback can compare them with the live
            // session and drop a stale answer.
            ApiClient2.checkSession(uid, token, new Callback<UserBean>() {
                @Override
                public void callback(UserBean o) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // Ignore the result if the session changed meanwhile
                    if (!TextUtils.equals(uid, UserSession.getInstance().getUid()) || !TextUtils.equals(token, UserSession.getInstance().getToken())) {
                        return;
                    }

                    // The server may still report a guest account (isyouke equal to "1"). In that
                    // case the session is cleared and none of the login follow-up runs.
                    if (o != null && TextUtils.equals("1", o.getIsyouke())) {
                        AppLogger.log("MainActivity", "检测到历史游客账号，清除本地登录态");
                        clearSession();
                        return;
                    }

                    // Follow-up for a confirmed login: the IM user id is set, push is resumed and
                    // its registration id sent, and web URLs are loaded. The bonus popup, and
                    // after it the startup dialogs, appear only when a user object came back.
                    syncUidToIm();

                    PushManager.getInstance().resume();
                    CommonHttpApi.updatePushId(PushManager.getInstance().getRegistrationId());

                    loadWebUrls();

                    if (o != null) {
                        showBonusDialog();
                    }
                }
            });
        } else {
            AppLogger.log("MainActivity", "未登录，静默进入");
        }

        // Set on every path above, without waiting for the session check.
        UserSession.getInstance().setAppReady(true);

        firstResume = true;

        // Live classes and notices are requested whether or not the user is logged in.
        loadLiveClasses();

        loadNotices();
    }

    /**
     * Only the init-config request is sent; its answer is not used here.
     */
    private void fetchInitData() {
        ApiClient2.getInitConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
            }
        });
    }

    private void checkAppUpdate() {
        if (configChecking) {
            return;
        }

        configChecking = true;
        // When the loaded config's version is not supported, an update dialog with the config's
        // download URL is shown. A null config shows nothing.
        UserSession.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void callback(ConfigBean config) {
                if (config != null && !VersionUtil.isVersionSupported(config.getVersion())) {
                    VersionUtil.showUpdateDialog(activity, config, config.getDownloadApkUrl());
                }
            }
        });
    }

    /**
     * Sends an empty push id to the server first, then logs out the local session, push and IM in
     * that order.
     */
    private void clearSession() {
        CommonHttpApi.updatePushId("");

        UserSession.getInstance().logout();
        PushManager.getInstance().pause();
        ImManager.getInstance().logout();
    }

    public void showVideoPage() {
        if (pager != null) {
            pager.setCurrentItem(2, false);
        }
    }

    /**
     * The floating view is created on the first call and reused afterwards.
     */
    public void showFloatingLive(LiveBean bean, String id, int type) {
        if (floatingLiveView == null) {
            floatingLiveView = new FloatingLiveView(activity);
        }

        floatingLiveView.show(bean, id, type);
    }

    public void mainClick(View v) {
        // isAllowed comes from the base class; a false result drops the click.
        if (!isAllowed()) {
            return;
        }
        int id = v.getId();

        if (id == IdRes.btn_start_live) {
            showStartDialog();

        } else if (id == IdRes.btn_search) {
            SearchActivity.start(activity);
        }
    }


    private void loadLiveClasses() {
        ApiClient2.getLiveClassList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
                // Arrays.toString joins the elements as "[a, b]", which parses as a JSON array
                // when each element is one object's JSON text. The first class is marked checked
                // before saving. The loaded event is posted even when the list is empty or null.
                List<LiveClassBeans> classList = JSON.parseArray(Arrays.toString(str), LiveClassBeans.class);
                if (classList != null && !classList.isEmpty()) {
                    classList.get(0).setChecked(true);
                    UserSession.getInstance().saveLiveClasses(classList);
                }
                EventBus.getDefault().post(new ClassListLoadedEvent());
            }
        });
    }


    private void requestLocationPermission() {
        // Location updates start only after coarse location is granted; a denial starts nothing.
        PermissionUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                LocationManager.getInstance().start();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void loadWebUrls() {
        ApiClient2.getWebUrlList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
                // Needs code 0 and a non-empty answer. Only the first parsed bean's URL list is
                // scanned. Entries with id "31" and "26" overwrite serviceUrl and helpUrl, and a
                // later match wins.
                if (code != 0 || str == null || str.length <= 0) {
                    return;
                }
                List<WebUrlBean> beans = JSON.parseArray(Arrays.toString(str), WebUrlBean.class);
                WebUrlBean bean = beans.get(0);
                List<WebUrlBean.UrlBean> list = bean.getList();
                for (WebUrlBean.UrlBean u : list) {
                    if (TextUtils.equals(u.getId(), "31")) {
                        Constants2.serviceUrl = u.getHref();
                    }
                    if (TextUtils.equals(u.getId(), "26")) {
                        Constants2.helpUrl = u.getHref();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToVideoPageEvent(SwitchToVideoPageEvent event) {
        showVideoPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToPayPageEvent(SwitchToPayPageEvent event) {
        // Tab 3 is the pay page, as built by showPage.
        if (pager != null) {
            pager.setCurrentItem(3, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast, and one at 1500 ms exits. A press at 2500 ms
        // is past the 2000 ms window, so it shows the toast again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtil.show(StringIds2.press_again_exit);
            return;
        }
        super.onBackPressed();
    }

    /**
     * True only when the cached user info parses, its id equals uid and its isyouke is "1". Empty
     * or unparsable info counts as not a guest.
     */
    private boolean isGuestAccount(String uid) {
        String userInfo = CacheManager2.getInstance().getString("userInfo");
        if (TextUtils.isEmpty(userInfo)) {
            return false;
        }
        try {
            JSONObject obj = JSON.parseObject(userInfo);
            return obj != null && TextUtils.equals(uid, obj.getString("id")) && TextUtils.equals("1", obj.getString("isyouke"));
        } catch (Exception ignored) {
            AppLogger.log("MainActivity", "解析本地用户信息失败: " + ignored.getMessage());
            return false;
        }
    }

    /**
     * Builds the page for a tab if it has none and stores it in pages and its typed field. It runs
     * init and start and marks the page visible only if it is the pager's current tab. With notify
     * it then calls loadData, also for a page that already existed. position must be 0 to 4.
     */
    private void showPage(int position, boolean notify) {
        if (pages == null) {
            return;
        }
        // Same guard as the listener's, so the game page is not built here while games are off.
        if (position == 1 && !UserSession.getInstance().isGameEnabled()) {
            AppLogger.log("MainActivity", "游戏开关关闭，loadPageData 跳过游戏页");
            return;
        }
        Page page = pages[position];
        // A page whose view was detached is rebuilt
        if (page != null && page.getView() != null && page.getView().getParent() == null) {
            releasePage(position);
            page = null;
        }
        if (page == null) {
            FrameLayout container = (FrameLayout) pageViews.get(position);
            if (position == 0) {
                page = homePage = new HomePage(activity, container);
            } else if (position == 1) {
                page = gamePage = new QiPaiViewHolder(activity, container);
            } else if (position == 2) {
                page = videoPage = new VideoPage(activity, container);
            } else if (position == 3) {
                page = payPage = new MainPayViewHolder(activity, container);
            } else if (position == 4) {
                page = profilePage = new MainMeViewHolder(activity, container);
            }
            if (page != null) {
                pages[position] = page;
                page.init();
                page.start();
                page.setPageVisible(pager != null && pager.getCurrentItem() == position);
            }
        }
        if (notify && page != null) {
            page.loadData();
        }
    }

    /**
     * Gives the IM manager the uid of the current session.
     */
    private void syncUidToIm() {
        ImManager.getInstance().setUserId(UserSession.getInstance().getUid());
    }

    /**
     * Used by the center button. A new video page is stored directly in pages[2] and videoPage,
     * skipping loadData. Selecting tab 2 then goes through showPage, which finds the page and
     * loads its data.
     */
    private void preloadVideoPage() {
        AppLogger.log("MainActivity", "Preloading video center data...");
        if (videoPage != null) {
            videoPage.preload();
        } else {
            FrameLayout container = (FrameLayout) pageViews.get(2);
            videoPage = new VideoPage(activity, container);
            pages[2] = videoPage;
            videoPage.init();
            videoPage.start();
            videoPage.preload();
        }
    }


    /**
     * Tab indexes whose release was held back because the pager was moving; as a set, it holds
     * each tab once.
     */
    private final HashSet pendingRefreshTabs = new HashSet();

    /**
     * Releases every queued tab, then empties the set.
     */
    private void flushPendingRefreshTabs() {
        if (pendingRefreshTabs.isEmpty()) {
            return;
        }
        Iterator<Integer> iter = pendingRefreshTabs.iterator();
        while (iter.hasNext()) {
            releasePage(iter.next());
        }
        pendingRefreshTabs.clear();
    }

    /**
     * Each step is guarded, so a failure in removing the view or in onDestroy is logged while
     * release still runs and the slot is still cleared. Calling it on an empty slot does nothing.
     */
    private void releasePage(int position) {
        BaseViewHolder page = pages[position];
        if (page != null) {
            try {
                View v = page.getView();
                if (v != null && v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            } catch (Exception ignored) {
                AppLogger.log("MainActivity", "releasePage removeView error: " + ignored.getMessage());
            }
            try {
                page.onDestroy();
            } catch (Exception ignored) {
                AppLogger.log("MainActivity", "releasePage onDestroy error: " + ignored.getMessage());
            }
            page.release();
            pages[position] = null;
            if (position == 0) {
                homePage = null;
            } else if (position == 1) {
                gamePage = null;
            } else if (position == 2) {
                videoPage = null;
            } else if (position == 3) {
                payPage = null;
            } else if (position == 4) {
                profilePage = null;
            }
        }
    }

    /**
     * Every answer that does not show the bonus popup calls showStartupDialogs. When the popup is
     * shown, that call waits for its finished listener, so the update check and startup ad come
     * after the popup.
     */
    private void showBonusDialog() {
        ApiClient2.getBonusInfo(new ApiCallback() {
            @Override
            public void onError() {
                showStartupDialogs();
            }

            @Override
            public void onSuccess(int code, String msg, String[] str) {
                if (code != 0 || str.length <= 0) {
                    showStartupDialogs();
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(str[0]);
                if (jsonObject.getIntValue("bonus_switch") != 1) {
                    showStartupDialogs();
                    return;
                }

                int bonusDay = jsonObject.getIntValue("bonus_day");
                int isSign = jsonObject.getIntValue("is_sign");
                List<BonusBean> bonusList = JSON.parseArray(jsonObject.getString("bonus_list"), BonusBean.class);
                // The popup needs today unsigned (is_sign 0), bonus_day between 1 and 7, and at
                // least seven bonus entries. Otherwise the startup dialogs follow directly.
                if (isSign != 0 || bonusDay < 1 || bonusDay > 7 || bonusList == null || bonusList.size() < 7) {
                    showStartupDialogs();
                    return;
                }

                // The popup is placed in the main_root container found in initData.
                BonusPopupView bonusView = new BonusPopupView(activity, contentContainer);
                bonusView.init();
                // count_day is the run of sign-ins before today's, so today's is the next day of it.
                bonusView.showBonus(bonusList, bonusDay, String.valueOf(jsonObject.getIntValue("count_day") + 1));
                bonusView.setOnFinishedListener(() -> showStartupDialogs());
                bonusView.show();
            }
        });
    }

    private void loadNotices() {
        ApiClient2.getNewNotices(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
                // Expects at least four notice groups in a fixed order: 0 home, 1 game, 2 charge,
                // 3 video. Only the first content of each non-empty group is cached. The home page
                // is refreshed whenever the code is 0 and the answer is non-empty, even with fewer
                // groups.
                if (code == 0 && str.length > 0) {
                    List<NewNoticeBean> noticeList = JSON.parseArray(Arrays.toString(str), NewNoticeBean.class);
                    if (noticeList != null && noticeList.size() >= 4) {
                        List<NewNoticeBean.NoticeContent> homeList = noticeList.get(0).getList();
                        if (homeList != null && !homeList.isEmpty()) {
                            CacheManager2.getInstance().putString("homeNotice", homeList.get(0).getContent());
                        }

                        List<NewNoticeBean.NoticeContent> gameList = noticeList.get(1).getList();
                        if (gameList != null && !gameList.isEmpty()) {
                            CacheManager2.getInstance().putString("gameNotice", gameList.get(0).getContent());
                        }

                        List<NewNoticeBean.NoticeContent> chargeList = noticeList.get(2).getList();
                        if (chargeList != null && !chargeList.isEmpty()) {
                            CacheManager2.getInstance().putString("chargeNotice", chargeList.get(0).getContent());
                        }

                        List<NewNoticeBean.NoticeContent> videoList = noticeList.get(3).getList();
                        if (videoList != null && !videoList.isEmpty()) {
                            CacheManager2.getInstance().putString("videoNotice", videoList.get(0).getContent());
                        }
                    }

                    if (homePage != null) {
                        homePage.refresh();
                    }
                }
            }
        });
    }

    /**
     * The ad dialog is skipped when the answer has neither a tanchuang image list nor
     * tanchuang_text. Otherwise the whole first element is passed to the fragment as JSON.
     */
    private void showAdDialog() {
        ApiClient2.getStartupAd(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
                if (code == 0 && str != null && str.length > 0) {
                    JSONObject object = JSON.parseObject(str[0]);
                    boolean hasImage = object.getJSONArray("tanchuang") != null && !object.getJSONArray("tanchuang").isEmpty();
                    boolean hasText = !TextUtils.isEmpty(object.getString("tanchuang_text"));
                    if (!hasImage && !hasText) {
                        AppLogger.log("MainActivity", "启动弹窗：弹窗图与公告均为空，跳过");
                        return;
                    }
                    AdDialogFragment fragment = new AdDialogFragment();
                    fragment.setJson(str[0]);
                    fragment.show(getSupportFragmentManager(), "adDialogFragment");
                }
            }
        });
    }

    /**
     * Runs after the bonus flow. The update check keeps its once-only guard, while the ad request
     * is sent on each call.
     */
    private void showStartupDialogs() {
        checkAppUpdate();
        showAdDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 24 and 25 are Android's volume up and down key codes; other keys keep the default
        // handling.
        if (keyCode != 24 && keyCode != 25) {
            return super.onKeyDown(keyCode, event);
        }
        // 1 and -1 are AudioManager's ADJUST_RAISE and ADJUST_LOWER. Returning true consumes the
        // key, so only the media stream changes, with the system volume UI and a sound.
        int direction = keyCode == 24 ? 1 : -1;

        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

        return true;
    }

    @Override
    protected void onResume() {
        // The current page is marked visible before the pages' onResume and hidden after their
        // onPause, so it tracks the activity's foreground state.
        if (pager != null && pages != null) {
            int tab = pager.getCurrentItem();
            if (tab >= 0 && tab < pages.length) {
                Page p = pages[tab];
                if (p != null) {
                    p.setPageVisible(true);
                }
            }
        }
        super.onResume();
        // Each page built so far gets the resume; the pages check themselves whether they are shown.
        if (pages != null) {
            for (Page p : pages) {
                if (p != null) {
                    p.onResume();
                }
            }
        }
        if (firstResume) {
            firstResume = false;

            // Builds the home page, loading its data only when tab 0 is current. It is visible only
            // when tab 0 is current, which may not be the case when select_tab chose another tab.
            showPage(0, pager.getCurrentItem() == 0);
            if (homePage != null) {
                homePage.setPageVisible(pager.getCurrentItem() == 0);
            }
            // Reached only on the first resume, so permission is requested once per activity
            // instance.
            requestLocationPermission();
        }
    }

    @Override
    protected void onPause() {
        // Pages are paused first, and the current one is marked hidden afterwards, the reverse of
        // onResume.
        if (pages != null) {
            for (Page p : pages) {
                if (p != null) {
                    p.onPause();
                }
            }
        }
        if (pager != null && pages != null) {
            int tab = pager.getCurrentItem();
            if (tab >= 0 && tab < pages.length) {
                Page p = pages[tab];
                if (p != null) {
                    p.setPageVisible(false);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes initData's setup: the navigation bridge is disposed, the EventBus subscription
        // removed, location updates stopped and the live room manager released.
        if (navigationBridge != null) {
            navigationBridge.dispose();
        }
        EventBus.getDefault().unregister(this);

        LocationManager.getInstance().stop();

        LiveRoomManager.getInstance().release();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnreadEvent event) {
        if (homePage != null) {
            homePage.setUnreadCount(event.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStatusChanged(GameStatusEvent event) {
        // Only a switch-off matters. If the game tab is showing, the pager returns to lastTab,
        // which is never 1.
        if (event != null && !event.enabled && !isFinishing() && !isDestroyed()) {
            if (pager != null && pager.getCurrentItem() == 1) {
                AppLogger.log("MainActivity", "游戏开关关闭，离开游戏页");
                pager.setCurrentItem(lastTab, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAudienceExitEvent(LiveBeanHolder data) {
        if (data.getBean() != null) {
            // The room exit runs 500 ms later. The handler is created in a main-thread subscriber,
            // so it posts to the main looper.
            new Handler().postDelayed(() -> {
                LiveRoomManager.getInstance().exitRoom(data.getBean()).commit();
            }, 500);
        }
    }


    /**
     * Entry points that all end in launchWithTab, here with fromLogin false and no start tab.
     */
    public static void launch(Context context) {
        launchWithLogin(context, false);
    }

    public static void launchWithLogin(Context context, boolean fromLogin) {
        launchWithTab(context, fromLogin, -1);
    }

    /**
     * NEW_TASK allows starting from a context that is not an activity. CLEAR_TASK finishes the
     * existing task, so this activity becomes its root. A select_tab of -1 leaves the pager on its
     * default tab.
     */
    public static void launchWithTab(Context context, boolean fromLogin, int selectTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("firstLogin", fromLogin);
        intent.putExtra("select_tab", selectTab);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Only the two open actions do anything; closing the dialog has no effect here. They call
     * openLiveAnchor without and with preview.
     */
    private final StartDialogListener startDialogListener = new StartDialogListener() {
        @Override
        public void onClose() {
        }

        @Override
        public void onOpenLiveAnchor() {
            openLiveAnchorWithoutPreview();
        }

        @Override
        public void onOpenLiveAnchorAndStart() {
            openLiveAnchorWithPreview();
        }
    };

    private void showStartDialog() {
        // The start dialog appears only when FeatureSwitch.isEnabled(false) returns true.
        if (!FeatureSwitch.isEnabled(false)) {
            return;
        }
        StartDialog dialog = new StartDialog();
        dialog.setListener(startDialogListener);
        dialog.show(getSupportFragmentManager(), "MainStartDialogFragment");
    }

    private void openLiveAnchorWithoutPreview() {
        openLiveAnchor(false);
    }

    private void openLiveAnchorWithPreview() {
        openLiveAnchor(true);
    }

    /**
     * Fetches the anchor config. On code 0 its isshop flag and android_tx object are passed to the
     * anchor screen together with needPreview. Other codes open nothing.
     */
    private void openLiveAnchor(boolean needPreview) {
        LiveApi.getAnchorConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] str) {
                if (code == 0 && str.length > 0) {
                    JSONObject json = JSON.parseObject(str[0]);
                    int isshop = json.getIntValue("isshop");
                    LiveConfigBean bean = JSON.parseObject(json.getString("android_tx"), LiveConfigBean.class);
                    LiveAnchorActivity.forward(activity, 1, bean, isshop, needPreview);
                }
            }
        });
    }
}
