package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** MainActivity's bottom navigation: each tab's page, filled from the stand-in. */
@RunWith(AppTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void eachTabOfTheBottomBarShowsItsPageFromTheServer() throws Exception {
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the home tab has shown the live home, and the start has loaded the settings (the games switch)
        waitForShown(activity, t -> t.contains("热门"));
        AppTestRunner.waitUntil(UserSession.getInstance()::isGameEnabled);
        // the games tab: the game categories (game_categories)
        ComposeScreens.click(activity.findViewById(android.R.id.content), "星火");
        waitForShown(activity, t -> t.contains("快3") && t.contains("PC28") && !t.contains("热门"));
        // the centre button: the video tab with the stand-in's video classes
        ComposeScreens.click(activity.findViewById(android.R.id.content), "视频");
        waitForShown(activity, t -> t.contains("搞笑") && t.contains("音乐") && !t.contains("PC28"));
        // the pay tab: the charge channels (charge.channels)
        ComposeScreens.click(activity.findViewById(android.R.id.content), "充值");
        waitForShown(activity, t -> t.contains("支付宝") && t.contains("USDT-TRC20"));
        // the me tab: the logged-in user
        ComposeScreens.click(activity.findViewById(android.R.id.content), "我的");
        waitForShown(activity, t -> t.contains("ID: 10002") && !t.contains("支付宝"));
        // back to the live home
        ComposeScreens.click(activity.findViewById(android.R.id.content), "直播");
        waitForShown(activity, t -> t.contains("热门") && t.contains("附近") && !t.contains("ID: 10002"));
    }

    /** Runs the main looper until what the Compose screens show passes the check, then asserts it. */
    private static void waitForShown(MainActivity activity, Predicate<List<String>> check) throws Exception {
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return check.test(ComposeScreens.texts(activity.findViewById(android.R.id.content)));
        });
        List<String> texts = ComposeScreens.texts(activity.findViewById(android.R.id.content));
        assertTrue(texts.toString(), check.test(texts));
    }
}
