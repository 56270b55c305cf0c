package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alraro.support.ResourceIds2;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LiveContributeActivityTest {

    @Test
    public void theRoomsRankingButtonOpensTheAnchorsRankingPage() throws Exception {
        // the seeded viewer 10002 in the anchor 10001's room (stubs/backend/seed.json)
        LiveAudienceActivity room = LiveRooms.enter("13800000002", "654321", "10001");
        AppTestRunner.passClickThrottle();
        room.findViewById(ResourceIds2.leftButton).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveContributeActivity.class.getName(), intent.getComponent().getClassName());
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
