/*
 * Shows the 粉丝 list of the user whose id is passed as toUid. forward puts the id in the intent;
 * onCreate hands the title, the request name User.getFansList and the id to UserListScreen; and
 * onDestroy cancels that request under the same name.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alraro.support.BaseActivity;
import com.alraro.support.UserListScreen;

/** The 粉丝 list of a user (extra "toUid"), from User.getFansList. */
public class FansActivity extends BaseActivity {

    public static void forward(Context context, String uid) {
        context.startActivity(new Intent(context, FansActivity.class).putExtra("toUid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserListScreen.show(this, "粉丝", "User.getFansList", getIntent().getStringExtra("toUid"));
    }

    @Override
    protected void onDestroy() {
        UserListScreen.cancel("User.getFansList");
        super.onDestroy();
    }
}
