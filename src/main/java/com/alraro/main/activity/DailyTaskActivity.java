/*
 * Loads the day's tasks once in initData and shows them in a vertical RecyclerView through
 * DailyTaskAdapter. The empty view is shown when nothing comes back. onDestroy cancels the load
 * and the claim request by their names.
 */
package com.alraro.main.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.live.bean.DailyTaskBean;
import com.alraro.main.R;
import com.alraro.support.ApiCallback;
import com.alraro.support.DailyTaskAdapter;
import com.alraro.support.LiveApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

/**
 * 每日任务：列出当天的任务与状态，可领取的任务在列表里直接领取（DailyTaskAdapter）。
 */
public class DailyTaskActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_task;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.daily_task_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LiveApi.getDailyTasks(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Arrays.toString joins the info strings as "[a, b]", which Gson reads as a JSON
                // list when each string is one task object. A nonzero code or a null or empty info
                // gives an empty list, so the empty view appears instead of an error.
                List<DailyTaskBean> tasks = code == 0 && info != null && info.length > 0
                        ? new Gson().<List<DailyTaskBean>>fromJson(Arrays.toString(info),
                                new TypeToken<List<DailyTaskBean>>() { }.getType())
                        : java.util.Collections.<DailyTaskBean>emptyList();
                // Each response sets a new adapter, replacing any earlier one.
                recyclerView.setAdapter(new DailyTaskAdapter(DailyTaskActivity.this, tasks));
                // The empty view and the list are switched on the same result, so only one of the
                // two stands for the current state.
                emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        LiveApi.cancel("getDailyTasks");
        LiveApi.cancel("claimDailyTask");
        super.onDestroy();
    }
}
