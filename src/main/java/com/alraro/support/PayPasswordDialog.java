/*
 * A dialog for setting or changing a six-character payment password. onCreate sizes the window,
 * binds the views and sets labels by modifyMode. Tapping the confirm view validates the three
 * inputs, shows a loading dialog and calls ApiClient2.setPayPassword. The submitting flag blocks a
 * second request until the callback, or a synchronous exception, clears it. On code 0 the dialog
 * closes and SuccessCallback then receives the new password; any other code, or a network error,
 * leaves the dialog open and shows a toast.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置/修改支付密码对话框
 * <p>
 * 修改模式下额外显示原支付密码输入行。
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

    public interface SuccessCallback {
        /**
         * @param newPassword 成功后的新支付密码
         */
        void onSuccess(String newPassword);
    }

    // 是否是修改模式
    private final boolean modifyMode;

    private TextView titleView;
    private LinearLayout oldPasswordLayout;
    private View oldPasswordDivider;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView submitButton;

    /**
     * Created in bindViews, so it is null until onCreate has run; dismiss checks for that.
     */
    private Dialog loadingDialog;
    private SuccessCallback successCallback;
    /**
     * True from the start of a request until it succeeds, fails or throws; while it is set,
     * confirm taps do nothing.
     */
    private boolean submitting;

    public PayPasswordDialog(Context context, boolean modifyMode) {
        super(context, StringIds5.stringId1);
        this.modifyMode = modifyMode;
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_pay_password);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // bindViews must run first, because refreshLabels uses the view fields it assigns.
        bindViews();
        refreshLabels();
    }

    private void bindViews() {
        titleView = findViewById(IdRes.tv_title);
        oldPasswordLayout = findViewById(IdRes.ll_old_password);
        oldPasswordDivider = findViewById(IdRes.v_old_password_line);
        oldPasswordInput = findViewById(IdRes.et_old_password);
        newPasswordInput = findViewById(IdRes.et_new_password);
        confirmPasswordInput = findViewById(IdRes.et_confirm_password);
        submitButton = findViewById(IdRes.tv_confirm);

        findViewById(IdRes.iv_close).setOnClickListener(this);
        submitButton.setOnClickListener(this);

        InputUtil.configure(oldPasswordInput);
        InputUtil.configure(newPasswordInput);
        InputUtil.configure(confirmPasswordInput);

        loadingDialog = DialogUtil.createLoadingDialog(getContext());
    }

    private void refreshLabels() {
        // Only the title, the old-password row and the button text differ between the two modes;
        // validation and the request are the same.
        if (modifyMode) {
            titleView.setText("修改支付密码");
            oldPasswordLayout.setVisibility(View.VISIBLE);
            oldPasswordDivider.setVisibility(View.VISIBLE);
            submitButton.setText("确认修改");
        } else {
            titleView.setText("设置支付密码");
            oldPasswordLayout.setVisibility(View.GONE);
            oldPasswordDivider.setVisibility(View.GONE);
            submitButton.setText("确认设置");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.iv_close) {
            dismiss();
        } else if (id == IdRes.tv_confirm) {
            submit2();
        }
    }

    private void submit2() {
        Logger3.log("PayPasswordDialog", "submit() called");
        if (!submitting) {
            // A failing check has already shown its own toast.
            if (!validateInputs()) {
                Logger3.log("PayPasswordDialog", "verify() failed");
                return;
            }

            submitting = true;
            Logger3.log("PayPasswordDialog", "showing loading dialog");
            loadingDialog.show();
            // The old password is read even in set mode, where its row is hidden, and it may be
            // empty; both values are trimmed as in validateInputs.
            String oldPassword = oldPasswordInput.getText().toString().trim();
            String newPassword = newPasswordInput.getText().toString().trim();

            Logger3.log("PayPasswordDialog", "calling setPayPassword API");
            try {
                ApiClient2.setPayPassword(oldPassword, newPassword, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] data) {
                        Logger3.log("PayPasswordDialog", "onSuccess: code=" + code + ", msg=" + msg);
                        submitting = false;
                        loadingDialog.dismiss();
                        if (code == 0) {
                            String tip;
                            // The tip depends on whether an old password was sent, not on
                            // modifyMode: a modify-mode submit with an empty old field shows the
                            // set message.
                            if (TextUtils.isEmpty(oldPassword)) {
                                tip = "支付密码设置成功";
                            } else {
                                tip = "支付密码修改成功";
                            }
                            ToastUtil.show(tip);

                            // The callback is read before dismiss and invoked after it, so the
                            // listener runs once the dialog is closed.
                            SuccessCallback callback = successCallback;
                            dismiss();

                            if (callback != null) {
                                callback.onSuccess(newPassword);
                            }
                        } else {
                            // A non-zero code shows the server's message and keeps the dialog open
                            // for another attempt.
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError() {
                        Logger3.log("PayPasswordDialog", "onError called");
                        submitting = false;
                        loadingDialog.dismiss();
                        ToastUtil.show("网络错误，请稍后重试");
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown by the call itself, restoring the same state as onError
                // so that a retry is possible.
                Logger3.log("PayPasswordDialog", "Exception: " + e.getMessage());
                submitting = false;
                loadingDialog.dismiss();
                ToastUtil.show("调用异常: " + e.getMessage());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast; every field is
     * trimmed first, so '123456 ' passes while '12345' fails.
     */
    private boolean validateInputs() {
        // 原密码可以为空，填写时必须为 6 位
        String oldPassword = oldPasswordInput.getText().toString().trim();
        // An empty old password passes even in modify mode; only a non-empty one must be exactly
        // six characters long.
        if (!TextUtils.isEmpty(oldPassword) && oldPassword.length() != 6) {
            ToastUtil.show("原支付密码必须为6位数字");
            return false;
        }

        String newPassword = newPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show("请输入新支付密码");
            return false;
        }
        if (newPassword.length() != 6) {
            ToastUtil.show("支付密码必须为6位数字");
            return false;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.show("请确认支付密码");
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show("两次输入的密码不一致");
            return false;
        }

        return true;
    }

    @Override
    public void dismiss() {
        // Runs on every close, including the close after a successful request, and also hides the
        // loading dialog if it is still showing.
        ApiClient2.cancel("setPayPassword");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.dismiss();
    }

    /** The me tab's name for setSuccessCallback. */
    public void setOnUpdatedListener(SuccessCallback listener) {
        setSuccessCallback(listener);
    }
}
