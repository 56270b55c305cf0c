/*
 * Hosts a user home screen. It reads the target user id, and any live-room context, from the
 * launching intent. It then builds a UserHomeFragment over the container view and forwards
 * activity lifecycle events to it. Each forward checks for null, because the fragment is never
 * created when the id is missing.
 */
package com.alraro.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.UserHomeFragment;

public class UserHomeActivity extends BaseActivity {

    private UserHomeFragment presenter;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_user_home;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("toUid");
        // A null or empty id returns early, leaving presenter null and the container empty.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        boolean fromLiveRoom = intent.getBooleanExtra("fromLiveRoom", false);
        // liveUid is read only when fromLiveRoom is true; otherwise null is passed.
        String liveUid = fromLiveRoom ? intent.getStringExtra("liveUid") : null;
        presenter = new UserHomeFragment(activity, (ViewGroup) findViewById(IdRes.container),
                userId, fromLiveRoom,  liveUid);
        presenter.attach();
        presenter.start();
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads user info; other results are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (presenter != null) {
                presenter.reloadUserInfo();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment is released before super.onDestroy runs.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
