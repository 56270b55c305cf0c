package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSON;
import com.alraro.support.CacheManager2;
import com.alraro.support.VideoApi;
import com.alraro.support.VideoPlayerManager;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

        // Robolectric has no decoder: the player holds the video's address and was told to play it
        ExoPlayer player = VideoPlayerManager.getOrCreate(activity).getPlayer();
        Sessions.waitFor(() -> player.getCurrentMediaItem() != null);
        MediaItem item = player.getCurrentMediaItem();
        assertEquals(href, item.localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
    }
}
