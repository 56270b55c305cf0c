/*
 * Builds a dialog with a numeric password field, sends the entered text with the session's uid and
 * token, and calls the listener only on reply code 0. The positive button's built-in handling is
 * replaced after show, so tapping OK does not close the dialog by itself.
 */
package com.alraro.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the pay password before a withdrawal and checks it with the server (User.verifyPayPassword, tag
 * "verifyPayPassword"); only a password the server accepts reaches the listener. A refusal shows the server's
 * message and leaves the prompt open.
 */
public final class PasswordVerifier {

    public interface Listener {
        void onSuccess(String password);
    }

    private PasswordVerifier() {
    }

    public static void verify(Activity activity, final Listener listener) {
        final EditText input = new EditText(activity);
        // Number class with the password variation: digits only, shown masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The positive button gets a null listener here and its real handler below.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("请输入支付密码")
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dialog has to be shown before getButton returns its button; the handler set on it
        // replaces the built-in one that would dismiss the dialog on every tap.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String password = input.getText().toString().trim();
                // A blank entry, spaces included since the text is trimmed, only shows a toast and
                // sends no request.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入支付密码");
                    return;
                }
                ApiClient.getInstance().postRequest("User.verifyPayPassword", "verifyPayPassword")
                        .params("uid", UserSession.getInstance().getUid())
                        .params("token", UserSession.getInstance().getToken())
                        .params("paypass", password)
                        .execute(new ApiCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // Code 0 closes the dialog and passes the trimmed password on; any
                                // other code shows msg and keeps the dialog open for another try.
                                if (code == 0) {
                                    dialog.dismiss();
                                    listener.onSuccess(password);
                                } else {
                                    ToastUtil.show(msg);
                                }
                            }
                        });
            }
        });
    }
}
