/*
 * Shows a paged goods list and a separate search-result list, and returns the single goods item
 * the user selected. Both lists share the selectedGoods field, which each adapter re-applies as
 * its checked item after every page loads. Typing schedules a search through ActivityHandler once
 * input pauses for 500 ms, and the search key on the keyboard runs it at once. Clearing the text
 * hides the search list and restores the check on the main list. Pressing back writes the
 * selection, or its absence, into the result.
 */
package com.pelbelia.video.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.GameItemContext;
import com.alraro.support.GoodsSelectAdapter;
import com.alraro.support.StringIds;
import com.alraro.support.JsonListParser;
import com.alraro.support.LayoutIds2;
import com.alraro.support.LiveApi;
import com.alraro.support.ResourceUtil;
import com.alraro.support.ToastUtil;
import com.alraro.support.ViewIds3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoGoodsAddActivity extends BaseActivity implements GameItemContext {

    private EditText searchInput;
    private CommonRefreshView goodsList;
    private GoodsSelectAdapter goodsListAdapter;
    private CommonRefreshView searchResultList;
    private GoodsSelectAdapter searchResultAdapter;
    private GoodsBean selectedGoods;
    /**
     * Sent as the keyword for search requests. It starts as "" and is set to null when the input
     * is cleared, and performSearch sets it just before each search refresh.
     */
    private String searchKeyword = "";
    /**
     * Null until the end of initData and again after onDestroy, which is why every use checks for
     * null first.
     */
    private ActivityHandler searchHandler;

    @Override
    protected int getLayoutId() {
        return LayoutIds2.activity_video_goods_add;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds.video_goods_add));
        // May be null when the caller passed no preselected goods.
        selectedGoods = getIntent().getParcelableExtra("goods");
        searchInput = (EditText) findViewById(ViewIds3.search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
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
                if (searchHandler != null) {
                    // Drops any search still pending, so only the last edit within the 500 ms
                    // window triggers a request.
                    searchHandler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (searchHandler != null) {
                        // search once typing has paused
                        searchHandler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    // Clears the keyword so a later page load of the search list is not sent with
                    // stale text.
                    searchKeyword = null;
                    if (searchResultAdapter != null) {
                        searchResultAdapter.clearData();
                    }
                    if (searchResultList.getVisibility() == View.VISIBLE) {
                        searchResultList.setVisibility(View.INVISIBLE);
                        // Re-applies the selection to the main list, which may have changed while
                        // search results were showing.
                        goodsListAdapter.setCheckedGoods(selectedGoods);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        goodsList = (CommonRefreshView) findViewById(ViewIds3.goods_refresh_view);
        goodsList.setEmptyLayoutId(LayoutIds2.view_empty_goods);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        goodsList.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int p, ApiCallback callback) {
                // A null keyword requests the unfiltered goods list for page p.
                LiveApi.getGoodsList(p, null, callback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                if (goodsListAdapter == null) {
                    goodsListAdapter = new GoodsSelectAdapter(mContext);
                    goodsListAdapter.setListener(VideoGoodsAddActivity.this);
                }
                return goodsListAdapter;
            }

            @Override
            public void onRefreshSuccess(List list, int dataCount) {
                // Adapter check state is set after each refresh and each extra page so newly bound
                // rows show the current selection.
                goodsListAdapter.setCheckedGoods(selectedGoods);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List list, int dataCount) {
                goodsListAdapter.setCheckedGoods(selectedGoods);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public List processData(String[] info) {
                return parseGoods(info);
            }
        });
        searchResultList = (CommonRefreshView) findViewById(ViewIds3.search_refresh_view);
        searchResultList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        searchResultList.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int p, ApiCallback callback) {
                // Reads the field when each page is requested, so load-more uses the keyword from
                // the most recent performSearch.
                LiveApi.getGoodsList(p, searchKeyword, callback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                if (searchResultAdapter == null) {
                    searchResultAdapter = new GoodsSelectAdapter(mContext);
                    searchResultAdapter.setListener(VideoGoodsAddActivity.this);
                }
                return searchResultAdapter;
            }

            @Override
            public void onRefreshSuccess(List list, int dataCount) {
                searchResultAdapter.setCheckedGoods(selectedGoods);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List list, int dataCount) {
                searchResultAdapter.setCheckedGoods(selectedGoods);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public List processData(String[] info) {
                return parseGoods(info);
            }
        });
        // Created after both lists are set up, so a delayed search never finds the lists missing.
        searchHandler = new ActivityHandler(this);
        // Only the main list loads at start. The search list loads only from performSearch.
        goodsList.refresh();
    }

    /**
     * Joins the array into one JSON array text with Arrays.toString and parses that into GoodsBean
     * objects. For example, {"{\"id\":1}", "{\"id\":2}"} becomes "[{"id":1}, {"id":2}]". Each
     * element must therefore be a complete JSON object. A null or empty array yields an empty
     * list.
     */
    private List parseGoods(String[] arr) {
        if (arr != null && arr.length > 0) {
            return JsonListParser.parseArray(Arrays.toString(arr), GoodsBean.class);
        } else {
            return new ArrayList<>(1);
        }
    }

    /**
     * Runs from the keyboard search action or from the delayed handler message. A blank (after
     * trim) input only shows a toast and leaves the current results untouched.
     */
    private void performSearch() {
        String key = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show(StringIds.search_key_empty);
            return;
        }
        if (searchHandler != null) {
            // Cancels a queued delayed search so pressing search right after typing does not load
            // the same results twice.
            searchHandler.removeCallbacksAndMessages(null);
        }
        searchKeyword = key;
        if (searchResultList.getVisibility() != View.VISIBLE) {
            searchResultList.setVisibility(View.VISIBLE);
        }
        searchResultList.refresh();
    }

    //选中一项商品
    public void onGoodsSelected(GoodsBean goods, int position) {
        // Only records the choice. The adapters get it on their next setCheckedGoods call.
        selectedGoods = goods;
    }


    @Override
    public void onBackPressed() {
        // Reuses the launching intent, so extras the caller sent in are returned along with
        // "goods".
        Intent intent = getIntent();
        if (selectedGoods != null) {
            intent.putExtra("goods", selectedGoods);
        } else {
            // Removing the extra lets the caller tell "no selection" apart from a stale
            // preselected value.
            intent.removeExtra("goods");
        }
        // The result is RESULT_OK whether or not a selection was made.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (searchHandler != null) {
            // Pending delayed searches are removed, and the handler's activity field is cleared,
            // so no message runs performSearch after destruction.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.clearActivity();
        }
        searchHandler = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object o, int position) {
        onGoodsSelected((GoodsBean) o, position);
    }

    // Runs the search when the delayed message from text input arrives
    private static class ActivityHandler extends Handler {

        private VideoGoodsAddActivity activity;

        /**
         * The field keeps the activity itself, and clearActivity in onDestroy is what releases it.
         */
        public ActivityHandler(VideoGoodsAddActivity activity) {
            WeakReference weakReference = new WeakReference(activity);
            this.activity = (VideoGoodsAddActivity) weakReference.get();
        }

        public void clearActivity() {
            this.activity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Null after clearActivity, which turns any message still delivered into a no-op.
            if (activity != null) {
                activity.performSearch();
            }
        }
    }
}
