package com.alraro.support;

import android.app.Dialog;
import android.os.Bundle;

/**
 * ConfirmDialog as LoginInvalidActivity opens it: title, content, the confirm and (or no) cancel text, the
 * dialog's background drawable and whether back or a tap outside closes it; the action listener hears the
 * button pressed.
 */
public class ConfirmDialogFragment extends ConfirmDialog {

    public interface Listener extends ConfirmDialog.Listener {
    }

    public static ConfirmDialogFragment newInstance(String title, String content, String confirmText, String cancelText,
                                                    int backgroundRes, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", content);
        args.putString("confirm", confirmText);
        args.putString("cancel", cancelText);
        args.putInt("background", backgroundRes);
        args.putBoolean("cancelable", cancelable);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setActionListener(Listener listener) {
        setListener(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        int background = requireArguments().getInt("background");
        if (background != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(background);
        }
        return dialog;
    }
}
