/*
 * Drives the "me" tab page through a MePageBridge view: initViews finds the bridge and hands it,
 * in a fixed argument order, the actions for its controls, while loadData fills it from network
 * calls and from the cached user JSON. showUserData parses that cache into the user bean, the menu
 * groups and the help and share links, and sets the loggedIn flag that many actions check before
 * opening a page. Menu taps come back through onItemClick into handleMenuItemClick, which routes
 * by item id and href. Async callbacks share the destroyed flag, so nothing touches the page after
 * onDestroy. A resume after a pause reloads data while the tab is shown.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.common.bean.BannerBean;
import com.alraro.common.bean.UserBean;
import com.alraro.common.bean.UserItemBean;
import com.alraro.im.activity.ServiceChatActivity;
import com.alraro.im.activity.SystemMessageActivity;
import com.alraro.live.activity.RoomManageActivity;
import com.alraro.main.activity.AccountSafeActivity;
import com.alraro.main.activity.AllGameBettingActivity;
import com.alraro.main.activity.BalanceRecordActivity;
import com.alraro.main.activity.BillActivity;
import com.alraro.main.activity.CashRecordActivity;
import com.alraro.main.activity.DailyTaskActivity;
import com.alraro.main.activity.FamilyActivity;
import com.alraro.main.activity.FansActivity;
import com.alraro.main.activity.FollowActivity;
import com.alraro.main.activity.HuodongActivity;
import com.alraro.main.activity.LoginActivity;
import com.alraro.main.activity.MemberCenterActivity;
import com.alraro.main.activity.MyBackpackActivity;
import com.alraro.main.activity.MyProfitActivity;
import com.alraro.main.activity.MyWalletActivity;
import com.alraro.main.activity.PromoteActivity;
import com.alraro.main.activity.SettingActivity;
import com.alraro.main.activity.ThreeDistributActivity;
import com.alraro.main.activity.UsernameLoginActivity;
import com.alraro.main.activity.VideoCollectActivity;
import com.alraro.main.ui.me.MePageBridge;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMeViewHolder extends BaseMainTabViewHolder implements GameItemContext, View.OnClickListener {

    /**
     * Null before initViews and again after onDestroy, which is why each use checks it first.
     */
    private MePageBridge mePageBridge;
    /**
     * Remembers the last setShowed value so initViews can apply it when visibility was set before
     * the bridge existed.
     */
    private boolean pageVisible;
    /**
     * Raw BannerBean list from loadData; the banner tap handler indexes into it by position.
     */
    private List banners;
    /**
     * True only when the session is not a guest, and set only in showUserData, so it stays false
     * until cached user data has been shown; several actions send the user to username login while
     * it is false.
     */
    private boolean loggedIn;
    /**
     * Set in onPause and cleared in onResume, so only a resume that follows a real pause triggers
     * a reload.
     */
    private boolean paused;
    /**
     * Href of the menu item with id 3 in the first menu group; while it is empty the help action
     * shows a failure toast instead of opening a page.
     */
    private String helpUrl;
    private String shareUrl;
    /**
     * First info object from getKefu, or null until that call succeeds, in which case the service
     * chat action falls back to default values.
     */
    private JSONObject serviceInfo;
    /**
     * Set in onDestroy; every network callback returns early on it.
     */
    private boolean destroyed;

    /**
     * 获取用户基础信息成功之后的回调
     */
    private Callback userChangedCallback = new Callback<UserBean>() {
        @Override
        public void callback(UserBean userBean) {
            // The UserBean argument is not read; showUserData redraws from the cached userInfo
            // JSON instead.
            if (destroyed) {
                return;
            }
            showUserData();
        }
    };

    /**
     * Starts with the page hidden and with empty help and share links, so the help action stays in
     * its failure branch until menus are parsed.
     */
    public MainMeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        pageVisible = false;
        helpUrl = "";
        shareUrl = "";
    }

    @Override
    protected int getRootViewId() {
        return Layouts.fragment_main_me_2;
    }

    @Override
    public void initViews() {
        initCommonViews();
        // Looked up after initCommonViews; setPageVisible then replays any visibility set before
        // this point.
        mePageBridge = (MePageBridge) findViewById(ViewIds.me_page_bridge_view);
        mePageBridge.setPageVisible(pageVisible);
        // The callbacks are positional arguments, so their order must match the parameter order of
        // bindActions; moving one changes which control fires it.
        mePageBridge.bindActions(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityLauncher.openUserHome(mContext, UserSession.getInstance().getUid());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        openFollowPage();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        openFansPage();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        VideoCollectActivity.launch(mContext);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        //未登录跳转登录
                        if (!UserSession.getInstance().isLoggedIn()) {
                            AuthRouter.openLogin(mContext);
                        } else {
                            // A session that is logged in but still marked as a guest, or whose
                            // user data has not been shown yet, goes to username login instead of
                            // the wallet.
                            if (!loggedIn) {
                                UsernameLoginActivity.start(mContext);
                                return;
                            }
                            MyWalletActivity.start(mContext);
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        //未登录跳转登录
                        if (!UserSession.getInstance().isLoggedIn()) {
                            AuthRouter.openLogin(mContext);
                        } else {
                            // Same gate as the wallet action: session login first, then the
                            // loggedIn flag, before cash records open.
                            if (!loggedIn) {
                                UsernameLoginActivity.start(mContext);
                                return;
                            }
                            CashRecordActivity.launch(mContext);
                        }
                    }
                },
                new Runnable() {

                    @Override
                    public void run() {
                        // Reads the guest flag straight from the session rather than the loggedIn
                        // field, so it works before showUserData runs.
                        if (UserSession.getInstance().isGuest()) {
                            LoginActivity.launchUsernameLogin(mContext);
                        } else {
                            MemberCenterActivity.Companion.start(mContext);
                        }
                    }
                },
                new Runnable() {

                    @Override
                    public void run() {
                        HuodongActivity.Companion.start(mContext);
                    }
                },
                new Runnable() {

                    @Override
                    public void run() {
                        // Checks only loggedIn, so with no session at all this still goes to
                        // username login rather than the general login route.
                        if (!loggedIn) {
                            UsernameLoginActivity.start(mContext);
                            return;
                        }

                        PromoteActivity.Companion.start(mContext);
                    }
                },
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer index) {
                        // The bounds check makes a tap before banners arrive, or with a stale
                        // index, do nothing; a banner with an empty link is ignored as well.
                        if (banners != null && index >= 0 && index < banners.size()) {
                            BannerBean banner = (BannerBean) banners.get(index);
                            if (banner != null) {
                                String link = banner.getLink();
                                if (!TextUtils.isEmpty(link)) {
                                    WebViewActivity.forward(mContext, link);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                },
                new Function1<GameItem, Unit>() {
                    @Override
                    public Unit invoke(GameItem item) {
                        // Game item taps return Unit without acting.
                        return Unit.INSTANCE;
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        noOpAction();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        SystemMessageActivity.launch(mContext);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (!loggedIn) {
                            UsernameLoginActivity.start(mContext);
                            return;
                        }
                        BalanceRecordActivity.launch(mContext);
                    }
                },
                //投注记录
                new Runnable() {
                    @Override
                    public void run() {
                        // Only the session login is checked here, not loggedIn, so a guest session
                        // can open the betting records.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            AuthRouter.openLogin(mContext);
                        } else {
                            AllGameBettingActivity.Companion.start(mContext);
                        }
                    }
                },

                new Runnable() {
                    @Override
                    public void run() {
                        MyBackpackActivity.launch(mContext);
                    }
                },

                //帮助
                new Runnable() {
                    @Override
                    public void run() {
                        // Stays empty until showUserData finds item id 3 in the first menu group.
                        if (TextUtils.isEmpty(helpUrl)) {
                            ToastUtil.show(ResourceUtil.getString(Strings.get_data_fail));
                            return;
                        }
                        WebViewActivity.forward(mContext, helpUrl);
                    }
                },
                //在线客服
                new Runnable() {
                    @Override
                    public void run() {
                        JSONObject kf = serviceInfo;
                        // Without service info the uid comes from Constants2 with a fixed name and
                        // an empty avatar; with it, each field is read from the object, and a
                        // missing key gives null.
                        String uid = kf != null ? kf.getString("uid") : Constants2.getServiceUid();
                        String name = kf != null ? kf.getString("nickname") : "在线客服";
                        String avatar = kf != null ? kf.getString("avatar") : "";
                        ServiceChatActivity.Companion.start(
                                mContext,
                                uid,
                                name,
                                avatar
                        );
                    }
                },
                //支付密码
                new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.debug("MainMeViewHolder", "onPayPwdClick triggered");
                        // The dialog opens only after the pay password status request returns.
                        MainMeViewHolder.this.showPayPasswordDialog();
                    }
                },
                //帐号安全
                new Runnable() {
                    @Override
                    public void run() {
                        // Hands over the current loggedIn flag, which is false until user data has
                        // been shown.
                        AccountSafeActivity.forward(mContext, loggedIn);
                    }
                },
                //设置
                new Runnable() {
                    @Override
                    public void run() {
                        // Opens settings with the current loggedIn flag.
                        MainMeViewHolder.this.openSettings();
                    }
                }
        );
    }

    @Override
    public void loadData() {
        AppLogger.debug("MainMeViewHolder", "MainMeViewHolder.loadData() called, isFirstLoadData=" + isFirstLoadData());
        AppLogger.debug("MainMeViewHolder", ">>> loadData() isFirstLoadData=" + isFirstLoadData() + ", mePageBridge=" + mePageBridge);
        // Both uid and token must be non-empty; this gates the IM request and the base info
        // refresh.
        boolean hasLoginInfo = !TextUtils.isEmpty(UserSession.getInstance().getUid()) && !TextUtils.isEmpty(UserSession.getInstance().getToken());

        // The first load shows cached data, then asks for banners, service info and, when logged
        // in, IM info once; every later call only refreshes base info.
        if (isFirstLoadData()) {
            showUserData();

            CommonHttpApi.getHomeBanners(6, new ApiCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (destroyed) return;
                    if (code == 0 && info.length > 0) {
                        // Arrays.toString joins the strings in brackets, so info {"{\"id\":1}",
                        // "{\"id\":2}"} becomes [{"id":1}, {"id":2}], which parses as a JSON array
                        // of two banners.
                        banners = JsonListParser.parseList(Arrays.toString(info), BannerBean.class);
                        if (mePageBridge != null && banners != null) {
                            mePageBridge.setBanners(banners);
                        }
                    }
                }
            });

            CommonHttpApi.getKefu(new ApiCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (destroyed) return;
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        serviceInfo = obj;
                        // The global kefuUrl is replaced only by a non-empty value, so an empty
                        // field keeps the earlier one.
                        String kefuUrl = obj.getString("kefu_url");
                        if (!TextUtils.isEmpty(kefuUrl)) {
                            Constants2.kefuUrl = kefuUrl;
                        }
                    }
                }
            });

            if (hasLoginInfo) {
                ImApi.fetchInfo(1, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (destroyed) return;
                        if (info != null && info.length > 0) {
                            // The parsed object is not stored.
                            JSON.parseObject(info[0]);
                        }
                    }
                });
            }
        }

        if (hasLoginInfo) {
            // On success the callback redraws the page from the refreshed cache.
            ApiClient2.getBaseInfo(userChangedCallback);
        }
    }



    @Override
    public void setShowed(boolean visible) {
        super.setShowed(visible);
        // Stored even when the bridge is still null, so initViews can replay it.
        pageVisible = visible;
        if (mePageBridge != null) {
            mePageBridge.setPageVisible(visible);
        }
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The cast relies on the items being the UserItemBean lists that showUserData passes to
        // setMenuGroups.
        handleMenuItemClick((UserItemBean) item, position);
    }

    @Override
    public void onClick(View view) {

    }

    public void handleMenuItemClick(UserItemBean item, int position) {
        AppLogger.debug("MainMeViewHolder", "menu onItemClick id:" + item.getId());

        // Ids 22 and 24 only refresh the session and return before any href handling.
        if (item.getId() == 22) {
            refreshWalletAccount();
            return;
        }

        if (item.getId() == 24) {
            refreshAccountInfo();
            return;
        }

        // A non-empty href decides by id among third-party distribution, family, external browser
        // and in-app web view; an empty href falls through to the id switch below.
        String url = item.getHref();
        AppLogger.debug("MainMeViewHolder", "menu onItemClick url:" + url);
        if (!TextUtils.isEmpty(url)) {
            // A trailing "?" lets later code append "&key=value" pairs; "a/b" becomes "a/b?", and
            // for id 11 then "a/b?&uid=...&token=...".
            if (!url.contains("?")) {
                url = StringUtil.concat(url, "?");
            }
            if (item.getId() == 8) { //成员分成功能点击的跳转
                ThreeDistributActivity.forward(mContext, item.getName(), url);
                return;
            }

            if (item.getId() == 6) { // 加入家族的 webView 页面
                FamilyActivity.forward(mContext, url);
                return;
            }

            if (item.getId() == 11) {
                // Uid and token are appended only when needsAuthParams accepts the URL.
                if (UrlSafetyKt.needsAuthParams(url)) {
                    url = StringUtil.concat(url, "&uid=", UserSession.getInstance().getUid(), "&token=", UserSession.getInstance().getToken());
                }

                // Id 11 leaves the app through an ACTION_VIEW intent rather than the in-app web
                // view.
                Intent intent = new Intent();
                //设置intent的动作为打开浏览器
                intent.setAction(Intent.ACTION_VIEW);
                //设置string url的地址，并将该字符串转换为Uri类型
                intent.setData(Uri.parse(url));
                //开始启动Activity
                mContext.startActivity(intent);
                return;
            }
            // Any other item with a link opens in the in-app web view.
            WebViewActivity.forward(mContext, url);
            return;
        } else {
            // Items without a link are routed by id alone; unknown ids do nothing.
            switch (item.getId()) {
                case 1:
                    openMyProfit();
                    break;
                case 13:
                    openSettings();
                    break;
                case 2:
                    // Id 2 goes through openNotifications, which opens the wallet through
                    // ActivityLauncher.
                    openNotifications();
                    break;
                case 23:
                    BillActivity.start(mContext);
                    break;
                case 19:
                    noOpAction();
                    break;

                case 20:
                    openRoomManage();
                    break;

                case 25:
                    mContext.startActivity(new Intent(mContext, DailyTaskActivity.class));
                    break;

                case 26:
                    VideoCollectActivity.launch(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    private void openRoomManage() {
        mContext.startActivity(new Intent(mContext, RoomManageActivity.class));
    }

    private void showPayPasswordDialog() {
        AppLogger.debug("MainMeViewHolder", "showPayPasswordDialog called");
        // onError shows the network toast without checking destroyed, unlike onSuccess.
        ApiClient2.getPayPasswordStatus(new ApiCallback() {
            @Override
            public void onError() {
                ToastUtil.show("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (destroyed) return;
                // A nonzero code or a null or empty info shows the server message and stops.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                String isSet;
                // Parsing is guarded so malformed JSON gives a status toast instead of an
                // exception.
                try {
                    JSONObject obj = JSON.parseObject(info[0]);
                    isSet = obj.getString("is_set");
                } catch (Exception e) {
                    ToastUtil.show("支付密码状态异常，请稍后重试");
                    return;
                }
                // The flag is true only when is_set is exactly "1"; null or any other value gives
                // false.
                PayPasswordDialog dialog = new PayPasswordDialog(mContext, "1".equals(isSet));
                dialog.setOnUpdatedListener(result -> ToastUtil.show("支付密码已更新"));
                // Dialog.show can throw when the host window is gone by the time the request
                // returns; the failure is only logged.
                try {
                    dialog.show();
                } catch (Exception e) {
                    AppLogger.debug("MainMeViewHolder", "PayPasswordDialog show failed: " + e.getMessage());
                }
            }
        });
    }

    private void refreshWalletAccount() {
        // Id 22 from the menu reloads the shared user session.
        UserSession.getInstance().refresh();
    }

    private void refreshAccountInfo() {
        UserSession.getInstance().refresh();
    }

    private void openMyProfit() {
        mContext.startActivity(new Intent(mContext, MyProfitActivity.class));
    }

    private void openNotifications() {
        ActivityLauncher.openWallet(mContext);
    }

    private void noOpAction() {
    }

    private void openSettings() {
        SettingActivity.start(mContext, loggedIn);
    }

    /**
     * 显示用户数据
     */
    private void showUserData() {
        // Everything here depends on the cached "userInfo" JSON; when it is empty nothing changes,
        // so loggedIn, helpUrl and the page keep their earlier values.
        String userBeanJson = CacheManager2.getInstance().getString("userInfo");
        AppLogger.debug("MainMeViewHolder", "MainMeViewHolder.showData() called, userBeanJson empty=" + TextUtils.isEmpty(userBeanJson));
        if (!TextUtils.isEmpty(userBeanJson)) {
            JSONObject jsonObject = JSON.parseObject(userBeanJson);
            UserBean userBean = JSON.toJavaObject(jsonObject, UserBean.class);
            AppLogger.debug("MainMeViewHolder", "MainMeViewHolder.showData() setUserBean called, userBean id=" + userBean.getId());

            // Comes from the session's guest flag, not from the cached JSON.
            loggedIn = !UserSession.getInstance().isGuest();
            if (mePageBridge != null) {
                mePageBridge.setUserBean(userBean);
                mePageBridge.refreshUserInfo();
            }

            // 从菜单分组中读取链接
            JSONArray menusArray = jsonObject.getJSONArray("list");
            // Each group's entries are shown on the page, a tap going to onItemClick.
            if (mePageBridge != null && menusArray != null) {
                // Each element of "list" holds its own "list" string of items; null groups and
                // unparsable lists are skipped, so [{list:[a,b]}, null, {list:[c]}] yields two
                // groups.
                List<List<UserItemBean>> groups = new ArrayList<>();
                for (int i = 0; i < menusArray.size(); i++) {
                    JSONObject group = menusArray.getJSONObject(i);
                    List<UserItemBean> items = group == null ? null : JSON.parseArray(group.getString("list"), UserItemBean.class);
                    if (items != null) {
                        groups.add(items);
                    }
                }
                // Passing this routes taps on menu items to onItemClick.
                mePageBridge.setMenuGroups(groups, this);
            }
            // The help and share links are read from groups 0 and 1 even when the bridge is null,
            // parsing those lists a second time.
            if (menusArray != null && menusArray.size() > 0) {
                JSONObject group0 = menusArray.getJSONObject(0);
                if (group0 != null) {
                    List helpItems = JSON.parseArray(group0.getString("list"), UserItemBean.class);
                    if (helpItems != null) {
                        for (int j = 0; j < helpItems.size(); j++) {
                            UserItemBean item = (UserItemBean) helpItems.get(j);
                            // The first item with id 3 wins; when none matches, helpUrl keeps its
                            // previous value.
                            if (item != null && item.getId() == 3) {
                                helpUrl = item.getHref();
                                break;
                            }
                        }
                    }
                }

                // The share link needs a second group; a single group leaves shareUrl unchanged.
                if (menusArray.size() > 1) {
                    JSONObject group1 = menusArray.getJSONObject(1);
                    if (group1 != null) {
                        List shareItems = JSON.parseArray(group1.getString("list"), UserItemBean.class);
                        if (shareItems != null) {
                            for (int j = 0; j < shareItems.size(); j++) {
                                UserItemBean item = (UserItemBean) shareItems.get(j);
                                // The first item with id 6 in the second group supplies the share
                                // link.
                                if (item != null && item.getId() == 6) {
                                    shareUrl = item.getHref();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void openFansPage() {
        FansActivity.forward(mContext, UserSession.getInstance().getUid());
    }

    private void openFollowPage() {
        FollowActivity.forward(mContext, UserSession.getInstance().getUid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, and before the requests are cancelled, so any callback that
        // still arrives returns early.
        destroyed = true;
        ApiClient2.cancel("getBaseInfo");
        ApiClient2.cancel("getPayPasswordStatus");
        if (mePageBridge != null) {
            // The bridge is disposed and nulled, so the null checks elsewhere skip it from now on.
            mePageBridge.dispose();
            mePageBridge = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks a real pause, so the next onResume knows it may reload.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the tab is shown and a pause preceded this resume; paused is cleared
        // afterwards so a second resume without a pause does not reload.
        if (isShowed() && paused) {
            loadData();
        }
        paused = false;
    }
}
