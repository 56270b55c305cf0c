/*
 * Exercises the me tab in three tests: the page shows the server's user, the menu entries the
 * server sends open their screens, and the collect count follows a collect and an uncollect made
 * in the video player. The page is driven either directly through MainMeViewHolder on a bare
 * ComponentActivity, or through MainActivity's tabs after a login or registration. Compose text is
 * read with ComposeScreens. The shown helper idles the main looper briefly before each read, so
 * every polling wait also lets pending frames and callbacks run.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.activity.FamilyActivity;
import com.alraro.main.activity.FamilyApplyActivity;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.MyProfitActivity;
import com.alraro.main.activity.PlayVideoActivity;
import com.alraro.main.activity.VideoCollectActivity;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MainMeViewHolderTest {

    @Test
    public void theMeTabShowsTheServersUserAndItsGames() throws Exception {
        // the seeded user 10001 (小鹿主播) and the seed's games
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // A bare ComponentActivity hosts the holder, so only the page itself renders under
        // android.R.id.content.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainMeViewHolder page = new MainMeViewHolder(host, parent);
        // init, loadData and setPageVisible run in this order before the content is polled for the
        // user's name.
        page.init();
        page.loadData();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> shown(content, "小鹿主播"));
        // The list of all texts is the failure message, so a miss shows what the screen did
        // render.
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "小鹿主播"));
        assertTrue(shown(content, "ID: 10001"));
    }

    @Test
    public void theMenuEntriesTheServerSendsOpenTheirScreens() throws Exception {
        // the seed's menu groups (me_menus): 我的收益 (id 1, no link), 家族 (id 6, its page)
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ComposeScreens.click(content, "我的");
        // Both entries come from the server's menu groups, so the test waits for both before
        // clicking either.
        AppTestRunner.waitUntil(() -> shown(content, "我的收益") && shown(content, "家族"));

        ComposeScreens.click(content, "我的收益");
        // getNextStartedActivity returns the oldest started intent and removes it, so each click
        // is checked against its own intent.
        Intent profit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyProfitActivity.class.getName(), profit.getComponent().getClassName());

        ComposeScreens.click(content, "家族");
        Intent family = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), family.getComponent().getClassName());
        // The family screen receives a page URL on the session host that carries query parameters.
        assertTrue(family.getStringExtra("url"), family.getStringExtra("url").startsWith(UserSession.getHost() + "/page/family?"));
        // the family page's button opens the application form
        FamilyActivity familyPage = Robolectric.buildActivity(FamilyActivity.class, family).setup().get();
        // tapTarget checks that the text exists among the page's views before returning the first
        // view showing it.
        View apply = tapTarget(familyPage.findViewById(android.R.id.content), "家族申请");
        apply.performClick();
        assertEquals(FamilyApplyActivity.class.getName(),
                shadowOf(familyPage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCollectCountFollowsACollectAndAnUncollect() throws Exception {
        // a new user collects video 2, "街头偶遇", in the player opened from the video tab
        Sessions.register("13900003201", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ComposeScreens.click(content, "我的");
        AppTestRunner.waitUntil(() -> shown(content, "收藏"));
        assertEquals("0", collects(content));
        ComposeScreens.click(content, "视频");
        // The content is measured on each poll so the video tab's list lays out and the title can
        // appear.
        AppTestRunner.waitUntil(() -> {
            ComposeScreens.measure(content);
            return shown(content, "街头偶遇");
        });
        ComposeScreens.click(content, "街头偶遇");
        // This is the player intent started by the title click; toggleCollect taps 收藏 and waits
        // until 已收藏 shows.
        toggleCollect(shadowOf(activity).getNextStartedActivity(), "收藏", "已收藏");
        ComposeScreens.click(content, "我的");
        AppTestRunner.waitUntil(() -> "1".equals(collects(content)));
        assertEquals("1", collects(content));

        // then takes it back in the player opened from the me tab's collection
        ComposeScreens.click(content, "收藏");
        VideoCollectActivity collection = Robolectric.buildActivity(VideoCollectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = collection.findViewById(IdRes.recycler_view);
        AppTestRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The collection list is measured and laid out by hand at 1080×1920 so position 0 has a
        // view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        toggleCollect(shadowOf(collection).getNextStartedActivity(), "已收藏", "收藏");
        collection.finish();
        // Switching to the video tab and back shows the me tab again, after which the count is
        // polled until it reads 0.
        ComposeScreens.click(content, "视频");
        ComposeScreens.click(content, "我的");
        AppTestRunner.waitUntil(() -> "0".equals(collects(content)));
        assertEquals("0", collects(content));
    }

    /** Opens the player the intent names and taps its collect button, from before to after. */
    private static void toggleCollect(Intent intent, String before, String after) throws Exception {
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View screen = player.findViewById(android.R.id.content);
        AppTestRunner.waitUntil(() -> shown(screen, before));
        ComposeScreens.click(screen, before);
        AppTestRunner.waitUntil(() -> shown(screen, after));
        assertTrue(shown(screen, after));
        player.finish();
    }

    /** The number shown above 收藏. */
    private static String collects(View content) {
        java.util.List<String> texts = ComposeScreens.texts(content);
        // The count is taken as the text just before 收藏 in reading order. The check at > 0 also
        // covers a missing label (indexOf gives -1) and a label with nothing before it, and both
        // return "".
        int at = texts.indexOf("收藏");
        return at > 0 ? texts.get(at - 1) : "";
    }

    /** The view showing text, as laid out. */
    private static View tapTarget(View root, String text) {
        assertTrue(Views.texts(root).contains(text));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the given string, ignoring case.
        // found.get(0) is the first match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        // Idling the main looper for 20 ms lets pending frames and callbacks run before the texts
        // are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
