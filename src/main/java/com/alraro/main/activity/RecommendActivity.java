/*
 * Shows recommended users in a three-column grid and lets the user follow a selection of them
 * before moving on to the main screen. initData reads the firstLogin flag, wires the submit and
 * skip buttons, and requests the list. The adapter is built from the first successful, non-empty
 * response. Submitting with no list or no selection, skipping, and pressing back all go straight
 * to goToMain. goToMain passes firstLogin on to MainActivity and closes this screen.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.main.bean.RecommendBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.LayoutIds;
import com.alraro.support.RecommendAdapter;
import com.alraro.support.ViewIds;

import java.util.Arrays;
import java.util.List;

public class RecommendActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private boolean firstLogin;

    @Override
    protected int getLayoutId() {
        return LayoutIds.RECOMMEND;
    }

    /**
     * The extra key "firstLogin" must match the key read back in initData, or the flag silently
     * defaults to false.
     */
    public static void start(Context context, boolean firstLogin){
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("firstLogin", firstLogin);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        firstLogin = getIntent().getBooleanExtra("firstLogin", false);

        findViewById(ViewIds.SUBMIT_BUTTON).setOnClickListener(this);
        findViewById(ViewIds.SKIP_BUTTON).setOnClickListener(this);
        recyclerView = findViewById(ViewIds.RECOMMEND_LIST);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        ApiClient2.getRecommendList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code == 0 && info !=null && info.length >0){
                    // Arrays.toString joins the elements as "[a, b]", so two JSON object strings
                    // {"id":1} and {"id":2} become the one JSON array text [{"id":1}, {"id":2}]
                    // that parseArray expects.
                    List<RecommendBean> list = JSON.parseArray(Arrays.toString(info),RecommendBean.class);
                    // The adapter is created only once, so any later successful response leaves
                    // the grid unchanged.
                    if(adapter == null){
                        adapter = new RecommendAdapter(activity,list);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void submitFollow() {
        // No list has loaded yet, so there is nothing to follow and the screen behaves like skip.
        if(adapter == null){
            goToMain();
            return;
        }

        String userIdList = adapter.getSelectedIds();
        if (TextUtils.isEmpty(userIdList)) {
            goToMain();
            return;
        }
        ApiClient2.followRecommend(userIdList, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code moves on; any other code leaves the screen open so the user can
                // submit again or skip.
                if (code == 0) {
                    goToMain();
                }
            }
        });
    }

    private void goToMain() {
        MainActivity.launchWithLogin(activity, firstLogin);
        finish();
    }

    /**
     * Back never just closes this screen; it always continues to the main screen like skip.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.SUBMIT_BUTTON) {
            submitFollow();
        } else if (id == ViewIds.SKIP_BUTTON) {
            goToMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests under these tags are cancelled before the activity is torn down.
        ApiClient2.cancelRequest("getRecommend");
        ApiClient2.cancelRequest("recommendFollow");
        super.onDestroy();
    }
}
