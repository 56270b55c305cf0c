/*
 * Builds a platform AlertDialog inside a DialogFragment. newInstance stores every setting in the
 * fragment's arguments Bundle, and onCreateDialog reads them back, so each setting survives when
 * the fragment is recreated. P shows the dialog.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A tip with an icon, a title, a message, a confirm button and, when given, a cancel button. */
public class CommonTipDialog extends DialogFragment {

    public static CommonTipDialog newInstance(String title, String content, String confirm, String cancel,
                                              int iconRes, boolean cancelable) {
        CommonTipDialog dialog = new CommonTipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("confirm", confirm);
        args.putString("cancel", cancel);
        args.putInt("icon", iconRes);
        args.putBoolean("cancelable", cancelable);
        // The values go into arguments rather than fields because the fragment manager restores
        // arguments when it recreates the fragment, and fields would be lost.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Called on the fragment rather than the dialog so the fragment controls whether back
        // presses and outside taps dismiss it.
        setCancelable(args.getBoolean("cancelable"));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getString("confirm"), null);
        // A value of 0 means no icon was given, because getInt returns 0 for an id that was never
        // set.
        int icon = args.getInt("icon");
        if (icon != 0) {
            builder.setIcon(icon);
        }
        String cancel = args.getString("cancel");
        // A null or empty cancel label leaves out the negative button, which gives a dialog with a
        // confirm button only.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        return builder.create();
    }

    /** Shows the dialog under the tag. */
    public void P(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
