/*
 * Lists withdrawal methods fetched from ApiClient2 and opens the amount screen for the one tapped.
 * initData shows a cached notice, binds a WithdrawalWayAdapter created with this activity as its
 * GameItemContext, and fills the adapter once the list request succeeds. onItemClick forwards the
 * tapped value to openWithdrawalMoney, and onDestroy cancels the pending list request.
 */
package com.alraro.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.main.bean.WithdrawalWayBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.Constants2;
import com.alraro.support.GameItemContext;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.RequestTags;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.WithdrawalWayAdapter;

import java.util.Arrays;
import java.util.List;

public class WithdrawalActivity extends BaseActivity implements GameItemContext {
    private TextView noticeView;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_withdrawal;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.withdrawal));
        RecyclerView recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);
        TextView textView = (TextView) findViewById(IdRes.notice);
        this.noticeView = textView;
        // Focus goes to the notice view when the screen opens.
        textView.requestFocus();
        WithdrawalWayAdapter withdrawalWayAdapter = new WithdrawalWayAdapter(this);
        recyclerView.setAdapter(withdrawalWayAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The notice text comes from the cache under the key withdrawalNotice.
        this.noticeView.setText(CacheManager2.getInstance().getString("withdrawalNotice"));
        ApiClient2.getWithdrawalWayList(new ApiCallback() {
            @Override
            public void onSuccess(int i, String str, String[] strArr) {
                // Only code 0 with at least one item fills the list; otherwise the adapter keeps
                // whatever it started with.
                if (i == 0 && strArr.length > 0) {
                    // The items are JSON objects, so joining them gives a JSON array
                    List list = JSON.parseArray(Arrays.toString(strArr), WithdrawalWayBean.class);
                    withdrawalWayAdapter.setList(list);
                }
            }
        });
        findViewById(IdRes.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link button opens the fixed withdrawal web page in the in-app web view.
                WebViewActivity.forward(WithdrawalActivity.this.activity, Constants2.WITHDRAWAL_WEB_URL);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiClient2.cancel(RequestTags.WITHDRAWAL_WAY_LIST);
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object obj, int i) {
        // obj must be a String, since any other type fails the cast.
        openWithdrawalMoney((String) obj, i);
    }

    public void openWithdrawalMoney(String str, int i) {
        // Only "1", "2" and "3" open the amount screen, passing the matching number; any other
        // value does nothing.
        switch (str) {
            case "1":
                WithdrawalMoneyActivity.launch(this, 1);
                return;
            case "2":
                WithdrawalMoneyActivity.launch(this, 2);
                return;
            case "3":
                WithdrawalMoneyActivity.launch(this, 3);
                return;
            default:
                return;
        }
    }
}
