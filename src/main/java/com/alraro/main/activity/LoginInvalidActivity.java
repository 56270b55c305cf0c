/*
 * Screen that exists only to show a "login invalid" confirm dialog. The server-supplied "tip" is
 * used, or a default text when it is absent. Confirming clears the session, releases the video
 * player, logs out of IM, pauses push, opens username login and finishes. Back presses are
 * swallowed, so confirming is the only way out.
 */
package com.alraro.main.activity;

import android.text.TextUtils;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ConfirmDialogFragment;
import com.alraro.support.DrawableRes;
import com.alraro.support.ImManager;
import com.alraro.support.LayoutRes;
import com.alraro.support.PushManager;
import com.alraro.support.StringIds2;
import com.alraro.support.UserSession;
import com.alraro.support.VideoPlayerManager;

/**
 * 登录失效对话框
 */
public class LoginInvalidActivity extends BaseActivity implements ConfirmDialogFragment.Listener {

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_login_invalid;
    }

    @Override
    protected void initData() {
        // After recreation the fragment manager restores the dialog, so it is found by tag and
        // only the listener is reattached instead of showing a second copy.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag("LoginInvalidDialog");
        if (dialog != null) {
            dialog.setActionListener(this);
        } else {
            String tip = getIntent().getStringExtra("tip");
            if (TextUtils.isEmpty(tip)) {
                tip = getString(StringIds2.login_invalid_tip);
            }
            // Passes null as the fourth text argument.
            dialog = ConfirmDialogFragment.newInstance(getString(StringIds2.login_invalid_title),
                    tip,
                    getString(StringIds2.login_again),
                    null,
                    DrawableRes.bg_dialog_confirm, false);
            dialog.setActionListener(LoginInvalidActivity.this);
            dialog.show(getSupportFragmentManager(), "LoginInvalidDialog");
        }
    }

    @Override
    public void onConfirm() {
        // Session is cleared before the other services are shut down and the login screen is
        // opened.
        UserSession.getInstance().clearLoginInfo();
        VideoPlayerManager.releaseInstance();
        ImManager.getInstance().logout();
        PushManager.getInstance().pause();
        LoginActivity.launchUsernameLogin(activity);
        finish();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Empty body stops back from closing the screen, so the user must confirm.
     */
    @Override
    public void onBackPressed() {
    }
}
