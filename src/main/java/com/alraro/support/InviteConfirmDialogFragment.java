package com.alraro.support;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.main.R;

/**
 * Asks whether to register under the inviter found for the stored invite code, showing the
 * inviter's name and avatar. Either answer closes the dialog and goes to the listener.
 */
public class InviteConfirmDialogFragment extends BaseDialogFragment {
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

    private Listener listener;

    public static InviteConfirmDialogFragment newInstance(String nickname, String avatar) {
        InviteConfirmDialogFragment fragment = new InviteConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        return fragment;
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
    protected int getLayoutResId() {
        return R.layout.dialog_invite_confirm;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.dialogStyle;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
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
            ((TextView) findViewById(R.id.invite_text)).setText(
                    getString(R.string.invite_confirm_text, args.getString("nickname")));
            ImageLoader.displayAvatar(context, args.getString("avatar"), (ImageView) findViewById(R.id.invite_avatar));
        }
        findViewById(R.id.invite_confirm).setOnClickListener(v -> {
            dismissDialog();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.invite_cancel).setOnClickListener(v -> {
            dismissDialog();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setCancelable(false);
        ImageView avatar = new ImageView(requireContext());
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        avatar.setMinimumHeight(size);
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
