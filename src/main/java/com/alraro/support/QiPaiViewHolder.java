/*
 * Runs the game lobby page. It keeps the banners, notice, user name, balance, left menu, selected
 * menu index and current game list in fields, and pushes them into QiPaiPageBridge for rendering.
 * The bridge reports taps back through the lambdas wired in bindCallbacks. On init a static
 * fallback menu is shown at once and then replaced when the server menu arrives. Each menu choice
 * loads its game list through a five-minute in-memory cache shared by every instance. Late network
 * results are dropped after onDestroy or once the user has picked another menu. The balance is
 * refreshed on init, on resume while visible, and on coin-change events from EventBus. Taps lead
 * to web pages, the wallet, login, betting screens, or the native or WebView game table.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.common.bean.BannerBean;
import com.alraro.common.bean.QiPaiOne;
import com.alraro.common.bean.QiPaiTwoBean;
import com.alraro.common.bean.UserBean;
import com.alraro.im.activity.ServiceChatActivity;
import com.alraro.main.activity.BettingActivity;
import com.alraro.main.activity.HuodongActivity;
import com.alraro.main.activity.LineConversion;
import com.alraro.main.activity.LoginActivity;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.MyWalletActivity;
import com.alraro.main.bean.YouYouDirectBean;
import com.alraro.main.ui.qipai.QiPaiPageBridge;
import com.alraro.main.ui.qipai.table.GameTableActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 棋牌页：组装菜单、游戏列表、用户信息和 banner 数据交给 {@link QiPaiPageBridge} 渲染，
 * 并通过一组回调接住 Bridge 的交互请求执行跳转。
 */
public final class QiPaiViewHolder extends BaseViewHolder3 {

    /** 按分类缓存的游戏列表。 */
    private static final HashMap<String, GameListCacheEntry> gameListCache = new HashMap<>();

    /**
     * Assigned in initView. The other methods call it without a null check, so they rely on
     * initView having run first.
     */
    private QiPaiPageBridge bridge;

    // —— 状态数据（供 Bridge 渲染） —————————————————
    private List<BannerBean> bannerList;
    private String noticeText;
    private String userName;
    /**
     * Starts as a placeholder string so applyStateToBridge has something to show before the first
     * balance response; it is later overwritten with the raw server value.
     */
    private String userMoney = "0.0";
    private List<QiPaiOne> leftMenuList;
    /**
     * Position in leftMenuList of the active menu. isStaleClass and getClosedMessage both read the
     * menu item at this index, so it must be updated before a new list load starts.
     */
    private int selectedMenuIndex = 0;
    /**
     * Every assignment in this class uses a parsed list, a cached list or an empty list, so the
     * field is never null here and can go straight to bridge.setGameList.
     */
    private List<QiPaiTwoBean> gameList = Collections.emptyList();

    /**
     * Kept in a field because visibility can change before initView creates the bridge; initView
     * pushes the stored value, and onResume uses it to skip refreshes while hidden.
     */
    private boolean pageVisible = false;
    /**
     * Set once in onDestroy. Network callbacks that touch the bridge check it first, so a response
     * arriving after teardown changes nothing.
     */
    private boolean destroyed = false;
    /**
     * Created lazily on the first fetchWithLoadingDialog call and reused for later calls.
     */
    private Dialog loadingDialog;

    public QiPaiViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.view_qipai;
    }

    // ============ 生命周期 ============

    @Override
    public void initView() {
        // The bridge lives inside the inflated layout; the cast assumes that id holds a
        // QiPaiPageBridge.
        bridge = (QiPaiPageBridge) findViewById(IdRes.qipai_page_bridge);
        // Replays any visibility change that arrived before the bridge existed.
        bridge.setPageVisible(pageVisible);

        // 一次性灌入本地/旧缓存数据，有就先渲染
        noticeText = CacheManager2.getInstance().getString("gameNotice");
        // The static menu goes first so the page has content and starts a game-list load right
        // away; loadRemoteMenu then replaces it if the server answers with a non-empty list.
        loadMenuData();
        loadRemoteMenu();
        // Bound after the initial applyStateToBridge, so any taps are delivered only once the
        // state above is in place.
        bindCallbacks();

        loadUserName();
        // Does nothing for guests; otherwise it recycles funds and then reloads the balance.
        refreshBalanceIfLoggedIn();
        // Paired with the unregister in onDestroy; without it onCoinChangeEvent never fires.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        Logger3.log("QiPaiViewHolder", "loadData");
        // 本地缓存优先：有就先渲染一次
        final String cacheKey = "game_banner_cache_slide_7";
        // The key ends in 7 to match the slide id 7 passed to getHomeBanners below; the cache
        // holds the exact string the network branch writes.
        String cached = CacheManager2.getInstance().getString(cacheKey);
        if (cached != null && !cached.isEmpty()) {
            Logger3.log("QiPaiViewHolder", "Banner 本地缓存命中，先行渲染");
            // Renders cached banners at once so the page does not wait for the network; fromCache
            // only changes the log text.
            renderBannerJson(cached, true);
        }

        // 网络兜底：仅成功且与缓存不同时覆盖
        if (!isAttached()) return;
        // A failed or empty response leaves whatever the cache already rendered on screen.
        CommonHttpApi.getHomeBanners(7, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Skips work if the page was torn down while the request was in flight.
                if (destroyed) return;
                if (code == 0 && info != null && info.length != 0) {
                    // Arrays.toString wraps the elements in brackets and joins them with ", ". Two
                    // JSON objects "{a}" and "{b}" therefore become "[{a}, {b}]", a JSON array
                    // string that renderBannerJson can parse and that serves as both the cache
                    // value and the comparison key.
                    String json = Arrays.toString(info);
                    String cachedNow = CacheManager2.getInstance().getString(cacheKey);
                    // The cache is read again rather than reusing the earlier value, and an
                    // identical string skips both the write and the re-render.
                    if (json.equals(cachedNow)) {
                        Logger3.log("QiPaiViewHolder", "Banner 数据无变化，跳过刷新");
                        return;
                    }
                    // The cache is written before rendering, so the next loadData shows this
                    // response first even if parsing here fails.
                    CacheManager2.getInstance().put(cacheKey, json);
                    renderBannerJson(json, false);
                } else {
                    Logger3.log("QiPaiViewHolder", "Banner code=" + code + ", info empty，保留本地缓存展示");
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Stored even when the bridge is null so initView can apply it later.
        pageVisible = isVisible;
        if (bridge != null) bridge.setPageVisible(isVisible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent event) {
        // Only balance-changing events trigger a reload, which avoids extra balance requests for
        // other coin events.
        if (event.isBalanceChanged()) loadBalance();
    }

    @Override
    public void onDestroy() {
        // Guards against repeated calls, so super.onDestroy, the EventBus unregister and
        // bridge.reset each run at most once.
        if (destroyed) return;
        destroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the bridge's rendered state; later callbacks are already blocked by the destroyed
        // flag set above.
        bridge.reset();
    }

    @Override
    public void onPause() { super.onPause(); }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages skip the recycle-and-reload round trip; onVisibilityChanged does not
        // trigger one on its own.
        if (pageVisible) refreshBalanceIfLoggedIn();
    }

    // ============ 初始化 & 数据加载 ============

    private void bindCallbacks() {
        // BridgeCallbacks takes these positionally. Several entries are no-argument functions
        // returning Unit, so swapping two would still compile but wire a tap to the wrong action.
        bridge.setCallbacks(new BridgeCallbacks(
                index -> onBannerClicked(index),
                this::onBalanceRefreshRequested,
                this::openMainPromoTab,
                this::openWallet,
                this::openLineConversion,
                this::openActivities,
                this::onYouYouEntry,
                this::openHelpPage,
                this::openCustomerService,
                (bean, position) -> onMenuSelected(bean, position),
                (bean, position) -> onGameClicked(bean, position),
                type -> onQuickEntryClicked(type)
        ));
    }

    /** 从服务端加载左侧菜单，成功后覆盖静态兜底数据。 */
    private void loadRemoteMenu() {
        // Replaces the fallback menu only on code 0 with a non-empty parsed list; errors and empty
        // responses keep the static menu.
        CommonHttpApi.getQipaiTopLevel(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (destroyed) return;
                if (code == 0 && info != null && info.length != 0) {
                    // The first info element is a JSON object whose "list" field holds the menu
                    // array as a string.
                    com.alibaba.fastjson.JSONObject infoJson = JSON.parseObject(info[0]);
                    List<QiPaiOne> parsed = JsonListParser.parseList(
                            infoJson.getString("list"), QiPaiOne.class);
                    // An empty server menu returns here, so the fallback menu and its game list
                    // stay as they are.
                    if (parsed == null || parsed.isEmpty()) return;
                    // Ensures the chess-and-cards entry exists, inserting it after the first "28"
                    // item or at the end.
                    leftMenuList = QiPaiItemFactory.addYouYouEntry(parsed);
                    if (leftMenuList != null && !leftMenuList.isEmpty()) {
                        QiPaiOne first = leftMenuList.get(0);
                        // Marks the first item so the bridge highlights it; selectedMenuIndex is
                        // reset to match on the next line.
                        if (first != null) first.checked = true;
                    }
                    selectedMenuIndex = 0;
                    // Pushes every field, including the game list from the previous menu, until
                    // the load below replaces it.
                    applyStateToBridge();
                    if (leftMenuList != null && !leftMenuList.isEmpty()) {
                        QiPaiOne first = leftMenuList.get(0);
                        String fid = (first != null) ? first.id : null;
                        // Starts the list load for the new first item; a null first item or id
                        // leaves the current list in place.
                        if (fid != null) loadGameListByClassId(fid);
                    }
                }
            }
            @Override
            public void onError() {
                if (destroyed) return;
                // The static menu from loadMenuData stays in use.
                Logger3.log("QiPaiViewHolder", "使用静态兜底数据");
            }
        });
    }

    /** 加载余额。 */
    private void loadBalance() {
        CommonHttpApi.getBalance(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (destroyed) return;
                Logger3.log("QiPaiViewHolder", ">>> getBalance onSuccess: code=" + code + ", msg=" + msg + ", info=" + (info != null ? TextUtils.join(", ", info) : null));
                if (code == 0 && info != null && info.length != 0) {
                    // The first info element is stored as the display string with no number
                    // parsing, so whatever format the server sends is shown as-is.
                    userMoney = info[0];
                    bridge.setUserMoney(userMoney);
                    Logger3.log("QiPaiViewHolder", ">>> 余额加载成功: coin=" + userMoney);
                }
            }
            @Override
            public void onError() {
                if (destroyed) return;
                Logger3.log("QiPaiViewHolder", ">>> 余额加载失败");
            }
        });
    }

    /** 加载左侧菜单的静态兜底数据。 */
    private void loadMenuData() {
        // 静态兜底：菜单 + 优优入口，保证网络失败时也有内容
        leftMenuList = QiPaiItemFactory.addYouYouEntry(QiPaiItemFactory.getDefaultMenu());
        // The default menu has six items plus the added entry, so this branch always runs for the
        // static data.
        if (!leftMenuList.isEmpty()) {
            QiPaiOne first = leftMenuList.get(0);
            if (first != null) first.checked = true;
        }
        applyStateToBridge();
        if (!leftMenuList.isEmpty()) {
            QiPaiOne first = leftMenuList.get(0);
            String fid = (first != null) ? first.id : null;
            // The first default id is "1", so the fallback page requests the list for class "1".
            if (fid != null) loadGameListByClassId(fid);
        }
    }

    /** 本地内存缓存的游戏列表条目。 */
    private final static class GameListCacheEntry {
        /**
         * The list exactly as rendered; cache hits hand this same list back to the bridge.
         */
        final List<QiPaiTwoBean> list;
        /**
         * Wall-clock milliseconds when the entry was stored; the age checks subtract it from the
         * current time.
         */
        final long at;

        GameListCacheEntry(List<QiPaiTwoBean> list, long at) {
            this.list = list;
            this.at = at;
        }

        long getAt() { return at; }
        List<QiPaiTwoBean> getList() { return list; }
    }

    private void loadUserName() {
        UserBean userBean = UserSession.getInstance().getUserBean();
        if (userBean != null) {
            // A null nickname becomes an empty string; a null UserBean leaves the name unset, and
            // applyStateToBridge then shows an empty string.
            userName = userBean.getUserNiceName() != null ? userBean.getUserNiceName() : "";
            bridge.setUserName(userName != null ? userName : "");
        }
    }

    private void loadGameListByClassId(String classId) {
        // Shared by the static menu, the remote menu and menu taps; only the chess-and-cards entry
        // uses a different loader.
        Logger3.log("QiPaiViewHolder", "开始加载游戏列表, classId=" + classId);

        // 本地内存缓存命中时直接渲染，跳过网络
        final long GAME_LIST_CACHE_DURATION = 5 * 60 * 1000; // 5分钟
        // The map is static, so entries outlive this holder and are reused by a later instance of
        // the page.
        GameListCacheEntry cacheEntry = gameListCache.get(classId);
        if (cacheEntry != null) {
            long elapsed = System.currentTimeMillis() - cacheEntry.getAt();
            // A negative age, such as after the clock is set back, counts as a miss. With a
            // 300,000 ms window, an entry stored at 1,000,000 is a hit at 1,250,000 (age 250,000)
            // and a miss at 1,400,000 (age 400,000), which refetches and overwrites it.
            if (elapsed >= 0 && elapsed < GAME_LIST_CACHE_DURATION) {
                gameList = cacheEntry.getList();
                bridge.setGameList(gameList);
                Logger3.log("QiPaiViewHolder", "游戏列表缓存命中 classId=" + classId + "，跳过网络");
                return;
            }
        }

        // Only successful code-0 responses reach the cache; failures are not stored, so the next
        // selection retries the network.
        CommonHttpApi.getQipaiSecondLevel(classId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Drops the response if the user has since picked another menu, so an older class
                // cannot overwrite the visible list.
                if (destroyed || isStaleClass(classId)) return;
                Logger3.log("QiPaiViewHolder", "游戏列表加载成功, code=" + code + ", info=" + (info != null ? info.length : 0));
                if (code == 0 && info != null && info.length != 0) {
                    com.alibaba.fastjson.JSONObject infoJson = JSON.parseObject(info[0]);
                    List<QiPaiTwoBean> parsed = JsonListParser.parseList(
                            infoJson.getString("list"), QiPaiTwoBean.class);
                    // A null parse result becomes an empty list, keeping gameList non-null.
                    gameList = (parsed != null) ? parsed : Collections.emptyList();
                    Logger3.log("QiPaiViewHolder", "游戏列表数量=" + gameList.size());
                    bridge.setGameList(gameList);
                    gameListCache.put(classId, new GameListCacheEntry(gameList, System.currentTimeMillis()));
                } else {
                    // A non-zero code or empty info clears the list on screen instead of leaving
                    // the previous menu's games.
                    gameList = Collections.emptyList();
                    bridge.setGameList(gameList);
                    Logger3.log("QiPaiViewHolder", "游戏列表为空");
                }
            }

            @Override
            public void onError() {
                if (destroyed || isStaleClass(classId)) return;
                Logger3.log("QiPaiViewHolder", "游戏列表加载失败");
                gameList = Collections.emptyList();
                bridge.setGameList(gameList);
            }
        });
    }

    /**
     * Returns true only when a menu item is selected and its id differs from the requested class.
     * For example, a tap on class "2" then "3" makes a late response for "2" see selected id "3"
     * and be ignored. With no selected item, nothing counts as stale.
     */
    private boolean isStaleClass(String classId) {
        QiPaiOne cur = (leftMenuList != null) ? (QiPaiOne) ListAccessors.getOrNull(leftMenuList, selectedMenuIndex) : null;
        return cur != null && !classId.equals(cur.id);
    }

    /**
     * Uses a dedicated endpoint and a fixed cache key instead of classId; classId is only used for
     * the staleness check against the selected menu.
     */
    private void loadYouYouGameList(String classId) {
        Logger3.log("QiPaiViewHolder", "开始加载优优棋牌游戏列表");

        // 本地内存缓存命中时直接渲染，跳过网络
        final String YOUYOU_CACHE_KEY = "__youyou__";
        final long GAME_LIST_CACHE_DURATION = 5 * 60 * 1000; // 5分钟
        // This entry shares the map and the five-minute rule with class lists; the fixed key
        // cannot collide with menu ids unless a menu item uses that same id.
        GameListCacheEntry cacheEntry = gameListCache.get(YOUYOU_CACHE_KEY);
        if (cacheEntry != null) {
            long elapsed = System.currentTimeMillis() - cacheEntry.getAt();
            if (elapsed >= 0 && elapsed < GAME_LIST_CACHE_DURATION) {
                gameList = cacheEntry.getList();
                bridge.setGameList(gameList);
                Logger3.log("QiPaiViewHolder", "优优棋牌游戏列表缓存命中，跳过网络");
                return;
            }
        }

        CommonHttpApi.getYouyouGameList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The same guards as the class loader, so leaving this menu before the reply
                // arrives discards it.
                if (destroyed || isStaleClass(classId)) return;
                if (code == 0 && info != null && info.length != 0) {
                    com.alibaba.fastjson.JSONObject infoJson = JSON.parseObject(info[0]);
                    List<QiPaiTwoBean> parsed = JsonListParser.parseList(
                            infoJson.getString("list"), QiPaiTwoBean.class);
                    gameList = (parsed != null) ? parsed : Collections.emptyList();
                    Logger3.log("QiPaiViewHolder", "优优棋牌游戏列表数量=" + gameList.size());
                    // The per-item id:name dump is written only when the debug flag is on, keeping
                    // large lists out of normal logs.
                    if (DebugFlag.INSTANCE.isEnabled()) {
                        Logger3.log("QiPaiViewHolder", "优优棋牌游戏列表：" +
                                ListAccessors.joinToString(gameList, null, null, null, 0, null,
                                        item -> ((QiPaiTwoBean) item).getId() + ":" + ((QiPaiTwoBean) item).getName(), 31, null));
                    }
                    // 写入本地内存缓存
                    gameListCache.put(YOUYOU_CACHE_KEY, new GameListCacheEntry(gameList, System.currentTimeMillis()));
                } else {
                    // Unlike the class loader, this branch only resets the field; the single
                    // setGameList after the if/else pushes either outcome.
                    gameList = Collections.emptyList();
                    Logger3.log("QiPaiViewHolder", "优优棋牌游戏列表为空");
                }
                // Shared by both branches so the bridge is updated exactly once per successful
                // callback.
                bridge.setGameList(gameList);
            }

            @Override
            public void onError() {
                // Clears the list so the previous menu's games do not stay visible under this
                // entry.
                if (destroyed || isStaleClass(classId)) return;
                Logger3.log("QiPaiViewHolder", "优优棋牌游戏列表加载失败");
                gameList = Collections.emptyList();
                bridge.setGameList(gameList);
            }
        });
    }

    /**
     * Reached from the chess-and-cards entry tap. It shows a loading dialog, requests the
     * trajectory endpoint, toasts the server message, and dismisses the dialog when the request
     * ends.
     */
    private void fetchWithLoadingDialog() {
        if (loadingDialog == null) loadingDialog = DialogUtil.createLoadingDialog(mContext);
        // The factory result is null-checked before use; if it is null the request still goes out
        // with no dialog shown.
        if (loadingDialog != null) loadingDialog.show();
        CommonHttpApi.getTrajectory(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The message is shown whatever the code is, so both success and server-side
                // refusals reach the user as text.
                ToastUtil.show(msg);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed in onFinish rather than onSuccess, so it closes after
                // the request ends; this callback does not check the destroyed flag.
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    private void enterGame(int gameId, String gameName) {
        // The feature flag is checked before login so users see "not open" rather than a login
        // prompt when the feature is off.
        if (!YouyouGameUrlUtils.isYouyouGameEnabled()) {
            ToastUtil.show("暂未开放");
            return;
        }
        if (UserSession.getInstance().isGuest()) {
            ToastUtil.show("请先登录");
            LoginActivity.launchUsernameLogin(mContext);
            return;
        }

        // Asks the server for a direct-entry payload for this game id; the handler then chooses
        // between the native table and a WebView.
        CommonHttpApi.getYouyouDirect(gameId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (destroyed) return;
                // Falls back to a generic failure text only when the server message is null.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg == null ? "进入游戏失败" : msg);
                    return;
                }

                // 解析后将所需字段透传到游戏Activity
                YouYouDirectBean bean;
                // Any parse failure becomes a null bean, which the next check reports as a failed
                // address lookup instead of crashing.
                try { bean = (YouYouDirectBean) JsonListParser.parseObject(info[0], YouYouDirectBean.class); } catch (Throwable t) { bean = null; }

                String puri = (bean != null) ? bean.purl : null;
                // Both a missing bean and an empty game address end here, before any field of bean
                // is read.
                if (puri == null || puri.length() == 0) {
                    Logger3.log("QiPaiViewHolder", "优优直进：purl 为空");
                    ToastUtil.show("游戏地址获取失败");
                    return;
                }
                // 兼容相对路径：若不是完整URL，则拼接服务器地址
                if (!StringUtils.startsWith(puri, "http://", false) && !StringUtils.startsWith(puri, "https://", false)) {
                    String host = UserSession.getHost();
                    String serverUrl = StringUtils.trimEnd(host, '/');
                    String path = puri;
                    if (!StringUtils.startsWith(path, "/", false)) path = "/" + path;
                    puri = serverUrl + path;
                }

                String wsUrl = bean.wsUrl;
                String port = bean.gamePort;
                // Built only to decide the route below; the native launcher receives wsUrl, puri
                // and port separately.
                CharSequence wsWithPort = UrlBuilder.INSTANCE.build(wsUrl, puri, port);

                // ws 地址、token、roomId 必须齐全才走原生；缺任一则走 WebView 兜底
                boolean hasToken = (bean.token != null) && (bean.token.length() != 0);
                boolean hasRoomId = (bean.roomId != null) && (bean.roomId.length() != 0);
                boolean hasWsWithPort = (wsWithPort != null) && (wsWithPort.length() != 0);

                // All three of socket address, token and room id are needed for the native table;
                // missing any one opens the game page in a WebView instead.
                if (!hasWsWithPort || !hasToken || !hasRoomId) {
                    Uri.Builder qb = new Uri.Builder();
                    // Only non-empty values are appended; Uri.Builder percent-encodes them and
                    // getEncodedQuery returns the encoded string.
                    if (wsUrl != null && wsUrl.length() != 0) qb.appendQueryParameter("wsUrl", wsUrl);
                    if (port != null && port.length() != 0) qb.appendQueryParameter("port", port);
                    String finalUrl = puri;
                    String query = qb.build().getEncodedQuery();
                    if (query != null && query.length() != 0) {
                        // An address that already has a query gets "&", otherwise "?". So
                        // "H/g?a=1" becomes "H/g?a=1&port=..." and "H/g" becomes "H/g?port=...".
                        char sep = StringUtils.contains(finalUrl, '?', false) ? '&' : '?';
                        finalUrl = finalUrl + sep + query;
                    }
                    String originUrl = finalUrl;
                    WebViewActivity.openUrlWithOptions(mContext, originUrl, false, true);
                    return;
                }

                // The display name is parsed from the game address, with "game" plus the id as the
                // default, such as "game12" for id 12.
                GameTableActivity.Launcher.start(
                    mContext,
                    GameUrlParser.INSTANCE.parseGameName(puri, "game" + gameId),
                    bean.token,
                    bean.roomId,
                    wsUrl,
                    puri,
                    port,
                    null,
                    gameName
                );
            }

            @Override
            public void onError() {
                if (destroyed) return;
                // The same text as a missing-data failure, so users cannot tell a network error
                // from a refusal.
                ToastUtil.show("进入游戏失败");
            }
        });
    }

    /**
     * Does nothing for guests. Otherwise it calls recycleFunds first and reloads the balance from
     * onFinish, so the balance shown is read only after the recycle request has ended.
     */
    private void refreshBalanceIfLoggedIn() {
        if (!isLoggedIn()) return;

        CommonHttpApi.recycleFunds(new ApiCallback() {
            // The recycle response body is ignored; only its completion matters here.
            @Override
            public void onSuccess(int code, String msg, String[] info) {}

            @Override
            public void onFinish() {
                super.onFinish();
                if (destroyed) return;
                loadBalance();
            }
        });
    }

    /** 解析并渲染 banner json。 */
    private void renderBannerJson(String json, boolean fromCache) {
        // The catch covers bad cached or server JSON, so a parse error only logs and leaves the
        // current banners on screen.
        try {
            List<BannerBean> list = JsonListParser.parseList(json, BannerBean.class);
            // An empty parsed list does not clear existing banners; only a non-empty result
            // replaces them.
            if (list != null && !list.isEmpty()) {
                bannerList = list;
                bridge.setBannerList(list);
                Logger3.log("QiPaiViewHolder", "Banner 渲染: " + list.size() + " 项, fromCache=" + fromCache);
            }
        } catch (Exception e) {
            Logger3.log("QiPaiViewHolder", "Banner parse error: " + e.getMessage());
        }
    }

    /**
     * Re-sends the whole state at once. Null banners, notice, name and menu become empty values;
     * userMoney and gameList are passed as they are.
     */
    private void applyStateToBridge() {
        bridge.setBannerList(bannerList != null ? bannerList : Collections.emptyList());
        bridge.setNoticeText(noticeText != null ? noticeText : "");
        bridge.setUserName(userName != null ? userName : "");
        bridge.setUserMoney(userMoney);
        bridge.setLeftMenuList(leftMenuList != null ? leftMenuList : Collections.emptyList());
        bridge.setSelectedMenuPosition(selectedMenuIndex);
        bridge.setGameList(gameList);
    }

    // ============ 交互回调（由 BridgeCallbacks 接住） ============

    private Unit onBannerClicked(int position) {
        // Ignores taps whose index is outside the current banner list, which can happen if the
        // list changed between render and tap.
        if (bannerList == null || position < 0 || position >= bannerList.size()) return Unit.INSTANCE;
        String link = bannerList.get(position).getLink();
        // Banners without a link are not clickable in effect; the tap is consumed and nothing
        // opens.
        if (link != null && !link.isEmpty()) {
            WebViewActivity.forward(mContext, link);
        }
        return Unit.INSTANCE;
    }

    private Unit onBalanceRefreshRequested() {
        loadBalance();
        return Unit.INSTANCE;
    }

    private Unit openMainPromoTab() {
        android.content.Context c = mContext;
        if (c instanceof MainActivity) {
            // Only works when hosted by MainActivity; the tab index 3 is hard-coded, so reordering
            // the main pager changes where this button leads.
            ViewPager pager = ((MainActivity) c).findViewById(IdRes.main_view_pager);
            if (pager != null) pager.setCurrentItem(3, false);
        }
        return Unit.INSTANCE;
    }

    private Unit openWallet() {
        // Guests get a toast and the login screen instead of the wallet.
        if (ensureLoggedIn()) MyWalletActivity.start(mContext);
        return Unit.INSTANCE;
    }

    /** The third-party game wallets (LineConversion). */
    private Unit openLineConversion() {
        // Login is required in the same way as for the wallet.
        if (ensureLoggedIn()) mContext.startActivity(new Intent(mContext, LineConversion.class));
        return Unit.INSTANCE;
    }

    private Unit openActivities() {
        // Opens without a login check, unlike the wallet and line-conversion buttons.
        HuodongActivity.Companion.start(mContext);
        return Unit.INSTANCE;
    }

    private Unit onYouYouEntry() {
        // Guests are sent to login; logged-in users get the trajectory request with its loading
        // dialog.
        if (!ensureLoggedIn()) return Unit.INSTANCE;
        fetchWithLoadingDialog();
        return Unit.INSTANCE;
    }

    private Unit openHelpPage() {
        // Opens the fixed help address in the in-app WebView, with no login required.
        WebViewActivity.forward(mContext, Constants2.HELP_URL);
        return Unit.INSTANCE;
    }

    private Unit openCustomerService() {
        // Opens the support chat with the configured customer-service uid and a fixed title.
        ServiceChatActivity.Companion.launch(mContext, Constants2.getCustomerServiceUid(), "在线客服", "");
        return Unit.INSTANCE;
    }

    private Unit onMenuSelected(com.alraro.common.bean.QiPaiOne bean, int position) {
        // The index is updated before any load starts, so isStaleClass drops responses for the
        // previously selected menu.
        selectedMenuIndex = position;
        bridge.setSelectedMenuPosition(position);
        if (leftMenuList != null) {
            int idx = 0;
            for (com.alraro.common.bean.QiPaiOne it : leftMenuList) {
                // Leaves exactly one item checked. A position outside the list leaves none
                // checked.
                it.checked = (idx == position);
                idx++;
            }
        }
        // Re-pushes the list so the bridge redraws the checked flags.
        bridge.setLeftMenuList(leftMenuList != null ? leftMenuList : Collections.emptyList());
        // 优优棋牌有专属API，其他菜单走通用游戏列表API
        if ("youyou".equals(bean.biaoshi)) {
            loadYouYouGameList(bean.id);
        } else {
            loadGameListByClassId(bean.id);
        }
        return Unit.INSTANCE;
    }

    private boolean isLoggedIn() {
        UserSession session = UserSession.getInstance();
        String uid = session.getUid();
        String token = session.getToken();
        // Requires a non-empty uid that is not "-1" and a non-empty token; for example uid "-1"
        // with any token counts as logged out.
        return !TextUtils.isEmpty(uid) && !"-1".equals(uid) && !TextUtils.isEmpty(token);
    }

    /**
     * Returns false after showing the login toast and opening username login, so callers only need
     * to stop.
     */
    private boolean ensureLoggedIn() {
        if (isLoggedIn()) return true;
        ToastUtil.show("请先登录");
        LoginActivity.launchUsernameLogin(mContext);
        return false;
    }

    private Unit onGameClicked(QiPaiTwoBean bean, int position) {
        Integer id = bean.getId();
        String name = bean.getName();
        Logger3.log("QiPaiViewHolder", "游戏点击 - id=" + id + ", name=" + name + ", position=" + position);

        // 优优棋牌独立处理，不走投注页
        if ("youyou".equals(bean.getBiaoshi())) {
            if (!YouyouGameUrlUtils.isYouyouGameEnabled()) {
                ToastUtil.show("暂未开放");
                return Unit.INSTANCE;
            }
            if (bean.getCanBet() == 0) {
                ToastUtil.show("该游戏暂未开放");
                return Unit.INSTANCE;
            }
            if (UserSession.getInstance().isGuest()) {
                ToastUtil.show("请先登录");
                LoginActivity.launchUsernameLogin(mContext);
            } else {
                Integer gameId = bean.getId();
                // A missing id shows a data-error toast instead of sending a request without a
                // game.
                if (gameId != null) {
                    enterGame(gameId, bean.getName() != null ? bean.getName() : "");
                } else {
                    ToastUtil.show("游戏数据异常，请稍后重试");
                }
            }
            return Unit.INSTANCE;
        }

        // Closed games are reported before the guest check, so guests see the closed message
        // rather than a login prompt.
        String closedMsg = getClosedMessage(bean);
        if (closedMsg != null) {
            ToastUtil.show(closedMsg);
            return Unit.INSTANCE;
        }

        if (UserSession.getInstance().isGuest()) {
            ToastUtil.show("请先登录");
            LoginActivity.launchUsernameLogin(mContext);
        } else {
            BettingActivity.Launcher.launch(
                    mContext,
                    bean.getBiaoshi(),
                    bean.getId().toString(),
                    bean.getName());
        }
        return Unit.INSTANCE;
    }

    /**
     * The keyword comes from the first game's biaoshi and is tested in a fixed order, so "pk10"
     * wins over "28" when both appear. Because the first game contains that keyword, the scan
     * stops at the first game itself, so the chosen game is the list's first element whenever the
     * list is non-empty.
     */
    private Unit onQuickEntryClicked(BetCategory bestType) {
        // 按 biaoshi 关键字定位对应游戏
        QiPaiTwoBean chosen = null;
        String biaoshi = "";
        if (gameList != null && !gameList.isEmpty()) {
            QiPaiTwoBean fg = (QiPaiTwoBean) ListAccessors.firstOrNull(gameList);
            String bs = (fg != null) ? fg.getBiaoshi() : null;
            if (bs != null) biaoshi = bs;
        }

        boolean isPK10 = StringUtils.contains(biaoshi, "pk10", true);
        boolean isAC = StringUtils.contains(biaoshi, "28", true);
        boolean isHK = StringUtils.contains(biaoshi, "k3", true);
        boolean isMlaffee = StringUtils.contains(biaoshi, "lhc", true);
        boolean isSsc = StringUtils.contains(biaoshi, "ssc", true);
        boolean isPk10_11x5 = StringUtils.contains(biaoshi, "11x5", true);
        boolean isLbkl = StringUtils.contains(biaoshi, "kl8", true);

        if (isPK10) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "pk10", true)) { chosen = g; break; } }
        } else if (isAC) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "28", true)) { chosen = g; break; } }
        } else if (isHK) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "k3", true)) { chosen = g; break; } }
        } else if (isMlaffee) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "lhc", true)) { chosen = g; break; } }
        } else if (isSsc) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "ssc", true)) { chosen = g; break; } }
        } else if (isPk10_11x5) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "11x5", true)) { chosen = g; break; } }
        } else if (isLbkl) {
            if (gameList != null) for (QiPaiTwoBean g : gameList) { String bs = g.getBiaoshi(); if (bs != null && StringUtils.contains(bs, "kl8", true)) { chosen = g; break; } }
        } else {
            if (gameList != null) chosen = (QiPaiTwoBean) ListAccessors.firstOrNull(gameList);
        }

        // Covers an empty keyword or no match by falling back to the first game; an empty list
        // leaves chosen null and shows the no-games toast.
        if (chosen == null) chosen = (gameList != null) ? (QiPaiTwoBean) ListAccessors.firstOrNull(gameList) : null;
        if (chosen != null) {
            // The checks run in order: closed, then guest, then launch, the same as a normal game
            // tap.
            String closedMsg = getClosedMessage(chosen);
            if (closedMsg != null) {
                ToastUtil.show(closedMsg);
            } else if (UserSession.getInstance().isGuest()) {
                ToastUtil.show("请先登录");
                LoginActivity.launchUsernameLogin(mContext);
            } else {
                // 特定tab跳转
                String targetTab = null;
                // Maps the quick-entry category to a tab label on the betting screen; categories
                // not listed leave targetTab null, and the launch proceeds without a preset tab.
                switch (bestType) {
                    case LONGHU: targetTab = "前五龙虎"; break;
                    case WANQIANLONGHU: targetTab = "万千龙虎"; break;
                    case TEMANUMBER: targetTab = "特码数字"; break;
                    case ZHENGMABOSE: targetTab = "正码波色"; break;
                    case ZHENGMASHENGXIAO: targetTab = "正码生肖"; break;
                    case TAILODDEVEN: targetTab = "尾数单双"; break;
                    case TEMASHENGXIAO: targetTab = "特码生肖"; break;
                    case QIANHOU: targetTab = "前后大小"; break;
                    case DIFFCOMBO: targetTab = "不同组合"; break;
                    case LEOPARDCOLOR: targetTab = "豹子波色"; break;
                case DAXIAO: targetTab = "大小单双"; break;
                case DICEPLAY: targetTab = "骰子玩法"; break;
                case WUXING: targetTab = "五行玩法"; break;
                case POSITIONSIZE: targetTab = "位置大小"; break;
                case STARSIZE: targetTab = "星级大小"; break;
                case SUMSIZE: targetTab = "和值大小"; break;
                case MIXPLAY: targetTab = "混合玩法"; break;
            }

            String gameCode = chosen.getBiaoshi();
            Logger3.log("QiPaiViewHolder", "快捷入口点击 - type=" + bestType + ", targetTab=" + targetTab + ", game=" + gameCode);

            // 跳转到对应游戏的对应tab
            BettingActivity.Launcher.launchWithTab(
                    mContext,
                    chosen.getBiaoshi(),
                    chosen.getId().toString(),
                    targetTab);
        }
    } else {
        // Shown only when the current game list is empty.
        ToastUtil.show("暂无可用游戏");
    }
    return Unit.INSTANCE;
}

    /** 当前菜单不可投注时返回提示文案，可投注时返回 null。 */
    private String getClosedMessage(QiPaiTwoBean item) {
        // A game whose canBet is non-zero is open. For a closed game the message depends on the
        // selected menu: if its is_open is 0, its closed_msg is used, or "暂未开放" when that is
        // blank; otherwise the fixed "该彩种暂未开放" is returned.
        if (item.getCanBet() != 0) return null; // 可以投注，返回null
        QiPaiOne currentItem = (leftMenuList != null) ? (QiPaiOne) ListAccessors.getOrNull(leftMenuList, selectedMenuIndex) : null;
        String closedMsg = (currentItem != null) ? currentItem.closed_msg : null;
        if (currentItem != null && currentItem.is_open == 0) {
            String msg = (closedMsg != null && !StringUtils.isBlank(closedMsg)) ? closedMsg : "暂未开放";
            return msg;
        }
        return "该彩种暂未开放";
    }

    // ============ 当前菜单数据工厂 ============

    /** 菜单数据构造工具：静态兜底菜单与优优棋牌入口。 */
    private static final class QiPaiItemFactory {
        private QiPaiItemFactory() {}

        /**
         * Fills every string field with empty text and status "1"; is_open is left at the QiPaiOne
         * default, which getClosedMessage reads.
         */
        private static QiPaiOne buildItem(String id, String name, String icon) {
            QiPaiOne node = new QiPaiOne();
            node.id = id;
            node.name = name;
            node.icon = icon;
            node.biaoshi = "";
            node.istry = "";
            node.status = "1";
            node.plat_type = "";
            node.game_type = "";
            node.game_code = "";
            node.is_mobile_url = "";
            node.onegame = "";
            node.logo = "";
            node.logo_click = "";
            return node;
        }

        /** 构造"棋牌"入口项（biaoshi="youyou"）。 */
        private static QiPaiOne buildYouYouItem() {
            // The id "youyou" is passed as classId to loadYouYouGameList and compared in
            // isStaleClass. is_open is 1, so getClosedMessage never uses this menu's closed text.
            QiPaiOne node = new QiPaiOne();
            node.id = "youyou";
            node.name = "棋牌";
            node.icon = "";
            node.biaoshi = "youyou";
            node.istry = "";
            node.status = "1";
            node.plat_type = "";
            node.game_type = "";
            node.game_code = "";
            node.is_mobile_url = "";
            node.onegame = "";
            node.logo = "";
            node.logo_click = "";
            node.is_open = 1;
            return node;
        }

        /** 在左侧菜单中插入优优棋牌入口（放在首个含"28"的项之后，找不到则放在末尾；已有则原样返回）。 */
        static java.util.List<QiPaiOne> addYouYouEntry(java.util.List<QiPaiOne> menuList) {
            // If the entry already exists, the same list instance is returned and nothing is
            // inserted.
            if (menuList != null && !menuList.isEmpty()) {
                for (QiPaiOne item : menuList) {
                    if ("youyou".equals(item.biaoshi)) {
                        return menuList;
                    }
                }
            }

            // Searches names and biaoshi for "28". For example, menu items "A", "x28", "C" give a
            // match at index 1 and an insert at 2; no match appends at the end. The six-item
            // default menu has no "28" item, so the entry becomes the seventh.
            int insertIndex = -1;
            for (int i = 0; i < menuList.size(); i++) {
                QiPaiOne item = menuList.get(i);
                if ((item.name != null && StringUtils.contains(item.name, "28", true)) ||
                    (item.biaoshi != null && StringUtils.contains(item.biaoshi, "28", true))) {
                    insertIndex = i;
                    break;
                }
            }

            if (insertIndex >= 0) {
                insertIndex = insertIndex + 1;
            } else {
                insertIndex = menuList.size();
            }

            // The insert goes into the list from toMutableList, not menuList; the default menu
            // comes from Arrays.asList, which is fixed-size and throws on add.
            java.util.List<QiPaiOne> result = ListAccessors.toMutableList(menuList);
            result.add(insertIndex, buildYouYouItem());
            return result;
        }

        /**
         * Built on the first getDefaultMenu call and then shared. The same item objects come back
         * on every call, so flags such as checked set on them persist across calls.
         */
        private static final Lazy defaultMenuLazy = LazyKt.lazy(() ->
                Arrays.asList(
                        buildItem("1", "推荐一", ""),
                        buildItem("2", "推荐二", ""),
                        buildItem("3", "推荐三", ""),
                        buildItem("4", "推荐四", ""),
                        buildItem("5", "推荐五", ""),
                        buildItem("6", "推荐六", "")
                )
        );

        @SuppressWarnings("unchecked")
        static java.util.List<QiPaiOne> getDefaultMenu() {
            // The cast is unchecked because Lazy is used raw; it holds only because the
            // initializer above builds a List of QiPaiOne.
            return (java.util.List<QiPaiOne>) defaultMenuLazy.getValue();
        }
    }
}
