/*
 * Password change form with old, new and confirm fields. A shared TextWatcher enables the submit
 * button only while all three are non-empty. The button click sends the trimmed values to
 * Dispatcher.modifyPassword. Success shows the "msg" from the first response string and closes the
 * screen; other codes show the server message. onDestroy cancels the request tagged "modifyPwd".
 */
package com.alraro.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ApiCallback;
import com.alraro.support.Dispatcher;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private View submitButton;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    private void submitChange() {
        // All three values are trimmed and sent; the server response decides whether they are
        // valid.
        Dispatcher.modifyPassword(oldPasswordEdit.getText().toString().trim(),
                newPasswordEdit.getText().toString().trim(),
                confirmPasswordEdit.getText().toString().trim(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Reads "msg" from info[0].
                            String tip = JSON.parseObject(info[0]).getString("msg");
                            ToastUtil.show(tip);
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_pwd;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.modify_pwd));
        oldPasswordEdit = findViewById(IdRes.edit_old_pwd);
        newPasswordEdit = findViewById(IdRes.edit_new_pwd);
        confirmPasswordEdit = findViewById(IdRes.edit_confirm_pwd);
        submitButton = findViewById(IdRes.btn_confirm);
        submitButton.setOnClickListener(this);
        // One watcher serves all three fields, so any edit re-checks them together.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldPwd = oldPasswordEdit.getText().toString();
                String newPwd = newPasswordEdit.getText().toString();
                String confirmPwd = confirmPasswordEdit.getText().toString();
                // Checks untrimmed text, so any character, including spaces, counts as filled.
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View view) {
        submitChange();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged "modifyPwd" when the screen is destroyed.
        Dispatcher.cancelRequest("modifyPwd");
        super.onDestroy();
    }
}
