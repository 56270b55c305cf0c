/*
 * Applies a nearby-list reply to the state of LiveHomeViewModel. Every handler first compares its
 * seq with the model's nearSeq, so only the newest loadNearData request can change state. A
 * successful reply replaces the list on refresh and appends otherwise, caches the result under
 * "liveNear" and advances the page. Errors keep the current items and show a message only when the
 * list is empty.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.LiveBean;

import java.util.Arrays;
import java.util.List;

/**
 * 附近数据 callback
 */
public final class NearLoadCallback extends ApiCallback {
    /**
     * nearSeq value taken when loadNearData sent this request.
     */
    final int seq;
    final LiveHomeViewModel viewModel;
    final String province;
    /**
     * Decides replace versus append on success, and whether a failure turns hasMoreNear off.
     */
    final boolean refresh;
    /**
     * Page that was requested; success stores page + 1 as the next page.
     */
    final int page;

    NearLoadCallback(int seq, LiveHomeViewModel viewModel, String province, boolean refresh, int page) {
        this.seq = seq;
        this.viewModel = viewModel;
        this.province = province;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onError() {
        // 丢弃已被新请求取代的回调
        if (seq != LiveHomeViewModel.access$getNearSeq(viewModel)) {
            Logger3.debug("LiveHomeViewModel",
                    "附近数据 onError: 丢弃过期回调 seq=" + seq + ", latest=" + LiveHomeViewModel.access$getNearSeq(viewModel));
            return;
        }
        Logger3.debug("LiveHomeViewModel", "附近数据 onError");
        // On error a refresh sets hasMoreNear false while a load-more keeps it; the message is set
        // only if no items are shown, e.g. a failed page 3 leaves the list in place with no error
        // text.
        MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
        Object value;
        LiveHomeState current;
        do {
            value = state.getValue();
            current = (LiveHomeState) value;
        } while (!state.compareAndSet(value,
                LiveHomeState.copy$default(current, null, null, null, null, null, null, 0, false, false, false, false,
                null, 0, refresh ? false : current.isHasMoreNear(), false, false, false,
                current.getNearList().isEmpty() ? "网络错误" : null, null, null, false, 1843199, null)));
    }

    @Override
    public void onLoginInvalid() {
        // Only the newest request rewrites the state; an outdated reply does nothing and logs
        // nothing.
        if (seq == LiveHomeViewModel.access$getNearSeq(viewModel)) {
            Logger3.debug("LiveHomeViewModel", "附近数据 onLoginInvalid: 复位 loading");
            MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
            Object value;
            while (!state.compareAndSet(value = state.getValue(),
                    LiveHomeState.copy$default((LiveHomeState) value, null, null, null, null, null, null, 0, false,
                    false, false, false, null, 0, false, false, false, false, null, null, null, false, 1982463,
                    null))) {
            }
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (seq != LiveHomeViewModel.access$getNearSeq(viewModel)) {
            Logger3.debug("LiveHomeViewModel",
                    "附近数据 onSuccess: 丢弃过期回调 seq=" + seq + ", latest=" + LiveHomeViewModel.access$getNearSeq(viewModel));
            return;
        }
        Logger3.debug("LiveHomeViewModel",
                "附近数据 onSuccess: code=" + code + ", infoSize=" + (info != null ? info.length : 0));
        // A non-zero code is handled like onError, with a different message.
        if (code != 0) {
            Logger3.debug("LiveHomeViewModel", "附近数据接口错误: code=" + code + ", msg=" + msg);
            MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
            Object value;
            LiveHomeState current;
            do {
                value = state.getValue();
                current = (LiveHomeState) value;
            } while (!state.compareAndSet(value,
                    LiveHomeState.copy$default(current, null, null, null, null, null, null, 0, false, false, false,
                    false, null, 0, refresh ? false : current.isHasMoreNear(), false, false, false,
                    current.getNearList().isEmpty() ? "加载失败" : null, null, null, false, 1843199, null)));
        } else {
            List list;
            // Null or empty info is treated as a valid empty page, which ends paging below.
            if (info != null && info.length != 0) {
                try {
                    list = JSON.parseArray(Arrays.toString(info), LiveBean.class);
                    if (list == null) {
                        list = ListAccessors.emptyList();
                    }
                } catch (Exception e) {
                    Logger3.debug("LiveHomeViewModel", "附近数据解析失败: " + e.getMessage());
                    // null marks a parse failure, so it is told apart from an empty page.
                    list = null;
                }
            } else {
                list = ListAccessors.emptyList();
            }
            if (list == null) {
                MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
                Object value;
                LiveHomeState current;
                do {
                    value = state.getValue();
                    current = (LiveHomeState) value;
                } while (!state.compareAndSet(value,
                        LiveHomeState.copy$default(current, null, null, null, null, null, null, 0, false, false, false,
                        false, null, 0, refresh ? false : current.isHasMoreNear(), false, false, false,
                        current.getNearList().isEmpty() ? "数据解析失败" : null, null, null, false, 1843199, null)));
            } else {
                Logger3.debug("LiveHomeViewModel", "附近数据解析成功: " + list.size() + " 条, province=" + province);
                if (!list.isEmpty()) {
                    Logger3.debug("LiveHomeViewModel",
                            "第一条数据: " + ((LiveBean) list.get(0)).getUserNiceName() + ", city="
                            + ((LiveBean) list.get(0)).getCity() + ", uid=" + ((LiveBean) list.get(0)).getUid());
                }
                List nearList;
                // On load-more the new items are appended to the list shown now, e.g. 10 items
                // plus 5 gives 15.
                if (refresh) {
                    nearList = list;
                } else {
                    nearList = ListAccessors.plus(
                            ((LiveHomeState) LiveHomeViewModel.access$getState(viewModel).getValue()).getNearList(),
                            list);
                }
                // The whole merged list is cached, not only the page that arrived.
                CacheManager.getInstance().put("liveNear", nearList);
                MutableUiStateFlow state = LiveHomeViewModel.access$getState(viewModel);
                Object value;
                LiveHomeState current;
                boolean hasMore;
                do {
                    value = state.getValue();
                    current = (LiveHomeState) value;
                    // An empty page ends paging: loading page 4 with 0 items stores page 5 and
                    // hasMoreNear false, so loadMore stops.
                    hasMore = !list.isEmpty();
                } while (!state.compareAndSet(value,
                        LiveHomeState.copy$default(current, null, null, null, null, null, null, 0, false, false, false,
                        false, nearList, page + 1, hasMore, false, false, false, null, null, null, false, 1837055,
                        null)));
            }
        }
    }
}
