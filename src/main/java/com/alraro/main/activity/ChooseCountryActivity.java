/*
 * Shows a pickable list of countries grouped under index titles, with a side index bar for jumping
 * and a search box that queries the server. On start it requests the full grouped list once and
 * flattens it into one list. While flattening it records where each group begins, then passes the
 * list to the index bar, the section decoration and the main adapter. Typing schedules a search
 * 500 ms after the last change, and the search key searches at once; both first cancel any pending
 * "getCountryCode" request. Results appear in a separate refresh view that is shown only while a
 * keyword is set. Tapping a row in either list returns that country to the caller as the activity
 * result.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.common.custom.SideIndexBar;
import com.alraro.main.bean.ChooseCountryBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.CountryAdapter;
import com.alraro.support.CountryListAdapter;
import com.alraro.support.GameItemContext;
import com.alraro.support.HttpUtil;
import com.alraro.support.Layouts;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;
import com.alraro.support.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择国家
 */
public class ChooseCountryActivity extends BaseActivity implements View.OnClickListener, GameItemContext {
    private RecyclerView recyclerView;
    private SideIndexBar indexBar;
    /**
     * Filled only by the initial load; key is the index bar's section index, value the flat
     * adapter position of that section's first country.
     */
    private SparseIntArray sectionPositions;//字母对应的位置
    private LinearLayoutManager layoutManager;
    private CountryAdapter countryAdapter;

    private EditText searchInput;
    private View clearButton;
    private CommonRefreshView refreshView;
    /**
     * Posts the debounced search; it is emptied and detached in onDestroy.
     */
    private WeakHandler searchHandler;
    /**
     * Last submitted search text, or null once the box is emptied; loadData sends no request while
     * it is empty.
     */
    private String keyword;
    /**
     * Adapter over the full list; refreshAdapter is created lazily by getAdapter and holds search
     * results only.
     */
    private CountryListAdapter listAdapter;
    private CountryListAdapter refreshAdapter;
    private InputMethodManager inputMethodManager;

    @Override
    protected int getLayoutId() {
        return Layouts.activity_choose_country;
    }

    @Override
    protected void initData() {
        sectionPositions = new SparseIntArray();
        indexBar = findViewById(ViewIds.index_bar);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        indexBar.setActionListener(new SideIndexBar.ActionListener() {
            @Override
            public void onIndexSelected(int position) {
                // SparseIntArray.get returns 0 for a missing key, so an index with no recorded
                // section scrolls to the top.
                int value = sectionPositions.get(position);
                if (layoutManager != null) {
                    // Offset 0 puts the section's first country at the top edge rather than just
                    // making it visible somewhere.
                    layoutManager.scrollToPositionWithOffset(value, 0);
                }
            }
        });

        countryAdapter = new CountryAdapter(activity);
        // The adapter reports the section now in view so the bar's highlight follows manual
        // scrolling as well as taps.
        countryAdapter.setOnSectionChangeListener(new CountryAdapter.OnSectionChangeListener() {
            @Override
            public void onSectionChanged(String s) {
                if (indexBar != null) {
                    indexBar.setSelectionIndex(s);
                }
            }
        });
        countryAdapter.setOffset(0);
        // countryAdapter acts as an item decoration, not the list adapter; it gets the same data
        // list as listAdapter, so its section positions match the rows.
        recyclerView.addItemDecoration(countryAdapter);

        searchHandler = new WeakHandler(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton = findViewById(ViewIds.btn_clear);
        clearButton.setOnClickListener(this);
        searchInput = findViewById(ViewIds.edit);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; other editor actions return false so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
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
                // Every edit cancels the in-flight request and any queued search. For example,
                // typing "f" then "r" within 500 ms queues a search, removes it, and queues a new
                // one, so only "fr" is searched.
                HttpUtil.cancel("getCountryCode");
                if (searchHandler != null) {
                    searchHandler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (searchHandler != null) {
                        searchHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    if (clearButton != null) {
                        if (clearButton.getVisibility() != View.VISIBLE) {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An emptied box resets all search state: no keyword for later refreshes, old
                    // results cleared, and both the clear button and the results view hidden.
                    keyword = null;
                    if (refreshAdapter != null) {
                        refreshAdapter.clearItems();
                    }
                    if (clearButton != null) {
                        if (clearButton.getVisibility() == View.VISIBLE) {
                            clearButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (refreshView.getVisibility() == View.VISIBLE) {
                        refreshView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refreshView = findViewById(ViewIds.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int p, ApiCallback apiCallback) {
                // With no keyword no request is made and apiCallback is never called.
                if (!TextUtils.isEmpty(keyword)) {
                    HttpUtil.getCountryCode(keyword, apiCallback);
                }
            }

            @Override
            public List processData(String[] info) {
                // Arrays.toString wraps the strings in brackets joined by ", ", so strings that
                // are JSON objects become one JSON array text parsed into beans.
                return JSON.parseArray(Arrays.toString(info), ChooseCountryBean.class);
            }

            @Override
            public void onRefreshSuccess(List list, int dataCount) {
            }

            @Override
            public void onLoadMoreSuccess(List list, int dataCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreFailure() {
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // Built once and reused for every search; it gets the same listener, so picking a
                // search result also finishes the screen.
                if (refreshAdapter == null) {
                    refreshAdapter = new CountryListAdapter(activity);
                    refreshAdapter.setListener(ChooseCountryActivity.this);
                }
                return refreshAdapter;
            }
        });
        // A null keyword requests the full grouped list. Only code 0 is handled; any other code
        // leaves the list, index bar and sections empty.
        HttpUtil.getCountryCode(null, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONArray array = (JSONArray) JSON.parse(Arrays.toString(info));
                    List<String> sections = new ArrayList<>();
                    List<ChooseCountryBean> data = new ArrayList<>();
                    for (int i = 0, size = array.size(); i < size; i++) {
                        // Key is the section's index on the index bar, value is the flat position of
                        // its first country; groups of 3 and 2 give 0→0 and 1→3. Empty groups
                        // get no key and add no section title.
                        JSONObject obj = array.getJSONObject(i);
                        String title = obj.getString("title");
                        JSONArray countries = obj.getJSONArray("lists");
                        if (countries.size() > 0) {
                            sectionPositions.put(sections.size(), data.size());
                            sections.add(title);
                        }
                        for (int j = 0, count = countries.size(); j < count; j++) {
                            ChooseCountryBean bean = JSON.parseObject(countries.getString(j), ChooseCountryBean.class);
                            // Each country carries the title of the group it came from.
                            bean.setIndex(title);
                            data.add(bean);
                        }
                    }
                    if (indexBar != null) {
                        indexBar.setData(sections);
                    }
                    if (countryAdapter != null) {
                        countryAdapter.setData(data);
                    }
                    if (recyclerView != null) {
                        // Built over the same data list handed to countryAdapter, so decoration
                        // and rows index the same items.
                        listAdapter = new CountryListAdapter(activity, data);
                        listAdapter.setListener(ChooseCountryActivity.this);
                        recyclerView.setAdapter(listAdapter);
                    }
                }
            }
        });
    }

    private void startSearch() {
        // Trimming makes whitespace-only input count as empty, which only shows a toast and sends
        // nothing.
        String content = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(StringIds2.search_empty);
            return;
        }
        // Cancels the same way the text watcher does, so a pressed search key and a queued
        // debounced search cannot both run.
        HttpUtil.cancel("getCountryCode");
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        keyword = content;
        if (refreshView != null) {
            if (refreshView.getVisibility() != View.VISIBLE) {
                refreshView.setVisibility(View.VISIBLE);
            }
            // keyword must be set before this refresh because the helper's loadData reads it.
            refreshView.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        //清除
        if (searchInput != null) {
            // Setting null text fires onTextChanged with empty text, which resets the keyword and
            // hides the results.
            searchInput.setText(null);
        }
    }

    /**
     * position is not used. The keyboard is hidden before finishing, and the extras carry the tel
     * under "toName" and the name under "toTitle".
     */
    public void finishWithCountry(ChooseCountryBean bean, int position) {
        if (inputMethodManager != null) {
            if (searchInput != null) {
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("toName", bean.getTel());
        intent.putExtra("toTitle", bean.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(Object bean, int position) {
        finishWithCountry((ChooseCountryBean) bean, position);
    }

    @Override
    public void onDestroy() {
        // Cancels the request and drops queued messages so no search starts after destroy; detach
        // turns any message already being handled into a no-op.
        HttpUtil.cancel("getCountryCode");
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.detach();
        }
        super.onDestroy();
    }

    /**
     * Any message it handles, whatever its what, calls startSearch on the attached activity.
     */
    private static class WeakHandler extends Handler {

        private ChooseCountryActivity activity;

        public WeakHandler(ChooseCountryActivity activity) {
            // Keeps the activity until detach clears it.
            this.activity = new WeakReference<>(activity).get();
        }

        public void detach() {
            activity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                activity.startSearch();
            }
        }
    }
}
