/*
 * Loads the money record pages, keeps the rows whose type matches the tab, and fills or extends
 * the list. start loads page 1; later show calls fetch the next page while the last reply was a
 * full page, and the loading flag drops calls made while a request is open.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.MoneyRecordBean;
import com.alraro.main.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

/**
 * A page of BillActivity: the user's income and expense details (User.details) of its tab's type
 * ("1" income, "0" expense; all when none is given), the first page when it starts, the next page
 * each time it is shown again after a full page.
 */
public class PageController extends PageLoader {

    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private View emptyView;
    private MoneyRecordAdapter adapter;
    /**
     * The next page to request; it moves past a page only once that page's reply has been handled.
     */
    private int page = 1;
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Null shows every record; otherwise only records whose getType equals it are shown.
     */
    private final String type;

    public PageController(Context context, ViewGroup parentView) {
        this(context, parentView, null);
    }

    public PageController(Context context, ViewGroup parentView, String type) {
        super(context, parentView);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bill_page;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        adapter = new MoneyRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void show() {
        // page > 1 means the first load has answered, so showing the tab before then starts no
        // second request.
        if (page > 1 && hasMore) {
            loadData();
        }
    }

    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Kept so the reply is handled as the page it asked for.
        final int requested = page;
        CommonHttpApi.getMoneyRecord(requested, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info holds one JSON object per record; Arrays.toString joins them as "[a, b]", a
                // JSON array Gson reads as the list. A non-zero code or an empty info counts as an
                // empty page.
                List<MoneyRecordBean> list = code == 0 && info != null && info.length > 0
                        ? new Gson().<List<MoneyRecordBean>>fromJson(Arrays.toString(info),
                                new TypeToken<List<MoneyRecordBean>>() { }.getType())
                        : java.util.Collections.<MoneyRecordBean>emptyList();
                List<MoneyRecordBean> shown = new java.util.ArrayList<>();
                for (MoneyRecordBean record : list) {
                    if (type == null || type.equals(record.getType())) {
                        shown.add(record);
                    }
                }
                // Page 1 replaces what the adapter holds; later pages are appended to it.
                if (requested == 1) {
                    adapter.replaceData(shown);
                } else {
                    adapter.appendData(shown);
                }
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // Measured on the unfiltered reply, so a full page of 20 keeps paging even if few
                // rows match the type, while a reply of 7 records stops further pages.
                hasMore = list.size() >= PAGE_SIZE;
                page = requested + 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The guard is cleared here, after the callback's own onFinish, not in onSuccess.
                loading = false;
            }
        });
    }
}
