package com.alraro.support;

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
