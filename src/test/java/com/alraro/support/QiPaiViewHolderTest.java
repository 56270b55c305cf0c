package com.alraro.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.alraro.main.activity.MainActivity;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class QiPaiViewHolderTest {

    @Test
    public void theGamesTabShowsTheServersMenuAndTheChosenCategorysGames() throws Exception {
        // the seeded user 10001, the seed's game categories 快3/PC28 and their games
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        QiPaiViewHolder page = new QiPaiViewHolder(host, parent);
        page.init();
        page.loadData();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> shown(content, "极速快3"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "极速快3"));
        assertTrue(shown(content, "PC28"));

        ComposeScreens.click(content, "PC28");
        AppTestRunner.waitUntil(() -> shown(content, "幸运28"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "幸运28"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theLobbyListsNoThirdPartyGameItWouldOpenAsALottery() throws Exception {
        // 星火 from MainActivity at phone size; its 棋牌 category (the youyou games) leaves out 百人牛牛 (ismy 0), which
        // the lobby would open as a lottery (BettingActivity): it stays in the bet panels' 棋牌 tab
        Sessions.login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(android.R.id.content);
        AppTestRunner.waitUntil(UserSession.getInstance()::isGameEnabled);
        ComposeScreens.click(content, "星火");
        AppTestRunner.waitUntil(() -> shown(content, "极速快3"));
        ComposeScreens.clickLast(content, "棋牌");
        AppTestRunner.waitUntil(() -> !shown(content, "极速快3"));
        assertFalse(ComposeScreens.texts(content).toString(), shown(content, "极速快3") || shown(content, "百人牛牛"));
    }

    /** After a frame (the game grid lays its items out in one). */
    private static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
