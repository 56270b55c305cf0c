/*
 * Holds the state of a live home screen with a hot tab filtered by category and a nearby tab
 * filtered by province, and publishes it as a UiStateFlow. Each change copies the current
 * LiveHomeState and installs it with compareAndSet, retrying if another write landed first. A hot
 * load runs as a chain: loadHotData calls loadPseudoLiveData, whose callback buffers pseudo-live
 * items in hotList and calls loadNormalLiveData, whose callback merges that buffer ahead of normal
 * items. Counters hotSeq, hotRequestSeq and nearSeq are bumped per request so callbacks drop old
 * replies; detach cancels requests and blocks loads until attach.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.LiveClassBeans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveHomeViewModel extends BaseViewModel {
    /**
     * Single holder of the screen state; the long default call builds the initial LiveHomeState,
     * and every later write replaces it through a compareAndSet loop.
     */
    private final MutableUiStateFlow state = MutableUiStateFlows.create(new LiveHomeState(null, null, null, null, null,
            null, 0, false, false, false, false, null, 0, false, false, false, false, null, null, null, false, 2097151,
            null));
    private final UiStateFlow uiState = UiStateFlows.asUiStateFlow(state);
    private boolean initialized = false;
    private boolean detached = false;
    /**
     * Generation of the hot feed, bumped by each loadHotData, by resetHotState and by detach;
     * pseudo and normal callbacks apply a reply only while their seq still equals it.
     */
    private int hotRequestSeq = 0;
    /**
     * Generation of the category-list refresh, read by HotClassCallback; bumped by each
     * refreshHotClasses and by detach.
     */
    private int hotSeq = 0;
    /**
     * Blocks a second refreshHotClasses while one is in flight; cleared by the matching callback,
     * by detach and by attach.
     */
    private boolean refreshingHot = false;
    public static final Companion Companion = new Companion(null);
    public static final int PAGE_SIZE = 8;
    /**
     * has_more result of the latest pseudo-live reply, kept here until the normal-live callback
     * folds it into the state.
     */
    private boolean hasMoreHot = false;
    /**
     * Generation of nearby loads, compared by NearLoadCallback; detach does not change it.
     */
    private int nearSeq = 0;
    private boolean provincesLoading = false;
    /**
     * Buffer for pseudo-live items between the pseudo and normal callbacks; the normal callback
     * reads it and sets it empty again.
     */
    private List hotList;

    public LiveHomeViewModel() {
        super();
        // Registering makes onClassListLoaded and onLoginInvalidResetLoading receive events;
        // detach unregisters and attach registers again.
        AppEventBus.getDefault().register(this);
        hotList = ListAccessors.emptyList();
    }

    /**
     * Applies defaults by mask bit: bit 1 replaces refresh with false and bit 2 replaces
     * provinceName with null, e.g. mask 3 gives loadNearData(false, null).
     */
    public static void loadNearData$default(LiveHomeViewModel viewModel, boolean refresh, String provinceName,
            int mask, Object marker) {
        viewModel.loadNearData((mask & 1) != 0 ? false : refresh, (mask & 2) != 0 ? null : provinceName);
    }

    /**
     * Same scheme as loadNearData$default: bit 1 sets refresh to false and bit 2 sets
     * forceLoadHotList to false.
     */
    public static void loadHotData$default(LiveHomeViewModel viewModel, boolean refresh, boolean forceLoadHotList,
            int mask, Object marker) {
        viewModel.loadHotData((mask & 1) != 0 ? false : refresh, (mask & 2) != 0 ? false : forceLoadHotList);
    }

    /**
     * These static accessors let the callback classes read and write this model's private fields
     * directly, with no checks of their own.
     */
    public static final List access$getHotList(LiveHomeViewModel viewModel) {
        return viewModel.hotList;
    }

    public static final int access$getHotSeq(LiveHomeViewModel viewModel) {
        return viewModel.hotSeq;
    }

    public static final int access$getHotRequestSeq(LiveHomeViewModel viewModel) {
        return viewModel.hotRequestSeq;
    }

    public static final int access$getNearSeq(LiveHomeViewModel viewModel) {
        return viewModel.nearSeq;
    }

    public static final boolean access$getHasMoreHot(LiveHomeViewModel viewModel) {
        return viewModel.hasMoreHot;
    }

    public static final MutableUiStateFlow access$getState(LiveHomeViewModel viewModel) {
        return viewModel.state;
    }

    public static final boolean access$getDetached(LiveHomeViewModel viewModel) {
        return viewModel.detached;
    }

    public static final void access$loadNormalLiveData(LiveHomeViewModel viewModel, int normalPage, String classId,
            boolean refresh, int seq) {
        viewModel.loadNormalLiveData(normalPage, classId, refresh, seq);
    }

    public static final void access$setHotList(LiveHomeViewModel viewModel, List hotList) {
        viewModel.hotList = hotList;
    }

    public static final void access$setProvincesLoading(LiveHomeViewModel viewModel, boolean provincesLoading) {
        viewModel.provincesLoading = provincesLoading;
    }

    public static final void access$setHasMoreHot(LiveHomeViewModel viewModel, boolean hasMoreHot) {
        viewModel.hasMoreHot = hasMoreHot;
    }

    public static final void access$setRefreshingHot(LiveHomeViewModel viewModel, boolean refreshingHot) {
        viewModel.refreshingHot = refreshingHot;
    }

    public final UiStateFlow getUiState() {
        return uiState;
    }

    /**
     * 初始化：仅标记初始化完成，等待分类列表就绪后再加载数据
     */
    public final void initialize() {
        // Repeat calls return here; data is first loaded when the class-list event arrives, not by
        // this method.
        if (initialized) {
            return;
        }
        initialized = true;
        Logger3.debug("LiveHomeViewModel", "initialize: 初始化完成，等待分类列表加载后加载数据");
    }

    /**
     * 处理 LiveClassListLoadedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClassListLoaded(LiveClassListLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A detached model ignores the event so no request starts until attach.
        if (detached) {
            return;
        }
        Logger3.debug("LiveHomeViewModel", "收到 LiveClassListLoadedEvent，重新加载分类");
        loadHotClasses();
    }

    /**
     * 拉取最新分类列表，刷新头部 chips
     */
    public final void refreshHotClasses() {
        // The in-flight flag prevents overlapping refreshes; a new seq is taken only when a
        // request is actually sent.
        if (detached || refreshingHot) {
            return;
        }
        refreshingHot = true;
        int seq = hotSeq + 1;
        hotSeq = seq;
        Logger3.debug("LiveHomeViewModel", "refreshHotClasses: 开始刷新分类列表, seq=" + seq);
        // The callback keeps seq so only this request's reply clears refreshingHot.
        LiveApi.getLiveType(new HotClassCallback(seq, this));
    }

    /**
     * 从 UserSession 缓存中恢复分类列表，并立即加载第一个分类的数据
     */
    public final void loadHotClasses() {
        // Categories come only from UserSession, which HotClassCallback fills on success.
        List classList = UserSession.getInstance().getClassList();
        Integer size = classList != null ? Integer.valueOf(classList.size()) : null;
        boolean isNull = classList == null;
        Logger3.debug("LiveHomeViewModel", "loadHotClasses: list=" + size + ", isNull=" + isNull);
        // With a non-empty list the first category is always selected, whichever one was selected
        // before.
        if (classList != null && !classList.isEmpty()) {
            String firstId = ((LiveClassBeans) classList.get(0)).getId();
            // A null id becomes "", which loadHotData treats as no category and skips.
            String selectedId = firstId == null ? "" : firstId;
            boolean sameClass = Intrinsics.areEqual(selectedId, ((LiveHomeState) state.getValue()).getClassId());
            boolean classChanged = !sameClass;
            // Example: state classId "5" and first id "7" resets the hot feed; first id "5" keeps
            // the items and page already shown.
            if (!sameClass) {
                resetHotState();
            }
            for (LiveClassBeans beans : (List<LiveClassBeans>) classList) {
                beans.setChecked(Intrinsics.areEqual(beans.getId(), selectedId));
            }
            Object value;
            LiveHomeState current;
            List hotItems;
            int page;
            boolean hasMore;
            boolean loading;
            // 分类未变化时保留当前的列表与分页
            do {
                value = state.getValue();
                current = (LiveHomeState) value;
                hotItems = classChanged ? ListAccessors.emptyList() : current.getHotList();
                page = classChanged ? 1 : current.getHotPage();
                hasMore = classChanged ? true : current.isHasMoreHot();
                loading = classChanged ? true : current.isHotLoading();
            } while (!state.compareAndSet(value,
                    LiveHomeState.copy$default(current, null, null, null, classList, selectedId, hotItems, page,
                    hasMore, loading, false, false, null, 0, false, false, false, false, null, null, null, false,
                    2096647, null)));
            Logger3.debug("LiveHomeViewModel",
                    "loadHotClasses: 完成, 默认选中 id=" + ((LiveClassBeans) classList.get(0)).getId() + ", name="
                    + ((LiveClassBeans) classList.get(0)).getName());
            // forceLoadHotList equals classChanged: a changed class must get past the busy check
            // because loading was just set true above, while an unchanged class is not reloaded if
            // a load is already running.
            loadHotData(true, classChanged);
            return;
        }
        Logger3.debug("LiveHomeViewModel", "loadHotClasses: classList is null or empty，清空分类栏");
        Object value;
        // Null or empty list: the category list, classId and hot items are cleared and the page
        // set to 1, so later loadHotData calls skip on the empty classId.
        while (!state.compareAndSet(value = state.getValue(),
                LiveHomeState.copy$default((LiveHomeState) value, null, null, null, ListAccessors.emptyList(), "",
                ListAccessors.emptyList(), 1, false, false, false, false, null, 0, false, false, false, false, null,
                null, null, false, 1964039, null))) {
        }
    }

    /**
     * 选择某个分类
     */
    public final void selectHotClass(String classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        // Selecting the class already shown does nothing, so no request is repeated.
        if (Intrinsics.areEqual(((LiveHomeState) state.getValue()).getClassId(), classId)) {
            return;
        }
        Logger3.debug("LiveHomeViewModel",
                "selectHotClass: classId=" + classId + ", current=" + ((LiveHomeState) state.getValue()).getClassId());
        // Runs before the state write so hotRequestSeq moves on and replies for the old class are
        // dropped.
        resetHotState();
        Iterable classList = ((LiveHomeState) state.getValue()).getClassList();
        // The same bean objects are marked and collected into a new ArrayList, so the state
        // receives a new list instance.
        ArrayList checkedList = new ArrayList<>(ListAccessors.collectionSizeOrDefault(classList, 10));
        for (LiveClassBeans beans : (Iterable<LiveClassBeans>) classList) {
            beans.setChecked(Intrinsics.areEqual(beans.getId(), classId));
            checkedList.add(beans);
        }
        Object value;
        LiveHomeState current;
        List emptyHotList;
        do {
            value = state.getValue();
            current = (LiveHomeState) value;
            emptyHotList = ListAccessors.emptyList();
        } while (!state.compareAndSet(value,
                LiveHomeState.copy$default(current, null, null, null, checkedList, classId, emptyHotList, 1, true,
                true, false, false, null, 0, false, false, false, false, null, null, null, false, 2095111, null)));
        // Forced because the write above set hot loading true, which the busy check in loadHotData
        // would otherwise treat as a running load.
        loadHotData(true, true);
    }

    /**
     * 重置热门加载状态，并取消进行中的热门请求
     */
    private final void resetHotState() {
        // Bumping the generation makes in-flight pseudo and normal callbacks fail their seq check
        // even if a reply arrives after the cancel.
        hotRequestSeq++;
        hotList = ListAccessors.emptyList();
        hasMoreHot = false;
        // Both request tags of the hot chain are cancelled; the seq bump above covers replies that
        // still arrive.
        LiveApi.cancel("getHot");
        LiveApi.cancel("getPseudoLiveByClass");
        Object value;
        // Writes the same copy that the login-invalid handlers of the pseudo and normal callbacks
        // write.
        while (!state.compareAndSet(value = state.getValue(),
                LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0, false,
                false, false, false, null, 0, false, false, false, false, null, null, null, false, 2095359, null))) {
        }
    }

    /**
     * 设置加载状态并发起热门数据请求（先伪直播，再普通直播）
     */
    public final void loadHotData(boolean refresh, boolean forceLoadHotList) {
        if (detached) {
            Logger3.debug("LiveHomeViewModel", "loadHotData: skipped - page detached");
            return;
        }
        // Unless forced, any of the three hot busy flags blocks the call, e.g. a pull-to-refresh
        // while the next page is loading.
        if (!forceLoadHotList && (((LiveHomeState) state.getValue()).isHotLoading()
                || ((LiveHomeState) state.getValue()).isHotLoadingMore()
                || ((LiveHomeState) state.getValue()).isHotRefreshing())) {
            Logger3.debug("LiveHomeViewModel", "loadHotData: skipped - already loading");
            return;
        }
        int page;
        // A refresh always starts at page 1; otherwise the stored hotPage is the next page to
        // fetch, e.g. 3 after pages 1 and 2 were loaded.
        if (refresh) {
            page = 1;
        } else {
            page = ((LiveHomeState) state.getValue()).getHotPage();
        }
        String classId = ((LiveHomeState) state.getValue()).getClassId();
        // An empty classId means no category is selected, so nothing is requested.
        if (classId.length() == 0) {
            Logger3.debug("LiveHomeViewModel", "loadHotData: skipped - classId is empty");
            // Only a forced call rewrites the state here, using the same copy resetHotState
            // writes.
            if (forceLoadHotList) {
                Object value;
                while (!state.compareAndSet(value = state.getValue(),
                        LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0,
                        false, false, false, false, null, 0, false, false, false, false, null, null, null, false,
                        2095359, null))) {
                }
            }
            return;
        }
        // The new seq travels through both callbacks of the chain; any later loadHotData,
        // resetHotState or detach makes it outdated.
        int seq = hotRequestSeq + 1;
        hotRequestSeq = seq;
        Logger3.debug("LiveHomeViewModel",
                "loadHotData: refresh=" + refresh + ", page=" + page + ", classId=" + classId + ", seq=" + seq
                + ", hotList.size=" + ((LiveHomeState) state.getValue()).getHotList().size());
        Object value;
        LiveHomeState current;
        boolean initialLoading;
        do {
            value = state.getValue();
            current = (LiveHomeState) value;
            // initialLoading is true only for a refresh onto an empty list, such as the first load
            // after a class switch; the refresh and !refresh arguments after it set the other two
            // mode flags for this request.
            initialLoading = refresh && current.getHotList().isEmpty();
        } while (!state.compareAndSet(value,
                LiveHomeState.copy$default(current, null, null, null, null, null, null, 0, false, initialLoading,
                refresh, !refresh, null, 0, false, false, false, false, null, null, null, false, 1964287, null)));
        // Pseudo-live is always requested first; its callback then starts the normal-live request
        // for the same page and seq.
        loadPseudoLiveData(page, refresh, seq, classId);
    }

    /**
     * 加载普通直播
     */
    private final void loadNormalLiveData(int normalPage, String classId, boolean refresh, int seq) {
        // Checked again because this runs from the pseudo callback, which can arrive after detach.
        if (detached) {
            Logger3.debug("LiveHomeViewModel", "loadNormalLiveData: skipped - page detached");
            return;
        }
        Logger3.debug("LiveHomeViewModel",
                "loadNormalLiveData: page=" + normalPage + ", classId=" + classId + ", refresh=" + refresh + ", seq="
                + seq);
        // NormalLoadCallback receives the seq and classId so it can drop the reply if either has
        // changed.
        LiveApi.getHotLive(normalPage, classId, new NormalLoadCallback(seq, this, classId, refresh, normalPage));
    }

    /**
     * 加载伪直播，完成后继续加载普通直播
     */
    private final void loadPseudoLiveData(int normalPage, boolean refresh, int seq, String liveClassId) {
        if (detached) {
            Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData: skipped - page detached");
            return;
        }
        // Example: "27" gives 27; the same page number is sent here as for normal live.
        Integer parsedClassId = StringUtils.toIntOrNull(liveClassId);
        int pseudoClassId;
        if (parsedClassId != null) {
            pseudoClassId = parsedClassId;
        } else {
            // 分类 id 不是数字时使用默认分类 13
            pseudoClassId = 13;
        }
        Logger3.debug("LiveHomeViewModel",
                "loadPseudoLiveData: page=" + normalPage + ", refresh=" + refresh + ", classId=" + liveClassId
                + ", seq=" + seq + ", liveClassId=" + pseudoClassId);
        LiveApi.getPseudoLiveByClass(pseudoClassId, normalPage,
                new PseudoLoadCallback(seq, this, liveClassId, normalPage, refresh));
    }

    /**
     * 加载附近数据，切换省份时从第一页重新加载
     */
    public final void loadNearData(boolean refresh, String provinceName) {
        if (detached) {
            Logger3.debug("LiveHomeViewModel", "loadNearData: skipped - page detached");
            return;
        }
        // Only a non-null name that differs from the current province counts as a change; null
        // keeps the current province.
        boolean provinceChanged = provinceName != null
                && !Intrinsics.areEqual(provinceName, ((LiveHomeState) state.getValue()).getProvince());
        boolean reload = refresh || provinceChanged;
        // A province change gets past the busy check so a switch is never ignored; the older reply
        // is then dropped through nearSeq.
        if (!provinceChanged && (((LiveHomeState) state.getValue()).isNearLoadingMore()
                || ((LiveHomeState) state.getValue()).isNearRefreshing()
                || ((LiveHomeState) state.getValue()).isNearLoading())) {
            Logger3.debug("LiveHomeViewModel", "loadNearData 被忽略，因为正在加载中");
            return;
        }
        // Example: province "A" on page 3, then loadNearData(false, "B"): the change forces a
        // reload, so page 1 is fetched and the list is cleared.
        int page = reload ? 1 : ((LiveHomeState) state.getValue()).getNearPage();
        String province = provinceName == null ? ((LiveHomeState) state.getValue()).getProvince() : provinceName;
        int seq = nearSeq + 1;
        nearSeq = seq;
        Object value;
        LiveHomeState updated;
        do {
            value = state.getValue();
            LiveHomeState current = (LiveHomeState) value;
            List nearItems = provinceChanged ? ListAccessors.emptyList() : current.getNearList();
            // On a province change the list is emptied, the page set to 1 and hasMore set true; a
            // reload onto an empty list marks an initial load, and the next two arguments mark
            // refresh or load-more.
            updated = LiveHomeState.copy$default(current, null, province, null, null, null, null, 0, false, false,
                    false, false, nearItems, provinceChanged ? 1 : current.getNearPage(),
                    provinceChanged ? true : current.isHasMoreNear(), reload && nearItems.isEmpty(), reload, !reload,
                    null, null, null, false, 1837053, null);
        } while (!state.compareAndSet(value, updated));
        Logger3.debug("LiveHomeViewModel",
                "开始加载附近数据，page=" + page + ", province=" + province + ", refresh=" + reload + ", seq=" + seq);
        // The callback gets the page it asked for and stores page + 1 on success.
        LiveApi.getNear(page, province, new NearLoadCallback(seq, this, province, reload, page));
    }

    /**
     * 加载省份列表
     */
    public final void loadProvinces() {
        // provincesLoading prevents parallel requests; every failure path below resets it.
        if (detached || provincesLoading) {
            return;
        }
        provincesLoading = true;
        LiveApi.getNearbyProvinces(new ApiCallback() {
            @Override
            public void onError() {
                Logger3.debug("LiveHomeViewModel", "省份列表 onError，沿用本地省份表");
                provincesLoading = false;
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Arrays.toString joins the strings into one JSON array text; each element's
                // non-blank "name" becomes a province.
                if (code == 0 && info != null && info.length != 0) {
                    try {
                        JSONArray array = JSON.parseArray(Arrays.toString(info));
                        Iterable indices = IntRanges.until(0, array.size());
                        ArrayList names = new ArrayList<>();
                        Iterator iterator = indices.iterator();
                        while (iterator.hasNext()) {
                            JSONObject jsonObject = array.getJSONObject(((kotlin.collections.IntIterator) iterator).nextInt());
                            String name = null;
                            if (jsonObject != null) {
                                String string = jsonObject.getString("name");
                                if (string != null && !StringUtils.isBlank(string)) {
                                    name = string;
                                }
                            }
                            if (name != null) {
                                names.add(name);
                            }
                        }
                        Logger3.debug("LiveHomeViewModel", "省份列表加载成功: " + names.size() + " 个 -> " + names);
                        // An empty result keeps the provinces already in state and allows another
                        // attempt.
                        if (names.isEmpty()) {
                            provincesLoading = false;
                            return;
                        }
                        Object value;
                        // After a non-empty list is stored provincesLoading stays true, so later
                        // calls return at the guard.
                        while (!state.compareAndSet(value = state.getValue(),
                                LiveHomeState.copy$default((LiveHomeState) value, null, null, names, null, null, null,
                                0, false, false, false, false, null, 0, false, false, false, false, null, null, null,
                                false, 2097147, null))) {
                        }
                    } catch (Exception e) {
                        Logger3.debug("LiveHomeViewModel", "省份列表解析失败: " + e.getMessage());
                        provincesLoading = false;
                    }
                    return;
                }
                Logger3.debug("LiveHomeViewModel", "省份列表为空: code=" + code + "，沿用本地省份表");
                provincesLoading = false;
            }
        });
    }

    /**
     * 刷新当前 Tab
     */
    public final void reloadCurrentTab() {
        LiveTab tab = ((LiveHomeState) state.getValue()).getTab();
        // The HOT refresh is not forced, so it is skipped while any hot load is running.
        switch (tab) {
            case HOT:
                loadHotData(true, false);
                return;
            case NEAR:
                loadNearData(true, null);
                return;
            default:
                // Reached for any tab other than HOT and NEAR.
                throw new NoBranchMatchedException();
        }
    }

    public final void selectTab(LiveTab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Only the tab changes; no data is loaded here.
        if (((LiveHomeState) state.getValue()).getTab() != tab) {
            Object value;
            LiveHomeState current;
            do {
                value = state.getValue();
                current = (LiveHomeState) value;
            } while (!state.compareAndSet(value,
                    LiveHomeState.copy$default(current, tab, null, null, null, null, null, 0, false, false, false,
                    false, null, 0, false, false, false, false, null, null, null, false, 1966078, null)));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the view model detaches it, which unregisters from the event bus and cancels
        // all requests.
        detach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginInvalidResetLoading(LoginInvalidEvent event) {
        Object value;
        // Writes the same copy that attach applies when the page is attached again.
        while (!state.compareAndSet(value = state.getValue(),
                LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0, false,
                false, false, false, null, 0, false, false, false, false, null, null, null, false, 1980671, null))) {
        }
    }

    public final void attach() {
        // Only acts after a detach; refreshingHot is cleared so refreshHotClasses can run again.
        if (detached) {
            detached = false;
            refreshingHot = false;
            Object value;
            while (!state.compareAndSet(value = state.getValue(),
                    LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0, false,
                    false, false, false, null, 0, false, false, false, false, null, null, null, false, 1980671,
                    null))) {
            }
            // isRegistered prevents registering the same subscriber twice.
            if (!AppEventBus.getDefault().isRegistered(this)) {
                AppEventBus.getDefault().register(this);
            }
        }
    }

    public final void detach() {
        // A second call does nothing more: no extra cancel or counter change.
        if (detached) {
            return;
        }
        detached = true;
        // Both hot counters are bumped so replies already in flight fail their seq checks; nearSeq
        // is not changed here.
        hotRequestSeq++;
        AppEventBus.getDefault().unregister(this);
        LiveApi.cancel("getHot");
        LiveApi.cancel("getNear");
        LiveApi.cancel("getNearbyProvinces");
        LiveApi.cancel("getPseudoLiveByClass");
        LiveApi.cancel("getLiveType");
        hotSeq++;
        refreshingHot = false;
    }

    /**
     * 加载下一页
     */
    public final void loadMore() {
        LiveTab tab = ((LiveHomeState) state.getValue()).getTab();
        switch (tab) {
            case HOT:
                // Requires more pages and no initial or next-page load; a running refresh is then
                // caught by the busy check in loadHotData.
                if (((LiveHomeState) state.getValue()).isHasMoreHot()
                        && !((LiveHomeState) state.getValue()).isHotLoadingMore()
                        && !((LiveHomeState) state.getValue()).isHotLoading()) {
                    loadHotData(false, false);
                }
                break;
            case NEAR:
                if (((LiveHomeState) state.getValue()).isHasMoreNear()
                        && !((LiveHomeState) state.getValue()).isNearLoading()
                        && !((LiveHomeState) state.getValue()).isNearLoadingMore()) {
                    loadNearData(false, null);
                    return;
                }
                break;
            default:
                throw new NoBranchMatchedException();
        }
    }

    /**
     * Holds no members; the constructor that takes a marker only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
