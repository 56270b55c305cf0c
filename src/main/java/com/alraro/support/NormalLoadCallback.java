/*
 * Finishes the hot-tab load chain by merging the pseudo-live items buffered in the view model's
 * hotList with normal live items into the state. A reply is applied only while its seq equals
 * hotRequestSeq and its classId is still the selected class; otherwise it is logged and dropped.
 * Each applied path reads the buffer and sets it empty, and when normal data fails the pseudo
 * items alone are shown. The success path always stores page + 1 as the next page; failure paths
 * do so only when pseudo items were added.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.LiveBean;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 普通直播 callback
 */
public final class NormalLoadCallback extends ApiCallback {
    /**
     * hotRequestSeq value carried from loadHotData through the pseudo callback.
     */
    final int seq;
    final LiveHomeViewModel viewModel;
    /**
     * Class the request was for; a reply for a class no longer selected is dropped.
     */
    final String classId;
    /**
     * True for page 1: the merged list replaces the shown items instead of extending them.
     */
    final boolean refresh;
    final int page;

    NormalLoadCallback(int seq, LiveHomeViewModel viewModel, String classId, boolean refresh, int page) {
        this.seq = seq;
        this.viewModel = viewModel;
        this.classId = classId;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onError() {
        // 只处理最新请求且分类未切换的回调
        if (seq == LiveHomeViewModel.access$getHotRequestSeq(viewModel) && Intrinsics.areEqual(classId,
                ((LiveHomeState) LiveHomeViewModel.access$getState(viewModel).getValue()).getClassId())) {
            Logger3.debug("LiveHomeViewModel", "loadNormalLiveData onError: classId=" + classId + ", page=" + page);
            // The buffer is taken and emptied before the state write.
            List pseudoList = LiveHomeViewModel.access$getHotList(viewModel);
            LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
            MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
            Object value;
            LiveHomeState current;
            List mergedList;
            do {
                value = state.getValue();
                current = (LiveHomeState) value;
                // Example on error: a refresh with pseudo [p1, p2] shows just [p1, p2]; a
                // load-more appends them to the current items; with no pseudo items the list is
                // unchanged.
                if (!pseudoList.isEmpty() && refresh) {
                    mergedList = pseudoList;
                } else {
                    mergedList = !pseudoList.isEmpty() ? ListAccessors.plus(current.getHotList(), pseudoList)
                            : current.getHotList();
                }
                // When pseudo items were added the page moves to page + 1 and hasMore comes from
                // the pseudo reply; otherwise page and hasMore stay, and "网络错误" shows only if the
                // merged list is empty.
                if (!pseudoList.isEmpty()) {
                    CacheManager.getInstance().put("liveHome", mergedList);
                }
            } while (!state.compareAndSet(value,
                    LiveHomeState.copy$default(current, null, null, null, null, null, mergedList,
                    !pseudoList.isEmpty() ? page + 1 : current.getHotPage(),
                    !pseudoList.isEmpty() ? LiveHomeViewModel.access$getHasMoreHot(viewModel) : current.isHasMoreHot(),
                    false, false, false, null, 0, false, false, false, false,
                    mergedList.isEmpty() ? "网络错误" : null, null, null, false, 1964063, null)));
            return;
        }
        Logger3.debug("LiveHomeViewModel", "loadNormalLiveData onError: 丢弃过期回调 seq=" + seq + " classId=" + classId);
    }

    @Override
    public void onLoginInvalid() {
        // Only the seq is checked here, not the class; the copy written matches the one
        // resetHotState writes.
        if (seq == LiveHomeViewModel.access$getHotRequestSeq(viewModel)) {
            Logger3.debug("LiveHomeViewModel", "loadNormalLiveData onLoginInvalid: 复位 loading");
            MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
            Object value;
            while (!state.compareAndSet(value = state.getValue(),
                    LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0, false,
                    false, false, false, null, 0, false, false, false, false, null, null, null, false, 2095359,
                    null))) {
            }
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (seq == LiveHomeViewModel.access$getHotRequestSeq(viewModel) && Intrinsics.areEqual(classId,
                ((LiveHomeState) LiveHomeViewModel.access$getState(viewModel).getValue()).getClassId())) {
            Logger3.debug("LiveHomeViewModel",
                    "loadNormalLiveData onSuccess: code=" + code + ", msg=" + msg + ", info="
                    + String.valueOf(info != null ? Integer.valueOf(info.length) : null));
            // Success needs code 0 and at least one info string; only info[0] is parsed, as an
            // object holding a "list" array.
            if (code == 0 && info != null && info.length != 0) {
                try {
                    JSONObject infoObject = JSON.parseObject(info[0]);
                    String infoText;
                    String infoPreview;
                    if (infoObject != null && (infoText = infoObject.toJSONString()) != null) {
                        infoPreview = StringUtils.truncate(infoText, 200);
                    } else {
                        infoPreview = null;
                    }
                    Logger3.debug("LiveHomeViewModel", "loadNormalLiveData: infoJson=" + infoPreview);
                    // A missing "list" becomes "[]", giving an empty page rather than an error.
                    JSON listJson = infoObject.getJSONArray("list");
                    String listText;
                    if (listJson == null || (listText = listJson.toString()) == null) {
                        listText = "[]";
                    }
                    List list = JSON.parseArray(listText, LiveBean.class);
                    if (list == null) {
                        list = ListAccessors.emptyList();
                    }
                    Logger3.debug("LiveHomeViewModel", "loadNormalLiveData: 解析成功 " + list.size() + " 条");
                    if (!list.isEmpty()) {
                        Logger3.debug("LiveHomeViewModel",
                                "第一条: uid=" + ((LiveBean) list.get(0)).getUid() + ", name="
                                + ((LiveBean) list.get(0)).getUserNiceName());
                    }
                    // The next page is always page + 1 here, even for an empty normal page;
                    // hasMore is true if the normal page was non-empty or the pseudo reply
                    // reported more.
                    MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
                    Object value;
                    LiveHomeState current;
                    List mergedList;
                    do {
                        value = state.getValue();
                        current = (LiveHomeState) value;
                        // 伪直播数据排在普通直播之前
                        Collection pseudoList = LiveHomeViewModel.access$getHotList(viewModel);
                        LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
                        // Example: a refresh with pseudo [p1] and normal [n1, n2] gives [p1, n1,
                        // n2]; a load-more gives the current items, then pseudo, then normal.
                        if (refresh) {
                            if (!pseudoList.isEmpty()) {
                                mergedList = ListAccessors.plus(pseudoList, list);
                            } else {
                                mergedList = list;
                            }
                        } else if (!pseudoList.isEmpty()) {
                            mergedList = ListAccessors.plus(ListAccessors.plus(current.getHotList(), pseudoList), list);
                        } else {
                            mergedList = ListAccessors.plus(current.getHotList(), list);
                        }
                        CacheManager.getInstance().put("liveHome", mergedList);
                    } while (!state.compareAndSet(value,
                            LiveHomeState.copy$default(current, null, null, null, null, null, mergedList, page + 1,
                            !list.isEmpty() || LiveHomeViewModel.access$getHasMoreHot(viewModel), false, false, false,
                            null, 0, false, false, false, false, null, null, null, false, 1964063, null)));
                } catch (Exception e) {
                    // Any exception while parsing falls back to the pseudo items alone, with
                    // "数据解析失败" only if nothing would be shown.
                    Logger3.debug("LiveHomeViewModel", "loadNormalLiveData 解析失败: " + e.getMessage());
                    List pseudoList = LiveHomeViewModel.access$getHotList(viewModel);
                    LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
                    MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
                    Object value;
                    LiveHomeState current;
                    List mergedList;
                    do {
                        value = state.getValue();
                        current = (LiveHomeState) value;
                        if (!pseudoList.isEmpty() && refresh) {
                            mergedList = pseudoList;
                        } else if (!pseudoList.isEmpty()) {
                            mergedList = ListAccessors.plus(current.getHotList(), pseudoList);
                        } else {
                            mergedList = current.getHotList();
                        }
                        if (!pseudoList.isEmpty()) {
                            CacheManager.getInstance().put("liveHome", mergedList);
                        }
                    } while (!state.compareAndSet(value,
                            LiveHomeState.copy$default(current, null, null, null, null, null, mergedList,
                            !pseudoList.isEmpty() ? page + 1 : current.getHotPage(),
                            !pseudoList.isEmpty() ? LiveHomeViewModel.access$getHasMoreHot(viewModel)
                            : current.isHasMoreHot(), false, false, false, null, 0, false, false, false, false,
                            mergedList.isEmpty() ? "数据解析失败" : null, null, null, false, 1964063, null)));
                }
            } else {
                // Non-zero code or empty info: pseudo items are still merged and hasMore follows
                // the pseudo reply; "加载失败" appears only for a non-zero code with an empty list, so
                // code 0 with no data shows an empty list without a message.
                Integer infoSize = info != null ? Integer.valueOf(info.length) : null;
                boolean hotListEmpty = ((LiveHomeState) LiveHomeViewModel.access$getState(viewModel).getValue())
                        .getHotList().isEmpty();
                Logger3.debug("LiveHomeViewModel",
                        "loadNormalLiveData: code=" + code + ", info=" + infoSize + ", hotList.isEmpty=" + hotListEmpty);
                List pseudoList = LiveHomeViewModel.access$getHotList(viewModel);
                LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
                MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
                Object value;
                LiveHomeState current;
                List mergedList;
                do {
                    value = state.getValue();
                    current = (LiveHomeState) value;
                    if (!pseudoList.isEmpty() && refresh) {
                        mergedList = pseudoList;
                    } else if (!pseudoList.isEmpty()) {
                        mergedList = ListAccessors.plus(current.getHotList(), pseudoList);
                    } else {
                        mergedList = current.getHotList();
                    }
                    if (!pseudoList.isEmpty()) {
                        CacheManager.getInstance().put("liveHome", mergedList);
                    }
                } while (!state.compareAndSet(value,
                        LiveHomeState.copy$default(current, null, null, null, null, null, mergedList,
                        !pseudoList.isEmpty() ? page + 1 : current.getHotPage(),
                        LiveHomeViewModel.access$getHasMoreHot(viewModel), false, false, false, null, 0, false, false,
                        false, false, !mergedList.isEmpty() || code == 0 ? null : "加载失败", null, null, false,
                        1964063, null)));
            }
            return;
        }
        Logger3.debug("LiveHomeViewModel", "loadNormalLiveData: 丢弃过期回调 seq=" + seq + " classId=" + classId);
    }
}
