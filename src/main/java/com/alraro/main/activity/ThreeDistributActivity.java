package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alraro.common.activity.WebViewActivity;

/** The distribution (three-level promotion) page: a web page opened with the session, under its menu title. */
public class ThreeDistributActivity extends WebViewActivity {

    public static void forward(Context context, String title, String url) {
        context.startActivity(new Intent(context, ThreeDistributActivity.class)
                .putExtra("url", FamilyActivity.withSession(url))
                .putExtra("title", title));
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitleText(title);
        }
    }
}
