/*
 * Checks that a video taken from the home list is handed to ShortVideoPlayerView's ExoPlayer by
 * its href. The test logs in by writing uid and token into CacheManager2, fetches page 1 through
 * VideoApi, parses the reply's second info entry as a VideoBean, then binds it to a new view and
 * reads the player's state.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSON;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.pelbelia.video.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ShortVideoPlayerViewTest {

    @Test
    public void aShortVideoFromTheHomeListIsPlayedFromItsAddress() throws Exception {
        // the seeded user 10001 and the home videos (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        Sessions.Reply reply = new Sessions.Reply();
        VideoApi.getVideoList(1, Sessions.into(reply));
        // The callback fills the reply on another thread; waitFor returns once a code has been
        // set.
        Sessions.waitFor(() -> reply.code != null);
        VideoBean video = JSON.parseObject(reply.info[1], VideoBean.class);
        // The href is checked before the view sees it, so a failure here points at the list reply
        // rather than the player.
        assertTrue(video.getHref(), video.getHref().endsWith("/video/2.mp4"));

        ShortVideoPlayerView view = new ShortVideoPlayerView(RuntimeEnvironment.getApplication(), "test");
        view.setVideoData(video);

        // Robolectric has no decoder: the player holds the video's address and was told to play it
        ExoPlayer player = view.getPlayer();
        assertEquals(video.getHref(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        // True means play was requested, even though no frame is ever decoded.
        assertTrue(player.getPlayWhenReady());
        assertTrue(view.isSameVideo(video));
    }
}
