/*
 * Form for adding or editing a withdrawal account: the user enters an account and a network and
 * submits them. The mode comes from the "type" extra. In add mode, submit calls saveAccount. In
 * any other mode it first deletes the account named by the "cashAccountID" extra, and on success
 * switches to add mode and saves the new values. validateInput copies the trimmed inputs into the
 * account and network fields that saveAccount sends.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.DialogUtil;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;

/**
 * 描述:微信 运营账号管理（新增运营）
 */
public class BindWXAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView hintView;//提示
    private EditText networkEditText;//运营网络
    private EditText accountEditText;//输入运营账号
    private TextView titleView;//标题
    private TextView submitButton;//提交
    private Dialog loadingDialog;//加载中弹窗

    /**
     * Every mode check compares only against ADD_TYPE, so EDIT_TYPE, and the default 0 read when
     * the extra is missing, both take the delete-then-save path.
     */
    private final int ADD_TYPE = 1;//新增类型
    private final int EDIT_TYPE = 2;//编辑类型
    private int accountType = 1;//默认1 新增 2 编辑
    /**
     * Replaced in initViews by getStringExtra and read only by deleteAccount.
     */
    private String cashAccountId = "";//修改id
    private String network = "";//运营网络
    /**
     * Filled by validateInput just before each request, so they always match the form at submit
     * time.
     */
    private String account = "";//运营账号

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityBindWxAccount;
    }

    @Override
    protected void initData() {
        // Replaced in initViews once the mode has been read from the intent.
        setTitle(getString(StringIds2.addAccountTitle));
        initViews();
        setClickListener();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener.
        if (view.getId() == IdRes.btnConfirm) {
            if (accountType == ADD_TYPE) {
                saveAccount();
            }else{
                deleteAccount();
            }
        }
    }


    /**
     * 提币页面跳转
     *
     * @param context 上下文
     */
    public static void start(Context context, int type, String cashAccountID) {
        // The extra keys must match the ones initViews reads.
        Intent starter = new Intent(context, BindWXAccountActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("cashAccountID", cashAccountID);
        context.startActivity(starter);
    }

    /**
     * 点击事件监听
     */
    private void setClickListener() {
        submitButton.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initViews() {
        accountEditText = findViewById(IdRes.accountInput);
        accountEditText.setHint(getString(StringIds2.accountInputHint));

        titleView = findViewById(IdRes.tvAccountTitle);
        // These setText calls take string resource ids, which the view resolves to text.
        titleView.setText(StringIds2.accountTitle);

        hintView = findViewById(IdRes.tvAccountHint);
        hintView.setText(StringIds2.accountHintText);

        networkEditText = findViewById(IdRes.networkInput);
        // Prefilled with a fixed default the user may change; a blank value is rejected by
        // validateInput.
        networkEditText.setText("trc20");

        submitButton = findViewById(IdRes.btnConfirm);
        loadingDialog = DialogUtil.loadingDialog(this);

        //获取绑定账号id
        Intent intent = getIntent();
        // A missing extra yields 0, which the checks below treat as edit mode.
        accountType = intent.getIntExtra("type", 0);
        cashAccountId = intent.getStringExtra("cashAccountID");

        if (accountType == ADD_TYPE) {
            setTitle(getString(StringIds2.addAccountTitle));
            submitButton.setText(getString(StringIds2.confirmAdd));
        } else {
            setTitle(getString(StringIds2.editAccountTitle));
            submitButton.setText(getString(StringIds2.confirmEdit));
        }
    }

    /**
     * 保存绑定账号
     */
    private void saveAccount() {
        //验证输入
        if (!validateInput()) return;

        //新增时显示弹窗
        if (accountType == ADD_TYPE) {
            // In the edit flow the dialog is already showing from deleteAccount.
            loadingDialog.show();
        }

        // onFinish dismisses the dialog whatever the outcome. Only a successful add closes the
        // screen, so after a failed one the form stays open to try again.
        ApiClient2.addCashAccount(this.account, this.network, "", 2, new ApiCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int status, String message, String[] objects) {
                // Success needs status 0 and at least one returned object; anything else shows the
                // server message and keeps the form.
                if (status == 0 && objects.length > 0) {
                    ToastUtil.show(getString(StringIds2.bindSuccess));
                    finish();
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * 删除原绑定账号后重新保存
     */
    private void deleteAccount() {
        //验证输入
        if (!validateInput()) return;

        //显示弹窗
        loadingDialog.show();

        // On success, saveAccount validates the inputs again and the dialog stays up across both
        // calls; the form is then in add mode, so a retry after a failed add does not delete
        // again. On failure, only the dialog is closed and the screen stays open.
        ApiClient2.deleteCashAccount(cashAccountId, new ApiCallback() {
            @Override
            public void onSuccess(int status, String message, String[] objects) {
                if (status == 0) {
                    accountType = ADD_TYPE;
                    saveAccount();
                } else {
                    ToastUtil.show(message);
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取并校验输入信息
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {

        //账号
        if (TextUtils.isEmpty(account = accountEditText.getText().toString().trim())) {
            // The account is checked before the network, so when both are blank only this tip
            // appears.
            ToastUtil.show(getString(StringIds2.accountEmptyTip));
            return false;
        }

        //运营
        if (TextUtils.isEmpty(network = networkEditText.getText().toString().trim())) {
            ToastUtil.show(getString(StringIds2.networkEmptyTip));
            return false;
        }

        // Both fields now hold trimmed, non-empty text.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the add and delete requests by tag before the base class tears down.
        ApiClient2.cancel("addCashAccount");
        ApiClient2.cancel("deleteCashAccount");
        super.onDestroy();
    }
}
