/*
 * Robolectric tests of MainActivity on a fixed 360 by 780 dp screen. One test reads the home tab's
 * Compose text once the server's room list has arrived. The other checks that the bonus popup view
 * is added only for the user the server offers it to. Compose content is read by walking the view
 * tree for RootForTest hosts, laying each one out, and gathering the Text semantics values from
 * its unmerged semantics tree. Waits poll through AppTestRunner.waitUntil and idle the main looper
 * between checks, so replies and recompositions can land.
 */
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
import com.alraro.testing.AppTestRunner;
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

import okhttp3.Dispatcher;

/**
 * The qualifiers pin the screen size, so what the home tab composes and lays out does not depend
 * on the default device size.
 */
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
            // The list is cleared on every poll and rebuilt from scratch, so texts from an earlier
            // frame cannot make the check pass.
            texts.clear();
            for (RootForTest root : rootsOf(activity.findViewById(android.R.id.content), new ArrayList<>())) {
                // measureAndLayoutForTest makes the root apply pending composition and layout
                // before its semantics are read, so the collected texts match the latest frame.
                root.measureAndLayoutForTest();
                collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            }
            // Polling stops once the last of the seeded room titles is present, which means the
            // reply has been composed.
            return texts.contains("周末户外直播");
        });
        // The message is the whole collected list, so a failure shows what was actually on screen.
        // The second assertion requires one title to be absent.
        assertTrue(texts.toString(), texts.containsAll(List.of("热门", "晚间唱歌聊天", "一起来玩快3", "周末户外直播")));
        assertTrue(texts.toString(), !texts.contains("精彩回放"));
    }

    @Test
    public void theBonusPopupShowsOnlyForAUserTheServerOffersItTo() throws Exception {
        // 10002 gets the site's switch, "0" (seed.json bonus)
        Sessions.login("13800000002", "654321");
        MainActivity quiet = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the dispatcher of OkGo's shared OkHttp client. When it has no running and no
        // queued calls, every request the first activity started has finished.
        Dispatcher http = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // The popup is checked only when no HTTP call is in flight and the main looper has nothing
        // pending, so a late reply cannot add the popup after the assertion.
        AppTestRunner.waitUntil(() -> http.runningCallsCount() == 0 && http.queuedCallsCount() == 0
                && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(quiet.findViewById(IdRes.bonus_root));

        // 10006's own switch is "1" and it has not signed in today
        Sessions.login("13800000006", "666666");
        MainActivity offered = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start passes once the popup root is found in the activity's views.
        Sessions.waitFor(() -> offered.findViewById(IdRes.bonus_root) != null);
    }

    /** Every Compose root under the view (the home tab's and the navigation bar's). */
    private static List<RootForTest> rootsOf(View view, List<RootForTest> out) {
        // A RootForTest is collected and not searched further. Any other ViewGroup is searched
        // child by child, so roots come out in tree order, and plain views add nothing.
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
        // The walk is depth first, a node before its children, and every Text entry of a node is
        // added. On the unmerged tree, text that a parent would merge is still listed at its own
        // node.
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
