package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LiveContributeActivityTest {

    @Test
    public void theUsersRankingPageIsOpenedInTheWebPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveContributeActivity.class);
        intent.putExtra("toUid", "10001");
        LiveContributeActivity activity = Robolectric.buildActivity(LiveContributeActivity.class, intent).setup().get();

        WebView web = webIn(activity.getWindow().getDecorView());
        assertEquals(UserSession.getHost() + "/appapi/page/contribute?touid=10001", shadowOf(web).getLastLoadedUrl());
    }

    private static WebView webIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
