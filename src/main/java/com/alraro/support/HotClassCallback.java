/*
 * Handles the reply to the category-list request started by LiveHomeViewModel.refreshHotClasses.
 * Each handler first compares its own seq with the view model's current hotSeq, so a reply clears
 * the refreshingHot flag only if no later refresh or detach has happened. On success with code 0,
 * the parsed categories replace the list in UserSession. On a network error, a parse failure or a
 * non-zero code the cached list stays, and loadHotClasses still rebuilds the category bar from
 * UserSession unless the model is detached.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.LiveClassBeans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 刷新热门分类 callback
 */
public final class HotClassCallback extends ApiCallback {
    /**
     * Value of hotSeq taken when this request began; a later refresh or a detach moves hotSeq on
     * and makes this callback's replies ignored.
     */
    final int seq;
    final LiveHomeViewModel viewModel;

    HotClassCallback(int seq, LiveHomeViewModel viewModel) {
        this.seq = seq;
        this.viewModel = viewModel;
    }

    @Override
    public void onError() {
        if (seq == LiveHomeViewModel.access$getHotSeq(viewModel)) {
            LiveHomeViewModel.access$setRefreshingHot(viewModel, false);
            // Once detached nothing is reloaded; only the in-flight flag was cleared above.
            if (!LiveHomeViewModel.access$getDetached(viewModel)) {
                Logger3.debug("LiveHomeViewModel", "refreshHotClasses: 网络失败，沿用缓存分类");
                viewModel.loadHotClasses();
                return;
            }
        }
    }

    @Override
    protected void onFinishInternal() {
        if (seq == LiveHomeViewModel.access$getHotSeq(viewModel)) {
            LiveHomeViewModel.access$setRefreshingHot(viewModel, false);
        }
    }

    @Override
    public void onLoginInvalid() {
        if (seq != LiveHomeViewModel.access$getHotSeq(viewModel)) {
            return;
        }
        LiveHomeViewModel.access$setRefreshingHot(viewModel, false);
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (seq == LiveHomeViewModel.access$getHotSeq(viewModel)) {
            LiveHomeViewModel.access$setRefreshingHot(viewModel, false);
            if (!LiveHomeViewModel.access$getDetached(viewModel)) {
                if (code == 0) {
                    List list;
                    if (info != null && info.length != 0) {
                        try {
                            // Arrays.toString joins the strings as "[a, b]", so when each element
                            // is a JSON object the result is one JSON array of categories.
                            list = JSON.parseArray(Arrays.toString(info), LiveClassBeans.class);
                            if (list == null) {
                                list = ListAccessors.emptyList();
                            }
                        } catch (Exception e) {
                            Logger3.debug("LiveHomeViewModel",
                                    "refreshHotClasses: 解析失败 " + e.getMessage() + "，沿用缓存分类");
                            viewModel.loadHotClasses();
                            return;
                        }
                    } else {
                        // A null or empty info counts as success with no categories; storing that
                        // empty list makes loadHotClasses clear the category bar.
                        list = ListAccessors.emptyList();
                    }
                    // The new list goes to UserSession before loadHotClasses runs, because that
                    // method reads categories only from UserSession.
                    UserSession.getInstance().setClassList(list);
                    int size = list.size();
                    Collection names = new ArrayList<>(ListAccessors.collectionSizeOrDefault(list, 10));
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        names.add(((LiveClassBeans) iterator.next()).getName());
                    }
                    Logger3.debug("LiveHomeViewModel", "refreshHotClasses: 成功, " + size + " 个分类 -> " + names);
                } else {
                    Logger3.debug("LiveHomeViewModel",
                            "refreshHotClasses: code=" + code + ", info="
                            + String.valueOf(info != null ? Integer.valueOf(info.length) : null) + ", 沿用缓存分类");
                }
                // Reached on success and on a non-zero code, so the bar is rebuilt from whichever
                // list UserSession now holds.
                viewModel.loadHotClasses();
                return;
            }
        }
    }
}
