/*
 * Builds, in code, a vertical column of two tappable text rows, each of which opens another
 * activity named by its class string. forward passes loggedIn as the caller gives it, while start
 * always passes true together with firstLogin. A tap reads loggedIn from the intent that launched
 * this screen and does nothing when it is false or absent.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alraro.support.BaseActivity;

/**
 * Account security: binding the phone number and changing the login password. Both need a logged-in user
 * (extra "loggedIn"; "firstLogin" is passed on from the settings screen).
 */
public class AccountSafeActivity extends BaseActivity {

    public static void forward(Context context, boolean loggedIn) {
        context.startActivity(new Intent(context, AccountSafeActivity.class).putExtra("loggedIn", loggedIn));
    }

    public static void start(Context context, boolean firstLogin) {
        context.startActivity(new Intent(context, AccountSafeActivity.class)
                .putExtra("loggedIn", true)
                .putExtra("firstLogin", firstLogin));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("账号与安全");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        addRow(content, "绑定手机", "com.alraro.main.activity.BindPhoneActivity");
        addRow(content, "修改密码", "com.alraro.main.activity.ModifyPwdActivity");
        setContentView(content);
    }

    private void addRow(LinearLayout content, String label, final String activityName) {
        TextView row = new TextView(this);
        // Converts 16 dp to pixels, for example 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.BLACK);
        row.setText(label);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time against the launching intent, so a screen opened with
                // loggedIn false ignores every tap.
                if (getIntent().getBooleanExtra("loggedIn", false)) {
                    // The target is resolved from its class name only when the row is tapped, so a
                    // wrong name shows up only then.
                    startActivity(new Intent().setClassName(AccountSafeActivity.this, activityName));
                }
            }
        });
        content.addView(row);
    }
}
