/*
 * Four Robolectric tests of VideoPlayActivity, each opened by open() with the cached user and the
 * shortVideoHome key. playing() reports the address of the front player only while it is told to
 * play. The tests wait on it after each scroll by one feed height, then check the next video, the
 * VIP dialog in place of video 3, the comment toast and the share text.
 */
package com.pelbelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.ShortVideoPlayerView;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Set by open(), which each test calls first; JUnit makes a new instance for each test.
     */
    private VideoPlayActivity activity;

    @Test
    public void aSwipeUpPlaysTheNextVideoOfTheFeed() throws Exception {
        open();
        RecyclerView feed = activity.findViewById(R.id.recyclerView);
        // Sessions.waitFor fails the test with "timed out" if the first video never plays.
        Sessions.waitFor(() -> playing().endsWith("/video/1.mp4"));

        // Scrolling by exactly the feed's height moves one item, so the next video becomes the one
        // on screen.
        feed.scrollBy(0, feed.getHeight());
        Sessions.waitFor(() -> playing().endsWith("/video/2.mp4"));
        assertTrue(playing(), playing().endsWith("/video/2.mp4"));
    }

    @Test
    public void aVipVideoOfTheFeedIsNotPlayedToANonVipViewer() throws Exception {
        // video 3, the feed's third, is a VIP video; user 10001 is not VIP (stubs/backend/seed.json)
        open();
        RecyclerView feed = activity.findViewById(R.id.recyclerView);
        Sessions.waitFor(() -> playing().endsWith("/video/1.mp4"));
        feed.scrollBy(0, feed.getHeight());
        Sessions.waitFor(() -> playing().endsWith("/video/2.mp4"));
        feed.scrollBy(0, feed.getHeight());
        // At the third video the wait is for the dialog fragment, not for playback.
        Sessions.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("VideoCheckDialogFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VideoCheckDialogFragment") != null);
        // This also passes when nothing plays, because playing() then returns "".
        assertTrue(playing(), !playing().endsWith("/video/3.mp4"));
    }

    @Test
    public void aTapOnCommentSaysCommentsAreClosed() throws Exception {
        open();
        Sessions.waitFor(() -> playing().endsWith("/video/1.mp4"));
        AppTestRunner.passClickThrottle();
        activity.findViewById(R.id.btn_comment).performClick();
        assertEquals("评论已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnShareOffersTheAddressOfTheVideoOnScreen() throws Exception {
        open();
        Sessions.waitFor(() -> playing().endsWith("/video/1.mp4"));
        AppTestRunner.passClickThrottle();
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser; the send intent with the text is wrapped in its EXTRA_INTENT.
        Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/video/1.mp4"));
    }

    /** The short-video feed as the video centre opens it (key shortVideoHome, from its first video), user 10001. */
    private void open() {
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // forward starts the activity from the application; the test takes that started intent and
        // builds the activity from it, so the activity gets exactly the extras forward sets.
        VideoPlayActivity.forward(RuntimeEnvironment.getApplication(), 0, "shortVideoHome", 1);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    /** The address of the front player (the one on screen), when it is told to play; "" otherwise. */
    private String playing() {
        ViewGroup players = activity.findViewById(R.id.playerContainer);
        // Children draw in index order, so the last one is the player on top, the one on screen.
        ShortVideoPlayerView front = (ShortVideoPlayerView) players.getChildAt(players.getChildCount() - 1);
        // A player that is not set to play, or has no item yet, reads as "", so the waits keep
        // polling until playback starts.
        if (!front.getPlayer().getPlayWhenReady() || front.getPlayer().getCurrentMediaItem() == null) {
            return "";
        }
        return String.valueOf(front.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }
}
