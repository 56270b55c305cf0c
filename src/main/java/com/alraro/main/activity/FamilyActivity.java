package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.common.activity.WebViewActivity;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.ViewIds;
import com.alraro.support.UrlSafetyKt;
import com.alraro.support.UserSession;

/**
 * The family page: a web page of the app's host, opened with the session's uid and token, under a
 * button to the family application form (FamilyApplyActivity).
 */
public class FamilyActivity extends WebViewActivity {

    public static void forward(Context context, String url) {
        context.startActivity(new Intent(context, FamilyActivity.class).putExtra("url", withSession(url)));
    }

    @Override
    protected void initData() {
        super.initData();
        if (isFinishing()) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView apply = new TextView(this);
        apply.setText(ResourceUtil.getString(StringIds2.family_apply_title));
        apply.setTextColor(Color.BLUE);
        apply.setPadding(pad, pad, pad, pad);
        apply.setOnClickListener(v -> startActivity(new Intent(this, FamilyApplyActivity.class)));
        ((ViewGroup) findViewById(ViewIds.webContainer).getParent()).addView(apply, 0);
    }

    /** Appends uid and token to an address on the app's own host, as WebViewActivity.openUrl does. */
    static String withSession(String url) {
        if (!UrlSafetyKt.isBusinessDomain(url)) {
            return url;
        }
        return url + (url.contains("?") ? "" : "?") + "&uid=" + UserSession.getInstance().getUid()
                + "&token=" + UserSession.getInstance().getToken();
    }
}
