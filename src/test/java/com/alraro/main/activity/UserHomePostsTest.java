package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        assertFalse(Views.texts(content).contains("周末去海边"));

        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, "播放视频", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown() && found.get(0).getHeight() > 0);
        found.get(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        ActiveVideoPlayActivity play = Robolectric.buildActivity(ActiveVideoPlayActivity.class, next).setup().get();
        Player player = Views.first(play.findViewById(android.R.id.content), PlayerView.class).getPlayer();
        assertEquals(UserSession.getHost() + "/video/1.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
    }
}
