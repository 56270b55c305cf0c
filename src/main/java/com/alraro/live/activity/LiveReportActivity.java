/*
 * Lets the user report another user. It loads the list of report reasons from the server into a
 * LiveReportAdapter, and the adapter calls onSubmit with the chosen reason and any typed text.
 * onSubmit sends the report for the target uid passed to forward, and reportCallback closes the
 * screen on success. A KeyboardHelper moves the list up while the soft keyboard is open. release
 * cancels both network requests and detaches the helper and the adapter listener; it runs on back
 * press and on destroy.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.live.bean.LiveReportBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.KeyboardHelper;
import com.alraro.support.ItemLayoutIds;
import com.alraro.support.LiveApi;
import com.alraro.support.LiveReportAdapter;
import com.alraro.support.ResourceIds;
import com.alraro.support.ResourceIds2;
import com.alraro.support.ResourceUtil;
import com.alraro.support.ToastUtil;

import java.util.Arrays;
import java.util.List;

//举报
public class LiveReportActivity extends BaseActivity implements LiveReportAdapter.OnReportSubmitListener, KeyboardHelper.KeyboardListener {

    private RecyclerView recyclerView;
    private LiveReportAdapter adapter;
    private KeyboardHelper presenter;
    private String toUid;
    /**
     * Shared by every submission. Code 0 shows the success toast and leaves the screen; any other
     * code shows the server's message.
     */
    private ApiCallback reportCallback = new ApiCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                ToastUtil.show(ResourceIds.reportSuccessToast);
                onBackPressed();
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.activity_live_report;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(ResourceIds.reportTitle));
        toUid = getIntent().getStringExtra("toUid");
        recyclerView = findViewById(ResourceIds2.live_report_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // 处理键盘顶起 RecyclerView 的问题
        presenter = new KeyboardHelper(recyclerView, this);
        LiveApi.getReportList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Arrays.toString wraps the elements in brackets and joins them with ", ", so
                    // each info entry must be one JSON object for the joined text to parse as an
                    // array.
                    List<LiveReportBean> list = JSON.parseArray(Arrays.toString(info), LiveReportBean.class);
                    // The adapter exists only after a code 0 reply. Until then,
                    // onKeyboardHeightChanged skips the scroll.
                    adapter = new LiveReportAdapter(activity, list);
                    adapter.setListener(LiveReportActivity.this);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // 列表顶起
        if (recyclerView != null) {
            // Shifts the list up by the keyboard height, for example -600 for a 600 pixel
            // keyboard, and back to 0 when it closes. While the keyboard is open, the list scrolls
            // to its last item.
            recyclerView.setTranslationY(-height);
            if (height > 0 && adapter != null) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs before super, so requests and listeners are dropped before the activity finishes.
        // onDestroy calls release again and then finds the helper and the adapter already null.
        release();
        super.onBackPressed();
    }

    private void release() {
        LiveApi.cancelRequest("getLiveReportList");
        LiveApi.cancelRequest("setReport");
        if (presenter != null) {
            presenter.stop();
        }
        presenter = null;
        if (adapter != null) {
            adapter.setListener(null);
        }
        adapter = null;
    }

    @Override
    public void onSubmit(LiveReportBean bean, String content) {
        // Without a target uid, the submission is dropped without any message.
        if (TextUtils.isEmpty(toUid)) {
            return;
        }
        if (bean != null) {
            String reason = bean.getName();
            if (!TextUtils.isEmpty(content)) {
                // The reason sent is the item name, plus a space and the typed text when there is
                // any; for example, name Spam and text ads give "Spam ads".
                reason += " " + content;
            }
            LiveApi.submitReport(toUid, reason, reportCallback);
        } else {
            ToastUtil.show(ResourceIds.selectReasonToast);
        }
    }


    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, LiveReportActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }
}
