/*
 * Wraps a SmartRefreshLayout around a RecyclerView, both built in code, and drives paging through
 * the RefreshDataHelper. refresh and the pull-down gesture reset the page to 1, and onLoadMore
 * asks for the page after the last one that brought items. requestPage wraps each request in an
 * ApiCallback that parses the reply through the helper and sends it to refreshed (page 1),
 * appended (later pages) or failed. The page field moves forward only in appended when items
 * arrive, so a failed or empty load-more asks for the same number again. Nothing is requested
 * until setDataHelper has been called.
 */
package com.alraro.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A pull-to-refresh list that loads its pages through a RefreshDataHelper: pull down (or refresh/reload/loadData/
 * initData) asks for page 1 and replaces the adapter's items, pulling up asks for the next page and appends. A
 * first page with no items shows the empty layout instead of the list.
 */
public class CommonRefreshView extends FrameLayout implements OnRefreshListener, OnLoadMoreListener {

    /**
     * What the list asks of its page. Each page's screens name these members differently, so every member has a
     * default: the load, adapter and parse members of one role hand on to the next name of that role until one is
     * overridden; the event members do nothing unless overridden.
     */
    public interface RefreshDataHelper {

        /** Requests page p; the reply comes to callback. */
        default void loadData(int p, ApiCallback callback) {
            loadPage(p, callback);
        }

        default void loadPage(int p, ApiCallback callback) {
            requestData(p, callback);
        }

        default void requestData(int p, ApiCallback callback) {
            requestPage(p, callback);
        }

        /**
         * The default at the end of the request chain sends nothing and never calls the callback,
         * so a helper must override one of the four request names.
         */
        default void requestPage(int p, ApiCallback callback) {
        }

        /** The list's adapter; asked for once when the helper is set. */
        default BaseRecyclerAdapter getAdapter() {
            // The default at the end of this chain returns null, which makes setDataHelper keep
            // whatever adapter setRecyclerViewAdapter installed.
            return createAdapter();
        }

        default BaseRecyclerAdapter createAdapter() {
            return adapter();
        }

        default BaseRecyclerAdapter adapter() {
            return null;
        }

        /** The items of a reply's info. */
        default List processData(String[] info) {
            return parseResponse(info);
        }

        default List parseResponse(String[] info) {
            return parseItems(info);
        }

        default List parseItems(String[] info) {
            return parseData(info);
        }

        default List parseData(String[] info) {
            // A null result counts as zero items. On page 1 that clears the list and shows the
            // empty view; on a later page it ends paging.
            return null;
        }

        /** Page 1 is asked for. */
        default void onRefreshStart() {
        }

        default void onLoadStart() {
        }

        /** Page 1 arrived (count: its items). */
        default void onRefreshSuccess(List list, int count) {
        }

        default void onDataRefreshed(List list, int count) {
        }

        default void onItemsReplaced(List list, int count) {
        }

        default void onRefreshed(List list, int count) {
        }

        /** A following page arrived. */
        default void onLoadMoreSuccess(List list, int count) {
        }

        default void onDataAppended(List list, int count) {
        }

        default void onItemsAppended(List list, int count) {
        }

        default void onPageLoaded(List list, int count) {
        }

        default void onLoadComplete(List list, int count) {
        }

        /** Any page arrived. */
        default void onDataLoaded(List list, int count) {
        }

        default void onLoadFinished(List list, int count) {
        }

        default void cacheData(List list, int count) {
        }

        /** Page 1 came back without items. */
        default void onEmpty() {
        }

        /** Page 1 failed. */
        default void onRefreshFailure() {
        }

        /** A following page failed. */
        default void onLoadMoreFailure() {
        }

        /** Any page failed. */
        default void onLoadError() {
        }

        default void onLoadFailed() {
        }

        /** A page request is over, with or without a reply. */
        default void onRefreshFinished() {
        }

        default void onLoadEnd() {
        }
    }

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private int emptyLayoutId;
    /**
     * Inflated only the first time page 1 comes back empty, and only if emptyLayoutId is non-zero.
     * After that it stays attached and is only shown or hidden.
     */
    private View emptyView;
    private RefreshDataHelper dataHelper;
    private BaseRecyclerAdapter adapter;
    /**
     * The last page that came back with items; it starts at 1 and goes back to 1 on every refresh.
     */
    private int page = 1;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setHasFixedSize(true);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off while the items don't fill the view, so a short first page does not
        // trigger a request for page 2 straight away.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyLayoutId(int layoutId) {
        emptyLayoutId = layoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Adds rather than replaces, so calling it twice stacks two decorations.
        recyclerView.addItemDecoration(decoration);
    }

    public void setRecyclerViewAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setDataHelper(RefreshDataHelper dataHelper) {
        this.dataHelper = dataHelper;
        // dataHelper must not be null here. The adapter is asked for only once, so a helper that
        // later builds a new adapter must pass it through setRecyclerViewAdapter.
        BaseRecyclerAdapter helperAdapter = dataHelper.getAdapter();
        if (helperAdapter != null && helperAdapter != adapter) {
            setRecyclerViewAdapter(helperAdapter);
        }
    }

    /** Loads page 1 again. */
    public void refresh() {
        if (dataHelper == null) {
            return;
        }
        page = 1;
        // Turns load-more back on after an empty later page switched it off in appended.
        refreshLayout.resetNoMoreData();
        dataHelper.onRefreshStart();
        dataHelper.onLoadStart();
        requestPage(1);
    }

    public void reload() {
        refresh();
    }

    public void loadData() {
        refresh();
    }

    public void initData() {
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (dataHelper == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // For example, after pages 1 to 3 have loaded, page is 3 and page 4 is requested. If page
        // 4 fails or comes back empty, page stays 3.
        requestPage(page + 1);
    }

    private void requestPage(final int p) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero reply code is handled the same way as a network error and never
                // reaches processData.
                if (code != 0) {
                    failed(p);
                    return;
                }
                List list = dataHelper.processData(info);
                if (p == 1) {
                    refreshed(list);
                } else {
                    appended(p, list);
                }
            }

            @Override
            public void onError() {
                failed(p);
            }

            @Override
            protected void onFinishInternal() {
                // Only page 1 closes the refresh spinner here. The load-more spinner is closed by
                // appended or failed.
                if (p == 1) {
                    refreshLayout.finishRefresh();
                }
                dataHelper.onRefreshFinished();
                dataHelper.onLoadEnd();
            }
        };
        dataHelper.loadData(p, callback);
    }

    private void refreshed(List list) {
        // A null list counts as zero items.
        int count = list == null ? 0 : list.size();
        // The adapter can be null if neither the helper nor setRecyclerViewAdapter supplied one.
        // The hooks still run.
        if (adapter != null) {
            if (count > 0) {
                adapter.replaceItems(list);
            } else {
                adapter.clearItems();
            }
        }
        showEmpty(count == 0);
        // onEmpty runs before the four success hooks, and loaded's three hooks run last.
        if (count == 0) {
            dataHelper.onEmpty();
        }
        dataHelper.onRefreshSuccess(list, count);
        dataHelper.onDataRefreshed(list, count);
        dataHelper.onItemsReplaced(list, count);
        dataHelper.onRefreshed(list, count);
        loaded(list, count);
    }

    private void appended(int p, List list) {
        int count = list == null ? 0 : list.size();
        // An empty later page ends load-more until the next refresh. It skips the success hooks
        // and leaves page unchanged.
        if (count == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // The only place where page moves forward, so it always names the last page that brought
        // items.
        page = p;
        if (adapter != null) {
            adapter.addItems(list);
        }
        refreshLayout.finishLoadMore();
        dataHelper.onLoadMoreSuccess(list, count);
        dataHelper.onDataAppended(list, count);
        dataHelper.onItemsAppended(list, count);
        dataHelper.onPageLoaded(list, count);
        dataHelper.onLoadComplete(list, count);
        loaded(list, count);
    }

    /**
     * The tail shared by page 1 and later pages, called after each one's own hooks.
     */
    private void loaded(List list, int count) {
        dataHelper.onDataLoaded(list, count);
        dataHelper.onLoadFinished(list, count);
        dataHelper.cacheData(list, count);
    }

    private void failed(int p) {
        // A failed page 1 leaves its spinner to onFinishInternal. A later page closes its
        // load-more spinner here, marked as failed.
        if (p == 1) {
            dataHelper.onRefreshFailure();
        } else {
            refreshLayout.finishLoadMore(false);
            dataHelper.onLoadMoreFailure();
        }
        dataHelper.onLoadError();
        dataHelper.onLoadFailed();
    }

    private void showEmpty(boolean empty) {
        if (empty && emptyView == null && emptyLayoutId != 0) {
            // Inflated with this view as parent so its layout params apply, then added after
            // refreshLayout so it is drawn on top of the list.
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
            addView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
