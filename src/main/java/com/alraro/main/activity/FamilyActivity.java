package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alraro.common.activity.WebViewActivity;
import com.alraro.support.UrlSafetyKt;
import com.alraro.support.UserSession;

/** The family page: a web page of the app's host, opened with the session's uid and token. */
public class FamilyActivity extends WebViewActivity {

    public static void forward(Context context, String url) {
        context.startActivity(new Intent(context, FamilyActivity.class).putExtra("url", withSession(url)));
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
