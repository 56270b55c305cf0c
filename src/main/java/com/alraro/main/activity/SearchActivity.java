/*
 * Searches users by keyword and shows the paged results in a CommonRefreshView. Each text change
 * cancels the running search and any queued message. Non-empty text then queues a new search 500
 * ms later through SearchHandler, which debounces typing; the keyboard's search action runs it at
 * once. performSearch stores the trimmed text in keyword and calls refresh, and the data helper's
 * loadPage then calls searchUsers with that keyword and the page. Follow events from the event bus
 * update matching rows, and tapping a row hides the keyboard and opens that user's home.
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

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.live.bean.SearchUserBean;
import com.alraro.support.ActivityLauncher;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppEventBus;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.FollowEvent;
import com.alraro.support.GameItemContext;
import com.alraro.support.LayoutIds;
import com.alraro.support.SearchAdapter;
import com.alraro.support.StringIds2;
import org.greenrobot.eventbus.Subscribe;
import com.alraro.support.ToastUtil;
import com.alraro.support.ViewIds;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements GameItemContext, View.OnClickListener {

    private EditText searchInput;
    private CommonRefreshView refreshView;
    private SearchAdapter searchAdapter;
    /**
     * The last searched text, read by loadPage; set to null when the input is emptied.
     */
    private String keyword;
    private SearchHandler handler;
    private InputMethodManager inputMethodManager;
    private View clearButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * An empty trimmed input shows a toast and keeps the previous keyword and results. Otherwise
     * the running request and any queued debounce message are dropped first, so an older search
     * cannot finish after the new one starts.
     */
    private void performSearch() {
        String inputValue = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtil.showToast(StringIds2.SEARCH_KEYWORD_EMPTY);
        } else {
            ApiClient2.cancelRequest("search");
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            keyword = inputValue;
            // refresh reloads the list through the data helper set in initData, whose loadPage
            // reads the keyword set just above.
            refreshView.refresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.SEARCH;
    }

    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton = findViewById(ViewIds.CLEAR_BUTTON);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(ViewIds.SEARCH_INPUT);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves the
                // default handling in place.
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
                ApiClient2.cancelRequest("search");
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                // The emptiness check uses the raw text, so whitespace-only input still queues a
                // search, and performSearch then trims it to empty and shows the toast.
                if (!TextUtils.isEmpty(s)) {
                    if (handler != null) {
                        // Typing "a" at t queues a search for t+500 ms; typing "b" at t+100
                        // removes it and queues t+600, so only one search runs, for "ab".
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                    if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Emptying the field resets the keyword and the list, so a later load without
                    // new text requests nothing.
                    keyword = null;
                    if (searchAdapter != null) {
                        searchAdapter.clearItems();
                    }
                    if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refreshView = (CommonRefreshView) findViewById(ViewIds.REFRESH_VIEW);
        refreshView.setEmptyLayoutId(LayoutIds.EMPTY);
        refreshView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void onRefreshStart() {
                // do nothing
            }

            @Override
            public void onRefreshFinished() {
                // do nothing
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                // No request is made while keyword is empty, for example after the field was
                // cleared.
                if (!TextUtils.isEmpty(keyword)) {
                    ApiClient2.searchUsers(keyword, page, callback);
                }
            }

            @Override
            public List parseResponse(String[] info) {
                if (info == null || info.length == 0) {
                    return null;
                }
                // Only the first element of info is parsed, as a JSON array of users.
                return JSON.parseArray(info[0], SearchUserBean.class);
            }

            @Override
            public void onDataRefreshed(List data, int count) {
                // do nothing
            }

            @Override
            public void onDataLoaded(List data, int count) {
                // do nothing
            }

            @Override
            public BaseRecyclerAdapter createAdapter() {
                // The adapter is created lazily and then reused. Its listener is this activity, so
                // row taps reach onItemClick.
                if (searchAdapter == null) {
                    searchAdapter = new SearchAdapter(activity, 1004);
                    searchAdapter.setListener(SearchActivity.this);
                }
                return searchAdapter;
            }
        });
        handler = new SearchHandler(this);
        // Registers for FollowEvent; the matching unregister is in onDestroy.
        AppEventBus.getDefault().register(this);
    }

    /**
     * If the input manager or the input view is missing, the profile is not opened either.
     */
    public void openUserProfile(SearchUserBean item, int position) {
        if (inputMethodManager != null && searchInput != null) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            ActivityLauncher.openUserHome(activity, item.getId());
        }
    }

    /**
     * In initData only the clear button is wired to this listener. Setting null text fires
     * onTextChanged's empty branch, which resets keyword, clears the list and hides the button.
     */
    @Override
    public void onClick(View v) {
        if (searchInput != null) {
            searchInput.setText(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed and the handler is detached before the reference is dropped,
        // so a pending debounce cannot call performSearch on a destroyed activity.
        AppEventBus.getDefault().unregister(this);
        ApiClient2.cancelRequest("search");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.detach();
        }
        handler = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the adapter's rows are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (searchAdapter != null) {
            searchAdapter.updateFollow(event.getUserId(), event.isFollowed());
        }
    }

    @Override
    public void onItemClick(Object item, int position) {
        openUserProfile((SearchUserBean) item, position);
    }


    /**
     * Turns any queued message into a performSearch call; msg.what is ignored, and after detach no
     * search runs.
     */
    private static class SearchHandler extends Handler {

        private SearchActivity activity;

        public SearchHandler(SearchActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        public void detach() {
            activity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                activity.performSearch();
            }
        }
    }

}
