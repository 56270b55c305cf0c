/*
 * Shows a goods search panel whose input text becomes the keyword for a paged goods list in a
 * refresh view. Each edit cancels any running "Shop.GetGoodsList" request and restarts a 500 ms
 * delay on a message handler; when it ends, searchGoods stores the trimmed text as keyword and
 * refreshes, and the refresh view asks loadPage for each page with that keyword. The keyboard
 * search action runs the same search at once. loadData does nothing until init has set up the
 * refresh view; hiding clears the list, and destroying cancels requests and detaches the handler.
 */
package com.alraro.support;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.live.activity.LiveAnchorActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class GoodsSearchFragment extends BaseDialogView {

    // 输入变化后延迟触发搜索的消息处理
    private SearchHandler handler;

    // 输入框
    private EditText searchInput;

    // 要搜索的商品名称
    private String keyword;

    // 刷新视图
    private CommonRefreshView refreshView;

    // 列表适配器
    private GoodsSearchAdapter dataSource;

    public GoodsSearchFragment(Context context, ViewGroup bottomAreaView, Object... args) {
        super(context, bottomAreaView, args);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.viewGoodsSearch;
    }

    @Override
    public void init() {
        super.init();
        ((TextView) findViewById(ResourceIds2.title)).setText(ResourceUtil.getString(ResourceIds.goodsSearchTitle));
        searchInput = (EditText) findViewById(ResourceIds2.edit);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key skips the delay: it cancels the request and any pending delayed
                // search, then searches at once; other actions return false so the editor handles
                // them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LiveApi.cancel("Shop.GetGoodsList");
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    searchGoods();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: typing "sh", then "shoe" within 500 ms leaves only the last delayed
                // message, so one search runs, for "shoe". Before init creates the handler, or
                // after onDestroy clears it, an edit only cancels the request.
                LiveApi.cancel("Shop.GetGoodsList");
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refreshView = (CommonRefreshView) findViewById(ResourceIds2.refreshView);
        refreshView.setEmptyLayoutId(ItemLayoutIds.viewEmptyGoods);
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadPage(int p, ApiCallback callback) {
                // keyword stays null until searchGoods first runs, so a refresh from loadData
                // before any search passes null.
                LiveApi.getGoodsList(p, keyword, callback);
            }

            @Override
            public void onRefreshStart() {

            }

            @Override
            public void onItemsReplaced(List list, int p) {

            }

            @Override
            public void onItemsAppended(List list, int p) {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public List parseResponse(String[] obj) {
                // Arrays.toString joins the strings as "[a, b]", so when each element is one JSON
                // object the result is a JSON array: ["{...}", "{...}"] becomes "[{...}, {...}]",
                // parsed into GoodsBean items.
                return JSON.parseArray(Arrays.toString(obj), GoodsBean.class);
            }

            @Override
            public RecyclerAdapterBase getAdapter() {
                // Created on first request and then reused, so the refresh view and onHide share
                // one adapter.
                if (dataSource == null) {
                    dataSource = new GoodsSearchAdapter(context);
                }
                return dataSource;
            }
        });
        handler = new SearchHandler(this);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (dataSource != null) {
            dataSource.clearItems();
        }
        // Requires the context to be a LiveAnchorActivity; any other context throws
        // ClassCastException here.
        if (context != null) {
            ((LiveAnchorActivity) context).onGoodsSearchHidden();
        }
    }

    @Override
    public void loadData() {
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Both shop requests are cancelled and pending searches dropped; clearOwner turns any
        // message that still arrives into a no-op.
        LiveApi.cancel("Shop.GetGoodsList");
        LiveApi.cancel("Shop.SetSale");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clearOwner();
        }
        handler = null;
        super.onDestroy();
    }

    private void searchGoods() {
        // Trimmed, so "  shoe " searches for "shoe", and an all-blank input searches with an empty
        // keyword.
        keyword = searchInput.getText().toString().trim();
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    /**
     * Static nested class; its only link to the fragment is the owner field, which clearOwner
     * nulls on destroy.
     */
    private static class SearchHandler extends Handler {

        private GoodsSearchFragment owner;

        public SearchHandler(GoodsSearchFragment owner) {
            WeakReference<GoodsSearchFragment> weakReference = new WeakReference<>(owner);
            this.owner = weakReference.get();
        }

        public void clearOwner() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner != null) {
                owner.searchGoods();
            }
        }
    }
}
