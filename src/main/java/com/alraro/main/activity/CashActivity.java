/*
 * Lists the user's withdrawal accounts. From here the user can return one to the caller, delete
 * one after confirming, or open a popup to add one. initData sets up the RecyclerView with a
 * CashAccountAdapter and registers this activity as its listener for row selection and deletion,
 * then loadData fetches the list and switches the empty view on or off. Selecting a row sets
 * RESULT_OK with the account's details and finishes.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.main.bean.CashAccountBean;
import com.alraro.support.AddAccountPopup;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.CashAccountAdapter;
import com.alraro.support.DialogUtil;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:【提币】现金账号列表
 */
public class CashActivity extends BaseActivity implements View.OnClickListener, CashAccountAdapter.AccountActionListener {
    private RecyclerView recyclerView;
    private CashAccountAdapter adapter;// 账户列表适配器
    private String cashAccountId;// 现金账户ID
    private AddAccountPopup addAccountPopup;
    private View emptyView;// 空视图

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityCash;
    }

    @Override
    protected void initData() {
        // 获取现金账户ID传递的数据
        cashAccountId = getIntent().getStringExtra("cashAccountID");
        // A missing extra becomes "", so the adapter always receives a non-null id.
        if (cashAccountId == null) {
            cashAccountId = "";
        }
        // 设置添加账户按钮的点击事件
        findViewById(IdRes.btnAdd).setOnClickListener(this);
        emptyView = findViewById(IdRes.emptyView);
        recyclerView = findViewById(IdRes.recyclerView);// 初始化 RecyclerView
        recyclerView.setHasFixedSize(true);// 设置 RecyclerView 的固定大小
        // 设置 RecyclerView 的布局管理器，使用线性布局管理器，垂直方向
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // 初始化适配器
        adapter = new CashAccountAdapter(activity, cashAccountId);
        // Routes the adapter's row actions to onAccountSelected and onAccountDelete.
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        // 加载数据
        loadData();
    }

    // 加载用户账户列表数据的方法
    public void loadData() {
        ApiClient2.getUserAccountList(new ApiCallback() {
            @Override
            public void onSuccess(int status, String message, String[] objects) {
                if (status == 0) {
                    // Arrays.toString joins the element strings as "[a, b]", so JSON object
                    // strings such as {"id":1} and {"id":2} become one JSON array text; an empty
                    // array becomes "[]" and parses to an empty list.
                    List<CashAccountBean> list = JSON.parseArray(Arrays.toString(objects), CashAccountBean.class);
                    // A non-zero status changes nothing and shows no message.
                    if (list.size() > 0) {
                        if(emptyView.getVisibility() == View.VISIBLE){
                            // INVISIBLE hides the empty view but keeps its layout space.
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                        // The adapter's list is replaced only when rows arrive; an empty response
                        // just shows the empty view.
                        adapter.setList(list);
                    }else{
                        if(emptyView.getVisibility() != View.VISIBLE){
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void showAddPopup() {
        // Created on first use and reused for later shows.
        if (addAccountPopup == null) {
            addAccountPopup = new AddAccountPopup(activity, (ViewGroup) findViewById(IdRes.rootLayout));
        }
        addAccountPopup.show();
    }

    @Override
    public void onBackPressed() {
        //addAccountPopup 不为空并，显示状态关闭addAccountPopup
        if(addAccountPopup != null && addAccountPopup.isShowing()){
            addAccountPopup.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.btnAdd) {
            showAddPopup();// 弹窗进行添加
        }
    }

    @Override
    protected void onDestroy() {
        ApiClient2.cancel("GetUserAccountList");
        ApiClient2.cancel("addCashAccount");
        ApiClient2.cancel("deleteCashAccount");
        super.onDestroy();
    }

    /**
     * Reached through the adapter listener; the result only reaches a caller that started this
     * screen for a result.
     */
    @Override
    public void onAccountSelected(CashAccountBean accountBean, int position) {
        // 创建一个 Intent 对象，用于传递数据
        Intent intent = new Intent();
        // 将所选账户的 ID 传递给 Intent
        intent.putExtra("cashAccountID", accountBean.getId());
        // 将所选账户的账户号码传递给 Intent
        intent.putExtra("cashAccount", accountBean.getAccount());
        // 将所选账户的账户类型传递给 Intent，并转换为字符串类型
        intent.putExtra("cashAccountType", String.valueOf(accountBean.getType()));
        // 将所选账户的用户名传递给 Intent
        intent.putExtra("cashAccountName", accountBean.getUserName());
        // 设置 Activity 的返回结果，将数据传递回之前的 Activity
        setResult(RESULT_OK, intent);
        // 关闭当前 Activity
        finish();
    }


    @Override
    public void onAccountDelete(CashAccountBean bean, int position) {
        // The delete request is sent only after the user confirms in this dialog.
        DialogUtil.showConfirmDialog(activity, ResourceUtil.getString(StringIds2.deleteAccountConfirm), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirmClick(Dialog dialog, String title) {
                ApiClient2.deleteCashAccount(bean.getId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int status, String message, String[] objects) {
                        if(status == 0){
                            if(adapter != null) {
                                // Uses the position captured when the delete was requested, then
                                // shows the empty view if that was the last row.
                                adapter.removeItem(position);
                                if (adapter.getItemCount() == 0) {
                                    if(emptyView.getVisibility() != View.VISIBLE){
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // The server message is shown on success and on failure alike.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
