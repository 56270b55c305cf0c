package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSON;
import com.alraro.support.CacheManager2;
import com.alraro.support.PaywallDialog;
import com.alraro.support.VideoApi;
import com.alraro.support.VideoPlayerManager;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void anOpenedVideoIsHandedToThePlayerWithItsAddress() throws Exception {
        // the seeded user 10001 and the first video of class 1 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        Sessions.Reply reply = new Sessions.Reply();
        VideoApi.getVideoList(1, 1, Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        String video = reply.info[0];
        String href = JSON.parseObject(video).getString("href");
        assertTrue(href, href.endsWith("/video/1.mp4"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("video_info", video);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        // the player loads the stand-in's media file (through P2PDataSource, over plain HTTP here) and plays it
        // (Robolectric has no decoder: the video track is left unrendered and the player plays on its clock)
        ExoPlayer player = VideoPlayerManager.getOrCreate(activity).getPlayer();
        Sessions.waitFor(player::isPlaying);
        MediaItem item = player.getCurrentMediaItem();
        assertEquals(href, item.localConfiguration.uri.toString());
        assertEquals(60_000, player.getDuration());
    }

    @Test
    public void aNonVipViewerOfAVipVideoIsStoppedAtTheTrySeeLimit() throws Exception {
        // video 3 is a VIP video; the seeded user 10001 is not VIP (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        Sessions.Reply reply = new Sessions.Reply();
        VideoApi.getVideoList(2, 1, Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("video_info", reply.info[0]);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        ExoPlayer player = VideoPlayerManager.getOrCreate(activity).getPlayer();
        Sessions.waitFor(player::isPlaying);

        // the screen counts the try-see time down while the video plays, then the player stops and the paywall shows
        View screen = activity.findViewById(android.R.id.content);
        waitPlaying(() -> ComposeScreens.texts(screen).stream().anyMatch(t -> t.startsWith("试看剩余")));
        waitPlaying(() -> activity.getSupportFragmentManager().findFragmentByTag("PaywallDialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PaywallDialog") instanceof PaywallDialog);
        assertFalse(player.getPlayWhenReady());
        assertTrue(player.getCurrentPosition() >= 20_000);
    }

    /** Lets the clock run (the player's and the try-see ticker's) half a second at a time, for at most 30 s of it. */
    private static void waitPlaying(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
