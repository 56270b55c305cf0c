package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.alraro.common.activity.WebViewActivity;
import com.alraro.main.R;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class AuthActivityTest {

    @Test
    public void aLoggedInUserConfirmsAndThePageClosesAsAuthorised() throws Exception {
        Sessions.login("13800000002", "654321");
        // The page must start from the same host-forwarded intent in both tests, so the client has
        // the app's page URL.
        WebViewActivity page = openPage();
        ShadowActivity.IntentForResult request = followAuthLink(page);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, request.intent).setup().get();

        tap(auth, R.id.auth_confirm);

        assertTrue(auth.isFinishing());
        // The auth result is delivered back to the page, and the page is expected to close on an
        // authorised result.
        shadowOf(page).receiveResult(request.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogInAndThePageStays() throws Exception {
        // Clearing the session makes the user a guest for this test.
        UserSession.getInstance().clearSession();
        WebViewActivity page = openPage();
        ShadowActivity.IntentForResult request = followAuthLink(page);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, request.intent).setup().get();

        tap(auth, R.id.auth_confirm);

        assertEquals(LoginActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // The guest's confirm starts login instead of finishing, so neither screen closes.
        assertFalse(auth.isFinishing());
        assertFalse(page.isFinishing());
    }

    private static WebViewActivity openPage() {
        // A plain ComponentActivity is used only to start the web page.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WebViewActivity.forward(host, UserSession.getHost() + "/page/me1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** The page's auth:// link, followed as the WebView hands a link to its client. */
    private static ShadowActivity.IntentForResult followAuthLink(WebViewActivity page) {
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webContainer)).getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "auth://login"));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** Taps the button as laid out at phone size. */
    private static void tap(AuthActivity auth, int id) {
        View root = auth.findViewById(android.R.id.content);
        // Views.texts is called over the content first, so the button has a measured height before
        // it is checked.
        Views.texts(root);
        View button = auth.findViewById(id);
        assertTrue(button.isShown() && button.getHeight() > 0);
        button.performClick();
    }
}
