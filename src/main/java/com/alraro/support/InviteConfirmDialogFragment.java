/*
 * Builds a non-cancelable AlertDialog titled with the inviter's nickname and showing their avatar,
 * and reports the user's choice through a Listener. newInstance stores nickname and avatar in the
 * arguments, and onCreateDialog reads them back. setListener must be called before a button is
 * pressed, because with no listener either button just closes the dialog.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Before registering with the invite code kept at start: shows the inviter (nickname and avatar) and asks
 * whether to register under them; the listener hears the answer (onConfirm registers with the code,
 * onCancel without it).
 */
public class InviteConfirmDialogFragment extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener is not kept in the arguments, so a recreated dialog has no listener until
     * setListener is called again.
     */
    private Listener listener;

    public static InviteConfirmDialogFragment newInstance(String nickname, String avatar) {
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        args.putString("avatar", avatar);
        InviteConfirmDialogFragment dialog = new InviteConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
        ImageView avatar = new ImageView(requireContext());
        // This is 64dp in pixels, e.g. 128 at density 2. override then loads the avatar at that
        // width and height.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        avatar.setMinimumHeight(size);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(args.getString("avatar")).override(size).into(avatar);
        return new AlertDialog.Builder(requireContext())
                .setTitle("邀请人：" + args.getString("nickname"))
                .setView(avatar)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
    }
}
