/*
 * Follows a card game from the games tab to its table screen and checks what the table loads. It
 * expects the game's title and a WebView pointed at the entry URL with the player's uid and the
 * socket path. It also expects a loading overlay that hides once the page reports it has loaded.
 * The test fires the WebView client's callbacks itself to signal the load, and webView finds the
 * view by walking the window's view tree.
 */
package com.alraro.main.ui.qipai.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(AppTestRunner.class)
public class GameTableActivityTest {

    @Test
    public void aCardGameFromTheGamesTabOpensItsTablePageOnTheStandInUnderItsLoadingState() throws Exception {
        // the games tab's 棋牌 entry and the seed's youyou game 斗地主 (id 101)
        Bets.loginSeededPlayer();
        ComponentActivity main = Bets.gamesTab();
        Bets.tap(main, "棋牌");
        Bets.tap(main, "斗地主");
        // The tap starts the table asynchronously, so the test waits until an intent is queued.
        AppTestRunner.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GameTableActivity.class.getName(), opened.getComponent().getClassName());

        // frames on the clock the test moves (Bets.shown), not one after another: the loading state animates without end
        ShadowChoreographer.setPaused(true);
        // Built from the captured intent so the table receives the game's extras.
        GameTableActivity table = Robolectric.buildActivity(GameTableActivity.class, opened).setup().get();
        View root = table.getWindow().getDecorView();
        AppTestRunner.waitUntil(() -> Bets.shown(root, "斗地主") && webView(root) != null);
        assertTrue(ComposeScreens.texts(root).toString(), Bets.shown(root, "斗地主"));
        String url = shadowOf(webView(root)).getLastLoadedUrl();
        // The host comes from the alraro.host system property. The query carries the game's code
        // and the seeded player's uid.
        assertTrue(url, url.startsWith(System.getProperty("alraro.host") + "/game/entry?code=ddz&uid=10001"));
        // The socket path is URL-encoded, so /game/ws appears as %2Fgame%2Fws.
        assertTrue(url, url.contains("wsUrl=%2Fgame%2Fws"));

        // the table's loading state (LoadingCardFan, its bar and percent) covers it until the page reports it has loaded
        assertTrue(ComposeScreens.texts(root).toString(), ComposeScreens.texts(root).contains("0%"));
        WebView page = webView(root);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The callbacks are called in the order a real load fires them, so the screen sees a
        // complete page load.
        client.onPageStarted(page, url, null);
        client.onPageCommitVisible(page, url);
        client.onPageFinished(page, url);
        // The overlay counts as gone once no text ends with % while the title still shows.
        AppTestRunner.waitUntil(() -> Bets.shown(root, "斗地主") && ComposeScreens.texts(root).stream().noneMatch(t -> t.endsWith("%")));
        assertFalse(ComposeScreens.texts(root).toString(), ComposeScreens.texts(root).stream().anyMatch(t -> t.endsWith("%")));
    }

    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none. For a
     * view that is not a ViewGroup, the loop's instanceof test fails at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
