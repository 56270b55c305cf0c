/*
 * Handles the pseudo-live reply, the first step of a hot-tab load, and hands over to the
 * normal-live request for the same page, seq and class unless the reply is outdated or reports an
 * invalid login. A reply counts only while seq equals hotRequestSeq and classId is still selected.
 * On success it stores the parsed items in the view model's hotList buffer and the has_more result
 * in hasMoreHot. On error, a parse failure or no data it empties the buffer and sets hasMoreHot
 * false before continuing.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.LiveBean;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 伪直播 callback
 */
public final class PseudoLoadCallback extends ApiCallback {
    /**
     * hotRequestSeq value at the time loadHotData ran; passed on unchanged to the normal request.
     */
    final int seq;
    final LiveHomeViewModel viewModel;
    final String classId;
    final int page;
    final boolean refresh;

    PseudoLoadCallback(int seq, LiveHomeViewModel viewModel, String classId, int page, boolean refresh) {
        this.seq = seq;
        this.viewModel = viewModel;
        this.classId = classId;
        this.page = page;
        this.refresh = refresh;
    }

    /**
     * Passes each info string through StringUtils.truncate with limit 100 for the debug log.
     */
    public static CharSequence previewInfoItem(String s) {
        return loadPseudoLiveData$lambda$19(s);
    }

    private static final CharSequence loadPseudoLiveData$lambda$19(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return StringUtils.truncate(it, 100);
    }

    @Override
    public void onError() {
        // 只处理最新请求且分类未切换的回调
        if (seq == LiveHomeViewModel.access$getHotRequestSeq(viewModel) && Intrinsics.areEqual(classId,
                ((LiveHomeState) LiveHomeViewModel.access$getState(viewModel).getValue()).getClassId())) {
            Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData onError");
            // Emptying the buffer first keeps an earlier batch from being merged into this load.
            LiveHomeViewModel.access$setHasMoreHot(viewModel, false);
            LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
            LiveHomeViewModel.access$loadNormalLiveData(viewModel, page, classId, refresh, seq);
            return;
        }
        Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData onError: 丢弃过期回调 seq=" + seq + " classId=" + classId);
    }

    @Override
    public void onLoginInvalid() {
        // Unlike the other paths this does not start the normal request, so the chain ends here.
        if (seq == LiveHomeViewModel.access$getHotRequestSeq(viewModel)) {
            Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData onLoginInvalid: 复位 loading");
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
                    "loadPseudoLiveData onSuccess: code=" + code + ", msg=" + msg + ", info=" + (info != null
                    ? BaseListAccessors.joinToString(info, ",", null, null, 0, null, item -> previewInfoItem((String) item),
                    30, null) : null));
            // As in the normal reply, only info[0] is read, as an object with a "list" array.
            if (code == 0 && info != null && info.length != 0) {
                try {
                    JSONObject infoObject = JSON.parseObject(info[0]);
                    JSON listJson = infoObject.getJSONArray("list");
                    String listText;
                    if (listJson == null || (listText = listJson.toString()) == null) {
                        listText = "[]";
                    }
                    List list = JSON.parseArray(listText, LiveBean.class);
                    if (list == null) {
                        list = ListAccessors.emptyList();
                    }
                    Logger3.debug("LiveHomeViewModel", "伪直播数据加载成功: " + list.size() + " 条");
                    LiveHomeViewModel.access$setHotList(viewModel, list);
                    // has_more decides when present; otherwise a non-empty list means more, e.g. 8
                    // items and no key gives true.
                    LiveHomeViewModel.access$setHasMoreHot(viewModel, infoObject.containsKey("has_more")
                            ? infoObject.getBooleanValue("has_more") : !list.isEmpty());
                    // At this point the cache holds only the pseudo items; the normal callback may
                    // write the same key again with the merged list.
                    CacheManager.getInstance().put("liveHome", list);
                    LiveHomeViewModel.access$loadNormalLiveData(viewModel, page, classId, refresh, seq);
                    return;
                } catch (Exception e) {
                    Logger3.debug("LiveHomeViewModel", "伪直播解析失败: " + e.getMessage());
                    LiveHomeViewModel.access$setHasMoreHot(viewModel, false);
                    LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
                    LiveHomeViewModel.access$loadNormalLiveData(viewModel, page, classId, refresh, seq);
                    return;
                }
            }
            // Reached for a non-zero code or empty info: no pseudo items, hasMoreHot false, and
            // the normal request still runs.
            Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData: 无伪直播数据, code=" + code + ", 继续加载普通直播");
            LiveHomeViewModel.access$setHotList(viewModel, ListAccessors.emptyList());
            LiveHomeViewModel.access$setHasMoreHot(viewModel, false);
            LiveHomeViewModel.access$loadNormalLiveData(viewModel, page, classId, refresh, seq);
            return;
        }
        Logger3.debug("LiveHomeViewModel", "loadPseudoLiveData: 丢弃过期回调 seq=" + seq + " classId=" + classId);
    }
}
