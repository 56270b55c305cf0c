/*
 * Shows the live rooms of one category in a two-column grid that loads by page and supports
 * pull-to-refresh. The category id and title come from the launching intent. CommonRefreshView
 * calls the data helper to request each page, parse it and get the single LiveAdapter. Loaded
 * items are cached under requestTag, the same key handed to FloatingLiveView with the tapped
 * position when a room is opened. The cache entry is removed on destroy.
 */
package com.alraro.main.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.CacheManager;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FloatingLiveView;
import com.alraro.support.GameItemContext;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.LiveAdapter;
import com.alraro.support.StringUtil;

import java.util.List;

public class LiveClassActivity extends BaseActivity implements GameItemContext {
    private int classId;
    private String requestTag;
    private LiveAdapter adapter;
    private FloatingLiveView liveHelper;
    private CommonRefreshView refreshView;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityLiveClass;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // An absent "classID" extra gives category 0.
        classId = intent.getIntExtra("classID", 0);
        // The per-category key for the cache and for opening rooms is built from "liveClass_" and
        // the id.
        requestTag = StringUtil.concat(new String[]{"liveClass_", String.valueOf(classId)});
        setTitle(intent.getStringExtra("className"));
        refreshView = (CommonRefreshView) findViewById(IdRes.refreshView);
        refreshView.setEmptyLayoutId(LayoutRes.emptyLayout);
        // Two spans, orientation 1 (vertical), not reversed.
        refreshView.setLayoutManager(new GridLayoutManager(activity, 2, 1, false));
        GridSpacingDecoration decoration = new GridSpacingDecoration(activity, 0, 5.0f, 0.0f);
        decoration.setIncludeEdge(true);
        refreshView.setItemDecoration(decoration);
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {

            @Override
            public void requestData(int page, ApiCallback callback) {
                ApiClient2.getLiveList(classId, page, callback);
            }

            @Override
            public List parseResponse(String[] info) {
                // Returns null for an empty response; a page's rooms are read from the first
                // element as a JSON array.
                if (info == null || info.length == 0) {
                    return null;
                }
                return JSON.parseArray(info[0], LiveBean.class);
            }

            @Override
            public BaseRecyclerAdapter createAdapter() {
                // Created once and reused, so later loads feed the same adapter that cacheData
                // reads.
                if (adapter == null) {
                    adapter = new LiveAdapter(activity);
                    adapter.setListener(LiveClassActivity.this);
                }
                return adapter;
            }

            @Override
            public void onLoadFinished(List data, int page) {
            }

            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshFinished() {
            }

            @Override
            public void cacheData(List data, int page) {
                // The adapter's list, every page loaded so far, is stored under this class's key.
                CacheManager.getInstance().put(requestTag, adapter.getItems());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshView != null) {
            // Reloads on every resume, so the grid is refreshed whenever the screen comes back
            // into view.
            refreshView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // The cache entry and any pending category request are dropped before super.onDestroy.
        CacheManager.getInstance().remove(requestTag);
        ApiClient2.cancelRequest("getClassLive");
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object item, int position) {
        onLiveClicked((LiveBean) item, position);
    }

    public void onLiveClicked(LiveBean bean, int position) {
        openLive(bean, position);
    }

    public void openLive(LiveBean liveBean, int livePosition) {
        // Rooms open only when FeatureSwitch.isAvailable(true) passes; otherwise the tap does
        // nothing.
        if (FeatureSwitch.isAvailable(true)) {
            // One floating view is created on first use and reused for later taps.
            if (liveHelper == null) {
                liveHelper = new FloatingLiveView(activity);
            }
            liveHelper.show(liveBean, requestTag, livePosition);
        }
    }
}
