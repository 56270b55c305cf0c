package com.alraro.main.activity;

import android.view.View;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.main.R;
import com.alraro.support.AuthRouter;
import com.alraro.support.UserSession;

/**
 * The login authorisation a web page asks for with an auth:// link (ActivityLauncher.launchAuthActivity, for
 * WebViewActivity's login request code): a logged-in user confirms and the page gets RESULT_OK; a guest is
 * sent to log in first. Written for this build: the first commit names the class only.
 */
public class AuthActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.auth_title));
        findViewById(R.id.auth_confirm).setOnClickListener(this);
        findViewById(R.id.auth_cancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen the user is shown.
        UserBean user = UserSession.getInstance().getUser();
        ((TextView) findViewById(R.id.auth_user)).setText(UserSession.getInstance().isGuest() || user == null
                ? getString(R.string.auth_guest) : user.getUserNiceName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.auth_cancel) {
            finish();
        } else if (UserSession.getInstance().isGuest()) {
            AuthRouter.toLogin(this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
