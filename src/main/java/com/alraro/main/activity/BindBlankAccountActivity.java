/*
 * Form that binds a cash account with a remark through ApiClient2.addCashAccount, passing 3 as the
 * account kind. The intent's "type" extra picks the mode. 1 submits directly; any other value
 * first deletes the account named by "cashAccountID", then, once that succeeds, resubmits as an
 * add. validateInput copies the two required trimmed texts into name and account before either
 * request is sent. The remark is optional and is read only at submit time. A shared loading dialog
 * spans the requests, and pending requests are cancelled by tag on destroy.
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
import com.alraro.support.LayoutIds;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;
import com.alraro.support.ViewIds;

public class BindBlankAccountActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit, remarkEdit, accountEdit;
    private TextView submitButton;
    // type
    private int accountType = 1;
    private final int addType = 1;
    private final int editType = 2;

    private String cashAccountId = "";
    private String account = "";
    private String name = "";
    private Dialog progressDialog;

    /**
     * type 1 opens the add form; any other value opens the edit form, which relies on
     * cashAccountId for the delete step.
     */
    public static void start(Context context, int type, String cashAccountId) {
        Intent intent = new Intent(context, BindBlankAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cashAccountID", cashAccountId);
        context.startActivity(intent);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tvSubmit) {
            if (accountType == addType) {
                submitAccount();
            } else {
                deleteAccount();
            }
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // nameEdit reads the etAccount view and accountEdit reads etName. validateInput shows
        // accountEmptyHint for the first and nameEmptyHint for the second, which matches these
        // view ids.
        nameEdit = (EditText) findViewById(ViewIds.etAccount);
        remarkEdit = (EditText) findViewById(ViewIds.etRemark);
        accountEdit = (EditText) findViewById(ViewIds.etName);
        submitButton = (TextView) findViewById(ViewIds.tvSubmit);

        progressDialog = DialogUtil.createLoadingDialog(this);

        // Runs after initData has already set the add title, so edit mode replaces that title
        // here.
        accountType = getIntent().getIntExtra("type", 0);
        cashAccountId = getIntent().getStringExtra("cashAccountID");

        if (accountType == addType) {
            setTitle(getString(StringIds2.addAccountTitle));
            submitButton.setText(getString(StringIds2.addAccountAction));
        } else {
            setTitle(getString(StringIds2.editAccountTitle));
            submitButton.setText(getString(StringIds2.editAccountAction));
        }
    }

    /**
     * 验证输入
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // The first field is checked before the second, so when both are empty only the first hint
        // appears. A field holding only spaces counts as empty after trim.
        name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(StringIds2.accountEmptyHint));
            return false;
        }

        account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(getString(StringIds2.nameEmptyHint));
            return false;
        }
        return true;
    }

    private void deleteAccount() {
        if (!validateInput()) {
            return;
        }
        progressDialog.show();
        ApiClient2.deleteCashAccount(cashAccountId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String message, String[] result) {
                // The re-add validates again and keeps the dialog up; the form is then in add
                // mode, so a retry after a failed add does not delete again. On failure no add
                // follows, so the dialog is dismissed here.
                if (code == 0) {
                    // 删除成功后重新添加
                    accountType = addType;
                    submitAccount();
                } else {
                    ToastUtil.show(message);
                    progressDialog.dismiss();
                }
            }

        });
    }

    private void submitAccount() {
        if (!validateInput()) {
            return;
        }
        if (accountType == addType) {
            progressDialog.show();
        }

        // Unlike the other two fields, the remark is not validated, so an empty remark is sent as
        // "".
        String remark = remarkEdit.getText().toString().trim();
        if(TextUtils.isEmpty(remark)){
            remark = "";
        }

        progressDialog.show();
        // Sends the first field, the second field, the remark and 3, in that order. onFinish
        // dismisses the dialog after the base class's onFinish runs.
        ApiClient2.addCashAccount(name, account, remark, 3, new ApiCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String message, String[] result) {
                // Success needs both code 0 and a non-empty result array. Any other reply shows
                // the server message and keeps the form open.
                if (code == 0 && result.length > 0) {
                    ToastUtil.show(getString(StringIds2.bindSuccess));
                    finish();
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityBindBlankAccount;
    }

    @Override
    protected void initData() {
        // Sets the add title first; initViews replaces it when the intent asks for edit mode.
        // initViews must run before bindListeners, because submitButton is only looked up there.
        setTitle(getString(StringIds2.addAccountTitle));
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending add and delete requests by tag before the activity goes away, so their
        // callbacks do not touch the dialog or finish the activity afterwards.
        ApiClient2.cancel("addCashAccount");
        ApiClient2.cancel("deleteCashAccount");
        super.onDestroy();
    }
}
