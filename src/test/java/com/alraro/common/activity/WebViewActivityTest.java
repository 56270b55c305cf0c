/*
 * Checks WebViewActivity.forward from both sides. A banner link fetched from the server opens
 * WebViewActivity, whose WebView loads the link with the session's uid and token appended. A link
 * with the intent scheme is refused with a toast and nothing is started. forward is called from a
 * plain ComponentActivity, and the started intent is replayed into a real WebViewActivity.
 */
package com.alraro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theMeTabsBannerPageOpensWithTheSession() throws Exception {
        // the me tab's banners are slide group 6; the seed's first links to the stand-in's page /page/me1
        Sessions.login("13800000002", "654321");
        Sessions.Reply banners = new Sessions.Reply();
        // Sessions.into fills the reply asynchronously, so the test polls until a code arrives.
        CommonHttpApi.getHomeBanners(6, Sessions.into(banners));
        Sessions.waitFor(() -> banners.code != null);
        // Each entry of info is a JSON string, and its link field is the page URL.
        String link = JSON.parseObject(banners.info[0]).getString("link");

        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WebViewActivity.forward(host, link);
        // forward only starts the activity. Robolectric records the intent, which is then replayed
        // to build the page.
        Intent page = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();

        assertFalse(activity.isFinishing());
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webContainer)).getChildAt(0);
        UserSession session = UserSession.getInstance();
        // The session is appended as "?&uid=…&token=…", with a literal "?&", so the expected URL
        // is built in exactly that form from UserSession.
        assertEquals(UserSession.getHost() + "/page/me1?&uid=" + session.getUid() + "&token=" + session.getToken(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLinkThatIsNotAWebPageIsRefused() throws Exception {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        // The intent scheme is not a web page, so forward shows the 不支持打开该链接 toast and starts
        // nothing, as the null next activity shows.
        WebViewActivity.forward(host, "intent://127.0.0.1/page/me1");

        assertEquals("不支持打开该链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
