package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Shown on a VIP or used-up trial video for a non-VIP user: open VIP, or leave. Going back out of
 * it also leaves the player.
 */
public class VideoCheckDialogFragment extends DialogFragment {

    /** What the user chose. */
    public interface VideoCheckDialogListener {
        void onVipClick();

        void onBackRequested();

        void onFinishRequested();
    }

    private VideoCheckDialogListener listener;

    public void setListener(VideoCheckDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("会员专享")
                .setMessage("该视频仅限会员观看，开通会员即可观看完整视频")
                .setPositiveButton("开通会员", (d, which) -> {
                    if (listener != null) {
                        listener.onVipClick();
                    }
                })
                .setNegativeButton("返回", (d, which) -> {
                    if (listener != null) {
                        listener.onBackRequested();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onFinishRequested();
        }
    }

    /** Closes the dialog, also after the activity has saved its state. */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
