/*
 * Shows recommended live rooms in a two-column grid whose paging, empty view and adapter are run
 * by CommonRefreshView through the data helper set in initData. Each page is fetched with
 * Dispatcher.getLiveRecommend, and the first response string is parsed into LiveBean items. A copy
 * of the refreshed list, extended with each loaded page, is stored in CacheManager under
 * "liveRecommend". enterLive passes that key and the clicked position to FloatingLiveView, so the
 * cache must be filled before a room is opened. Every onResume reloads the list, and onDestroy
 * drops the cache entry.
 */
package com.alraro.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.CacheManager;
import com.alraro.support.Dispatcher;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FloatingLiveView;
import com.alraro.support.GameItemContext;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.LiveLoader;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的直播
 */
public class LiveRecommendActivity extends BaseActivity implements GameItemContext {

    /**
     * Created in initData; onResume calls refresh() on it without a null check, so it relies on
     * initData having run first.
     */
    private CommonRefreshView refreshView;
    //直播列表适配器
    private LiveLoader liveLoader;
    private FloatingLiveView liveActionHelper;
    //缓存的直播列表
    private List<Object> cachedLiveList;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_live_list;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.live_recommend));
        refreshView = findViewById(IdRes.refresh_view);
        refreshView.setEmptyLayoutId(LayoutRes.view_empty_live);
        // Two columns, scrolling vertically.
        refreshView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(activity, 0, 5.0f, 0f);
        // Spacing is also applied on the grid's outer edges, not only between cells.
        itemDecoration.setIncludeEdge(true);
        refreshView.setItemDecoration(itemDecoration);
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int param, ApiCallback apiCallback) {
                Dispatcher.getLiveRecommend(param, apiCallback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // The adapter is built once and reused on later refreshes; the activity is its
                // listener, so item taps arrive in onItemClick.
                if (liveLoader == null) {
                    liveLoader = new LiveLoader(activity);
                    liveLoader.setListener(LiveRecommendActivity.this);
                }
                return liveLoader;
            }

            @Override
            public List processData(String[] info) {
                // Only info[0] is parsed, e.g. ["[{...},{...}]"] gives two LiveBean; a null or
                // empty array yields null.
                if (info != null && info.length != 0) {
                    return JSON.parseArray(info[0], LiveBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List loadItemList, int loadItemCount) {
                // A page loaded before any successful refresh is not cached, because there is no
                // list yet to append to.
                if (cachedLiveList != null && loadItemList != null) {
                    cachedLiveList.addAll(loadItemList);
                    // The same list object is put again, so the cache entry always holds refresh
                    // data plus every page loaded since.
                    CacheManager.getInstance().put("liveRecommend", cachedLiveList);
                }
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List data, int p) {
                // A fresh list is built so later addAll calls change only this copy, not the list
                // passed in; a null result becomes an empty list, so load-more pages can still be
                // appended.
                cachedLiveList = data == null ? new ArrayList<Object>() : new ArrayList<Object>(data);
                CacheManager.getInstance().put("liveRecommend", cachedLiveList);
            }
        });
    }

    public void onLiveItemClick(LiveBean liveBean, int position) {
        enterLive(liveBean, position);
    }

    public void enterLive(LiveBean liveBean, int position) {
        // If the switch reports unavailable, the tap is ignored.
        if (!FeatureSwitch.isAvailable(true)) {
            return;
        }
        // One FloatingLiveView is created on the first tap and reused for later ones.
        if (liveActionHelper == null) {
            liveActionHelper = new FloatingLiveView(activity);
        }
        // The cache key and the position let the room be located within the cached list built
        // from the last refresh and its loaded pages.
        liveActionHelper.enterLiveRoom(liveBean, "liveRecommend", position);
    }

    @Override
    protected void onDestroy() {
        // Clears the cached list so it does not outlive this screen.
        CacheManager.getInstance().remove("liveRecommend");
        Dispatcher.cancelRequest("getClassLive");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on each return to the screen, which also rebuilds the cached
        // list.
        refreshView.refresh();
    }

    @Override
    public void onItemClick(Object o, int p) {
        // Assumes every adapter item is a LiveBean; the position is passed on unchanged.
        onLiveItemClick((LiveBean) o, p);
    }
}
