package com.alraro.support;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alraro.main.R;

/**
 * Tells the user the account may not log in: the ban reason (argument "tip") and the ban notice
 * (argument "uid", as the login screens fill it).
 */
public class LoginForbiddenDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_login_forbidden;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.dialogStyle;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dp(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) findViewById(R.id.forbidden_reason)).setText(args.getString("tip"));
            ((TextView) findViewById(R.id.forbidden_tip)).setText(args.getString("uid"));
        }
        findViewById(R.id.forbidden_ok).setOnClickListener(v -> dismissDialog());
    }
}

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

/**
 * The login was refused because the account is banned (code 1002): shows the ban reason ("tip") and the
 * ban notice the server sent with it (kept under "uid"), with one button that closes it.
 */
public class LoginForbiddenDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String reason = args.getString("tip");
        String notice = args.getString("uid");
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(reason)) {
            message.append(reason);
        }
        if (!TextUtils.isEmpty(notice)) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(notice);
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
