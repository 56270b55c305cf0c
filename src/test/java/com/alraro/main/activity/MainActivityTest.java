package com.alraro.main.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alraro.support.IdRes;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.Dispatcher;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MainActivityTest {

    @Test
    public void theHomeTabShowsTheServersHotRooms() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the hot rooms of the first class (stubs/backend/seed.json live_rooms, liveclassid 1)
        List<String> texts = new ArrayList<>();
        AppTestRunner.waitUntil(() -> {
            // the next frames, where Compose shows what the replies changed
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.clear();
            for (RootForTest root : rootsOf(activity.findViewById(android.R.id.content), new ArrayList<>())) {
                root.measureAndLayoutForTest();
                collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            }
            return texts.contains("周末户外直播");
        });
        assertTrue(texts.toString(), texts.containsAll(List.of("热门", "晚间唱歌聊天", "一起来玩快3", "周末户外直播")));
        assertTrue(texts.toString(), !texts.contains("精彩回放"));
    }

    @Test
    public void eachTabOfTheBottomBarShowsItsPageFromTheServer() throws Exception {
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppTestRunner.waitUntil(UserSession.getInstance()::isGameEnabled);
        // the games tab: the game categories (game_categories)
        ComposeScreens.click(activity.findViewById(android.R.id.content), "星火");
        waitForShown(activity, t -> t.contains("快3") && t.contains("PC28") && !t.contains("热门"));
        // the centre button: the video tab's categories (videos classid 1 and 2 are 推荐 and 搞笑)
        ComposeScreens.click(activity.findViewById(android.R.id.content), "视频");
        waitForShown(activity, t -> t.contains("搞笑") && t.contains("今晚的歌单") && !t.contains("PC28"));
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

    @Test
    public void theBonusPopupShowsOnlyForAUserTheServerOffersItTo() throws Exception {
        // 10002 gets the site's switch, "0" (seed.json bonus)
        Sessions.login("13800000002", "654321");
        MainActivity quiet = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dispatcher http = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        AppTestRunner.waitUntil(() -> http.runningCallsCount() == 0 && http.queuedCallsCount() == 0
                && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(quiet.findViewById(IdRes.bonus_root));

        // 10006's own switch is "1" and it has not signed in today
        Sessions.login("13800000006", "666666");
        MainActivity offered = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sessions.waitFor(() -> offered.findViewById(IdRes.bonus_root) != null);
    }

    /** Runs the main looper until what the Compose screens show passes the check, then asserts it. */
    private static void waitForShown(MainActivity activity, Predicate<List<String>> check) throws Exception {
        List<String> texts = new ArrayList<>();
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.clear();
            for (RootForTest root : rootsOf(activity.findViewById(android.R.id.content), new ArrayList<>())) {
                root.measureAndLayoutForTest();
                collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            }
            return check.test(texts);
        });
        assertTrue(texts.toString(), check.test(texts));
    }

    /** Every Compose root under the view (the home tab's and the navigation bar's). */
    private static List<RootForTest> rootsOf(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) {
            out.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                rootsOf(group.getChildAt(i), out);
            }
        }
        return out;
    }


    private static void collect(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
