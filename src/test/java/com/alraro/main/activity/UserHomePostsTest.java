/*
 * Covers the posts on a user's home page. One test waits for the anchor's posts, checks another
 * user's post is absent, and opens the only video post. It then expects the player to load a URL
 * under the session host and to start. The other test opens a post's comments and likes a comment.
 * It checks that both the shown count and the server's like flag flipped. shown polls for a
 * visible view with a given text, and commentLiked reads the flag through the comments API.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.alibaba.fastjson.JSON;
import com.alraro.support.ApiClient2;
import com.alraro.support.IdRes;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class UserHomePostsTest {

    @Test
    public void aUsersHomeListsItsPostsAndAPostsVideoPlays() throws Exception {
        // the seeded anchor 10001 has two posts, the newer with a video; 10003 has one (seed.json dynamics)
        Sessions.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "10001");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        Sessions.waitFor(() -> Views.texts(content).contains("排练花絮") && Views.texts(content).contains("今晚八点开播，不见不散"));
        // A post of a different user must not appear on this page.
        assertFalse(Views.texts(content).contains("周末去海边"));

        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, "播放视频", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one play control means only the post with a video offers playback.
        assertEquals(1, found.size());
        // isShown with a non-zero height means the control is laid out and visible, not only
        // present in the tree.
        assertTrue(found.get(0).isShown() && found.get(0).getHeight() > 0);
        found.get(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        ActiveVideoPlayActivity play = Robolectric.buildActivity(ActiveVideoPlayActivity.class, next).setup().get();
        Player player = Views.first(play.findViewById(android.R.id.content), PlayerView.class).getPlayer();
        // The media URI is the session host followed by the post's relative video path.
        assertEquals(UserSession.getHost() + "/video/1.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // playWhenReady being true means playback starts by itself once the player is ready.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPostsCommentIsLikedFromItsComments() throws Exception {
        // 10001's post 1 has comment 1 by 10003 (seed.json dynamic_comments)
        Sessions.login("13800000002", "654321");
        // The like flag persists on the server between runs, so it is read first and the test
        // expects its opposite rather than a fixed value.
        int before = commentLiked();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "10001");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        View post = shown(activity.findViewById(android.R.id.content), "今晚八点开播，不见不散");
        // the post's counts row (赞 … 评论 …), its last, opens its comments
        ViewGroup row = (ViewGroup) post.getParent();
        Views.tap(row.getChildAt(row.getChildCount() - 1));

        // The comments open in a dialog, so its window's decor view is searched instead of the
        // activity content.
        View comments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(comments, "一定来  12-16 21:00");
        TextView likes = comments.findViewById(IdRes.like_num);
        String count = likes.getText().toString();
        Views.tap(comments.findViewById(IdRes.btn_like));
        Sessions.waitFor(() -> !count.equals(likes.getText().toString()));
        // With before 0 a count of 3 must become 4; with before 1 it must become 2.
        assertEquals(Integer.parseInt(count) + (before == 1 ? -1 : 1), Integer.parseInt(likes.getText().toString()));
        assertEquals(1 - before, commentLiked());
    }

    /** The view under root showing text, once the window has drawn it. */
    private static View shown(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        Sessions.waitFor(() -> {
            // findViewsWithText appends to the list, so each attempt clears it first.
            found.clear();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        return found.get(0);
    }

    /** The stand-in's like state of comment 1 for the logged-in user. */
    private static int commentLiked() throws InterruptedException {
        Sessions.Reply reply = new Sessions.Reply();
        ApiClient2.getActiveComments("1", 1, Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        // islike is read from the first info entry of the reply, parsed as JSON.
        return JSON.parseObject(reply.info[0]).getIntValue("islike");
    }
}
