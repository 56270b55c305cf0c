/*
 * A settings screen for language, account safety, update checking and login or logout. initData
 * reads the firstLogin flag, wires the rows and buttons, starts an asynchronous config fetch, and
 * labels the current language from the cache. The fetch decides whether the update tip is shown
 * and keeps the config for the update dialog. The login and logout buttons are toggled from the
 * session state in initData and again on every onResume. Logout goes through a confirm dialog,
 * whose onConfirm runs logout.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.ConfigBean;
import com.alraro.support.ApiClient;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.ConfirmDialog;
import com.alraro.support.DrawableIds;
import com.alraro.support.ImManager;
import com.alraro.support.IntentKeys;
import com.alraro.support.LanguageDialog;
import com.alraro.support.LayoutIds;
import com.alraro.support.ObjectCallback;
import com.alraro.support.PushManager;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;
import com.alraro.support.VersionUtil;
import com.alraro.support.VideoPlayerManager;
import com.alraro.support.ViewIds;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.Listener {
    private TextView logoutText;
    private TextView loginText;
    private boolean firstLogin;
    /**
     * Set only by checkUpdate and read by the update row; config is assigned in the same branch
     * that sets it true, so the row's use of config relies on that pairing.
     */
    private boolean hasNewVersion;
    private TextView updateTip;
    private ConfigBean config;

    private void checkUpdate() {
        // A null result changes nothing, so until a config arrives the update row reports the app
        // as already up to date.
        UserSession.getInstance().fetchConfig(new ObjectCallback() {
            public void onConfigLoaded(ConfigBean result) {
                if (result != null) {
                    boolean versionValid = VersionUtil.isVersionSupported(result.getVersion());
                    // A supported version hides the tip. Otherwise the config is kept for the
                    // update dialog and the tip is shown.
                    if (versionValid) {
                        hasNewVersion = false;
                        updateTip.setVisibility(View.INVISIBLE);
                    } else {
                        hasNewVersion = true;
                        config = result;
                        updateTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void callback(Object result) {
                // Bridges the untyped callback to onConfigLoaded by casting the result to
                // ConfigBean.
                onConfigLoaded((ConfigBean) result);
            }
        });
    }

    public static void start(Context context, boolean firstLogin) {
        Intent intent = new Intent(context, SettingActivity.class);
        // The same IntentKeys constant is read back in initData.
        intent.putExtra(IntentKeys.EXTRA_FIRST_LOGIN, firstLogin);
        context.startActivity(intent);
    }

    private void bindClickListeners() {
        findViewById(ViewIds.LANGUAGE_ROW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        findViewById(ViewIds.ACCOUNT_SAFE_ROW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstLogin is forwarded unchanged to the account safety screen.
                AccountSafeActivity.start(SettingActivity.this, firstLogin);
            }
        });
        findViewById(ViewIds.UPDATE_ROW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingActivity.this.hasNewVersion) {
                    VersionUtil.showUpdateDialog(SettingActivity.this.activity, config, config.getDownloadApkUrl());
                } else {
                    ToastUtil.showToast(StringIds2.SETTING_ALREADY_LATEST);
                }
            }
        });

    }

    private void showLanguageDialog() {
        new LanguageDialog().show(getSupportFragmentManager(), "LanguageDialogFragment");
    }

    private void logout() {
        // The session is cleared first, then the video player, push, push id and IM state are shut
        // down, and only then is the main screen launched.
        UserSession.getInstance().clearSession();
        VideoPlayerManager.releaseInstance();
        PushManager.getInstance().pause();
        CommonHttpApi.updatePushId("");
        ImManager.getInstance().logout();
        MainActivity.launch(this);
    }

    private void showLogoutConfirm() {
        // The tag check keeps repeated taps from stacking a second confirm dialog.
        if (getSupportFragmentManager().findFragmentByTag("LogoutConfirmDialog") != null) {
            return;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(StringIds2.LOGOUT_TITLE), ResourceUtil.getString(StringIds2.LOGOUT_CONFIRM), ResourceUtil.getString(StringIds2.LOGOUT_CANCEL), ResourceUtil.getString(StringIds2.LOGOUT_HINT), DrawableIds.DIALOG_ICON, true);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "LogoutConfirmDialog");
    }

    @Override
    public void onConfirm() {
        logout();
    }

    @Override
    public void onCancel() {

    }

    private void refreshLoginState() {
        // isGuest is stored in isLogin as it stands. Logout shows only for a non-guest with a
        // non-empty token; for example, a guest holding a token still sees the login button.
        boolean isLogin = UserSession.getInstance().isGuest();
        String mToken = UserSession.getInstance().getToken();
        if (!isLogin && !TextUtils.isEmpty(mToken)) {
            logoutText.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
        } else {
            logoutText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.SETTING;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.SETTING_TITLE));
        findViewById(ViewIds.BACK_BUTTON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        firstLogin = getIntent().getBooleanExtra(IntentKeys.EXTRA_FIRST_LOGIN, false);
        logoutText = (TextView) findViewById(ViewIds.LOGOUT_BUTTON);
        logoutText.setOnClickListener(this);
        loginText = (TextView) findViewById(ViewIds.LOGIN_BUTTON);
        loginText.setOnClickListener(this);
        updateTip = (TextView) findViewById(ViewIds.UPDATE_TIP);
        checkUpdate();
        bindClickListeners();
        TextView languageLabel = (TextView) findViewById(ViewIds.LANGUAGE_LABEL);
        // Any cached language containing "en" shows the English label; every other value shows the
        // Chinese label.
        if (CacheManager2.getInstance().getString("language").contains("en")) {
            languageLabel.setText(getString(StringIds2.LANGUAGE_EN));
        } else {
            languageLabel.setText(getString(StringIds2.LANGUAGE_ZH));
        }
        refreshLoginState();
    }

    /**
     * Sets the language on the API client, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     * If MainActivity already runs in the task, that closes the activities above it, this screen
     * included.
     */
    public void applyLanguage(String language) {
        ApiClient.getInstance().setLanguage(language);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LOGOUT_BUTTON) {
            showLogoutConfirm();
        } else if (id == ViewIds.LOGIN_BUTTON) {
            LoginActivity.launchUsernameLogin(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests under these tags before the screen is destroyed.
        ApiClient2.cancelRequest("getSettingList");
        CommonHttpApi.cancelRequest("getConfig");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on resume so that coming back from the login screen shows the new login
        // state.
        refreshLoginState();
    }
}
