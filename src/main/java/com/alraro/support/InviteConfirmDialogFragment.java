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
}
