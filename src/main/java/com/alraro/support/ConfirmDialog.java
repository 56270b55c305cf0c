/*
 * newInstance packs the texts, icon and cancelable flag into the fragment's arguments, and
 * onCreateDialog rebuilds an AlertDialog from them, so the dialog survives being recreated by the
 * fragment manager. The listener lives only in a field: it is lost on such recreation and is null
 * until setListener runs, and in both cases button clicks reach nobody.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A confirm dialog: title, hint text, icon, a confirm and a cancel button; the listener hears which was
 * pressed. cancelable tells whether a tap outside or back closes it.
 */
public class ConfirmDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private Listener listener;

    public static ConfirmDialog newInstance(String title, String confirmText, String cancelText, String hint,
                                            int iconRes, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("confirm", confirmText);
        args.putString("cancel", cancelText);
        args.putString("hint", hint);
        args.putInt("icon", iconRes);
        args.putBoolean("cancelable", cancelable);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Set on the fragment so that DialogFragment applies it to the dialog it shows; a missing
        // key reads as false.
        setCancelable(args.getBoolean("cancelable"));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("hint"))
                .setPositiveButton(args.getString("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may still be null here. AlertDialog dismisses itself after
                        // a button click either way.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(args.getString("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        // getInt returns 0 for an absent key, and 0 is never a valid resource id, so 0 means no
        // icon.
        if (args.getInt("icon") != 0) {
            builder.setIcon(args.getInt("icon"));
        }
        return builder.create();
    }
}
