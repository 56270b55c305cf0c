/*
 * Lists the user's third-party game balances and moves funds between the main balance and a chosen
 * game. initData wires the adapter's three row actions. Querying runs fetchBalance for one row.
 * Transfer in or out stores the row in selectedBalance and opens an amount prompt with type "0" or
 * "1". loadGameData fetches the game list and the main balance in parallel; it runs at start,
 * after a refresh tap and after a successful transfer. convertDialog holds whichever progress
 * dialog is current, and it is dismissed when the list request or the transfer finishes.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.ThirdGameBalanceBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.DialogUtil;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.ThirdGameAdapter;
import com.alraro.support.ToastUtil;

import java.util.Arrays;
import java.util.List;

public  class LineConversion extends BaseActivity {

    private RecyclerView listView;
    private ThirdGameAdapter adapter;
    /**
     * Spinner for single balance queries, created once in initData and reused.
     */
    private Dialog loadingDialog;

    private TextView balanceText;
    /**
     * Progress dialog for a refresh or a conversion; each use replaces it with a new dialog.
     */
    Dialog convertDialog;
    /**
     * Row the pending transfer applies to, set before each amount prompt opens.
     */
    ThirdGameBalanceBean selectedBalance;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityLineConversion;
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtil.createLoading(LineConversion.this);
        listView = (RecyclerView) findViewById(IdRes.gameList);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ThirdGameAdapter(this);
        listView.setAdapter(adapter);

        adapter.setListener(new ThirdGameAdapter.Listener() {
            @Override
            public void onQueryBalance(ThirdGameBalanceBean balance, TextView balanceTextView) {
                LineConversion.this.fetchBalance(balance, balanceTextView);
            }

            @Override
            public void onTransferIn(ThirdGameBalanceBean balance) {
                LineConversion.this.selectedBalance = balance;
                // Type "0" is sent for the transfer-in action and "1" for transfer-out.
                LineConversion.this.showConvertDialog("0");
            }

            @Override
            public void onTransferOut(ThirdGameBalanceBean balance) {
                LineConversion.this.selectedBalance = balance;
                LineConversion.this.showConvertDialog("1");
            }
        });
        findViewById(IdRes.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineConversion.this.finish();
            }
        });
        balanceText = (TextView) findViewById(IdRes.balanceText);
        findViewById(IdRes.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineConversion.this.showRefreshing();
            }
        });
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending transfer, balance and list requests by tag as the screen closes.
        ApiClient2.cancelRequest("GAME_TRANS");
        CommonHttpApi.cancelRequest("getBalance");
        CommonHttpApi.cancelRequest("GET_THIRD_BALANCE");
        CommonHttpApi.cancelRequest("GAME_BALANCE_LIST");
    }

    private void fetchBalance(ThirdGameBalanceBean balance, final TextView balanceTextView) {
        // Shown before the request and dismissed in onFinish rather than in onSuccess.
        loadingDialog.show();
        CommonHttpApi.getThirdBalance(balance.getBiaoshi(), balance.getType(), balance.getCode(), new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    // The balance is parsed as a decimal and shown in plain notation, keeping
                    // the digits as sent.
                    String thirdBalance = JSON.parseObject(info[0]).getBigDecimal("balance").toPlainString();
                    balanceTextView.setText(thirdBalance);
                    // Both the text view and the row's bean get the value, so the bean keeps the
                    // last queried balance.
                    balance.setBalance(thirdBalance);
                } else {
                    // A failure code shows the server message instead.
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LineConversion.this.loadingDialog.dismiss();
            }
        });
    }

    private void loadGameData() {
        CommonHttpApi.getGameBalanceList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    // Arrays.toString joins the element strings into "[a, b]" JSON array text for
                    // parseArray.
                    List data = JSON.parseArray(Arrays.toString(info), ThirdGameBalanceBean.class);
                    LineConversion.this.adapter.replaceItems(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh or conversion spinner if one was opened; the first load at
                // start has none.
                if (LineConversion.this.convertDialog != null) {
                    LineConversion.this.convertDialog.dismiss();
                }
            }
        });
        CommonHttpApi.getBalanceFull(new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                // The main balance is the second element, so an answer with fewer than two
                // elements leaves the text unchanged.
                if (code == 0 && info != null && info.length > 1) {
                    LineConversion.this.balanceText.setText(info[1]);
                }
            }
        });
    }

    private void showRefreshing() {
        // Each tap creates a new spinner, which stays until the list request finishes.
        convertDialog = DialogUtil.createLoadingWithMessage(this, "正在刷新");
        convertDialog.show();
        loadGameData();
    }

    private void showConvertDialog(final String transferType) {
        // Without a selected row there is no game to transfer into or out of.
        if (selectedBalance == null) {
            return;
        }
        DialogUtil.showInputDialog(this, "填写转化金额", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String amount) {
                // An empty amount leaves the input dialog open; otherwise the amount goes to the
                // server as typed.
                if (!TextUtils.isEmpty(amount)) {
                    dialog.dismiss();
                    convertDialog = DialogUtil.createLoadingWithMessage(LineConversion.this, "正在转化中");
                    convertDialog.show();
                    ApiClient2.transferBalance(amount, transferType, selectedBalance.getBiaoshi(), new ApiCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The transfer's spinner closes when it ends; on success loadGameData
                            // then refetches both the list and the main balance.
                            LineConversion.this.convertDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int code, String message, String[] info) {
                            if (code == 0) {
                                ToastUtil.show(ResourceUtil.getString(StringIds2.convertSuccess));
                                LineConversion.this.loadGameData();
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
                }
            }
        });
    }
}
