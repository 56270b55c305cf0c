/*
 * Lets the user pick a topic, either from a flexbox list of topics fetched once at start or from
 * keyword search results, and returns the chosen name as the activity result before finishing.
 * Each edit cancels any in-flight search request and restarts a 500 ms delay on a handler, so a
 * search runs only once typing pauses. Pressing the keyboard's search action skips that wait.
 * performSearch stores the trimmed keyword in a field that the refresh view's loadData reads, so
 * the keyword is set before refresh is called. onDestroy detaches the handler so that no delayed
 * search is started afterwards.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.main.bean.ActiveTopicBean;
import com.alraro.support.ActiveTopicAdapter2;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;
import com.alraro.support.TopicSearchProvider;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class ActiveSearchTopicActivity extends BaseActivity {

    private EditText searchInput;
    private RecyclerView topicList;
    private CommonRefreshView refreshView;

    private TopicSearchProvider dataProvider;

    private SearchHandler searchHandler;

    private InputMethodManager inputMethodManager;

    private View placeholderView;
    /**
     * Last trimmed search text; loadData reads it for every page, so paging keeps the term that
     * started the refresh.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityActiveSearchTopic;
    }

    @Override
    protected void initData() {
        placeholderView = findViewById(IdRes.searchTip);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput = findViewById(IdRes.searchEdit);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchHandler != null) {
                        // Drops any pending delayed search so the explicit search is not repeated
                        // 500 ms later by the handler.
                        searchHandler.removeCallbacksAndMessages(null);
                    }
                    // Checks the untrimmed text, so whitespace-only input reaches performSearch,
                    // which then treats it as empty after trimming.
                    if (TextUtils.isEmpty(searchInput.getText().toString())) {
                        ToastUtil.show(StringIds2.inputKeywordTip);
                    } else {
                        performSearch();
                    }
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
                //防抖动
                ApiClient2.cancel("searchActiveTopic");
                // The watcher is registered before the handler is created, so edits made before
                // that point schedule nothing. Afterwards each change removes the previous pending
                // message and posts a new one, so only the last change within 500 ms triggers
                // performSearch.
                if (searchHandler != null) {
                    searchHandler.removeCallbacksAndMessages(null);
                    searchHandler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        refreshView = findViewById(IdRes.refreshView);
        refreshView.setEmptyLayoutId(LayoutRes.emptySearchTopic);
        refreshView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {

            @Override
            public void loadData(int page, ApiCallback callback) {
                // The page number comes from the refresh view; keyword is whatever performSearch
                // stored last.
                ApiClient2.searchActiveTopic(keyword, page, callback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // The provider is created on first request and then reused, so performSearch's
                // clearItems does nothing until a search has built it.
                if (dataProvider == null) {
                    dataProvider = new TopicSearchProvider(activity);
                    dataProvider.setListener(ActiveSearchTopicActivity.this::onTopicPicked);
                }
                return dataProvider;
            }

            @Override
            public List parseData(String[] dataArray) {
                // Arrays.toString joins the elements as "[a, b]", which forms a JSON array when
                // each element is a JSON object string.
                return JSON.parseArray(Arrays.toString(dataArray), ActiveTopicBean.class);
            }

            @Override
            public void onDataLoaded(List dataList, int count) {
                // Hides the keyboard once results arrive so that it does not cover the list.
                if (inputMethodManager != null && searchInput != null)
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadComplete(List dataList, int count) {

            }

            @Override
            public void onRefreshStart() {

            }
        });
        searchHandler = new SearchHandler(this);

        topicList = (RecyclerView) findViewById(IdRes.topicRecyclerView);
        topicList.setHasFixedSize(true);
        topicList.setLayoutManager(new FlexboxLayoutManager(activity));

        // Requested once during initData; the flexbox list gets an adapter only when the reply
        // code is 0, and otherwise stays empty.
        ApiClient2.getActiveTopics(new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] dataArray) {
                if (code == 0 && topicList != null) {
                    List topicBeanList = JSON.parseArray(Arrays.toString(dataArray), ActiveTopicBean.class);
                    ActiveTopicAdapter2 adapter = new ActiveTopicAdapter2(activity, topicBeanList);
                    adapter.setListener(ActiveSearchTopicActivity.this::onTopicPicked);
                    topicList.setAdapter(adapter);
                }
            }
        });
    }

    /** The topic tapped goes back to the caller (ActivePubActivity) under "topic". */
    private void onTopicPicked(Object item, int position) {
        // Casts to ActiveTopicBean; both adapters are given items parsed as that class.
        setResult(RESULT_OK, new Intent().putExtra("topic", ((ActiveTopicBean) item).getName()));
        finish();
    }

    public void performSearch() {
        keyword = searchInput.getText().toString().trim();

        // An empty keyword clears any shown results and shows the placeholder instead of sending a
        // query.
        if (TextUtils.isEmpty(keyword)) {
            if (dataProvider != null) {
                dataProvider.clearItems();
            }
            // Returns early when there is no placeholder view or it is already visible.
            if (placeholderView == null || (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE)) {
                return;
            }
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            // The placeholder is hidden only while it is visible, before results are loaded.
            if (placeholderView != null && placeholderView.getVisibility() == View.VISIBLE)
                placeholderView.setVisibility(View.INVISIBLE);
            // refresh makes the refresh view reload, which calls loadData with the new keyword.
            if (refreshView != null) refreshView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so pending messages are dropped and any late
        // handleMessage sees a null activity.
        if (searchHandler != null) {
            searchHandler.detach();
            searchHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Runs the delayed search once typing has paused.
     */
    private static class SearchHandler extends Handler {
        private ActiveSearchTopicActivity activity;

        public SearchHandler(ActiveSearchTopicActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        public void detach() {
            removeCallbacksAndMessages(null);
            this.activity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The null check covers messages that arrive after detach has cleared the reference.
            if (this.activity != null) activity.performSearch();
        }
    }
}
