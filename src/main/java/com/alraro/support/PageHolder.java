package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.main.R;

import java.util.List;

/**
 * One tab of HomeTabsView: a two-column grid of live rooms, page by page from the request the tab
 * names. A tapped room is entered with the list the last refresh cached under the tab's key.
 */
public abstract class PageHolder extends Page implements GameItemContext {

    private CommonRefreshView refreshView;
    private FloatingLiveView roomOpener;

    public PageHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tab_page;
    }

    /** The tab's request for page p of its rooms; info[0] holds the room list. */
    protected abstract void loadPage(int p, ApiCallback callback);

    /** The key the tab's rooms are cached under for the room screen. */
    protected abstract String getCacheKey();

    @Override
    public void initViews() {
        roomOpener = new FloatingLiveView(context);
        refreshView = findViewById(R.id.refresh_view);
        refreshView.setEmptyLayoutId(LayoutRes.view_empty_live);
        refreshView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        final LiveLoader adapter = new LiveLoader(context);
        adapter.setListener(this);
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int p, ApiCallback callback) {
                PageHolder.this.loadPage(p, callback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                return adapter;
            }

            @Override
            public List processData(String[] info) {
                return info != null && info.length != 0 ? JSON.parseArray(info[0], LiveBean.class) : null;
            }

            @Override
            public void onRefreshSuccess(List data, int count) {
                // The adapter's own list, so the rooms of later pages are in the cache too.
                CacheManager.getInstance().put(getCacheKey(), adapter.getItems());
            }
        });
    }

    @Override
    public void loadData() {
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onItemClick(Object item, int position) {
        roomOpener.enterLiveRoom((LiveBean) item, getCacheKey(), position);
    }

    /** The user followed (status 1) or unfollowed uid somewhere in the app. */
    public void onFollowChanged(String uid, int followStatus) {
    }
}
