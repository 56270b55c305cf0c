package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSON;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.MemberCenterActivity;
import com.alraro.main.activity.PlayVideoActivity;
import com.alraro.main.ui.videocenter.VideoCenterBridge;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class VideoPageTest {

    @Test
    public void theVideoTabListsTheFirstCategorysVideosSwitchesCategoryAndOpensAVideo() throws Exception {
        // the seeded user 10001; the config's video classes and the videos (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // the app's start, then the navigation bar's video tab
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = activity.findViewById(android.R.id.content);
        ComposeScreens.click(view, "视频");
        List<String> texts = new ArrayList<>();
        Sessions.waitFor(() -> texts(view, texts).contains("街头偶遇"));
        assertTrue(texts.contains("今晚的歌单"));
        assertFalse(texts.contains("猫咪的一天"));

        // the second category ("搞笑", class 2) holds video 3 only
        ComposeScreens.click(view, "搞笑");
        Sessions.waitFor(() -> texts(view, texts).contains("猫咪的一天"));
        assertFalse(texts.contains("街头偶遇"));

        // a tap on the video opens the player with that video
        ComposeScreens.click(view, "猫咪的一天");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", JSON.parseObject(intent.getStringExtra("video_info")).getString("id"));
    }

    @Test
    public void aLoadMoreDroppedWhileTheAppIsAwayLeavesThePageToAskForAgain() throws Exception {
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        VideoCenterBridge.Companion.clearCache();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View view = controller.get().findViewById(android.R.id.content);
        ComposeScreens.click(view, "视频");
        List<String> texts = new ArrayList<>();
        Sessions.waitFor(() -> texts(view, texts).contains("街头偶遇"));
        // the list's end is in sight at once (three videos), so the grid's load-more takes page 2
        VideoCenterBridge bridge = Views.first(view, VideoCenterBridge.class);
        Sessions.waitFor(() -> bridge.getCurrentPage$app() == 2 && !bridge.isLoadingMoreData$app());

        // the next load-more's reply arrives only after the app went to the background: it is dropped
        bridge.loadMoreVideos();
        controller.pause().resume();
        Sessions.waitFor(() -> !bridge.isLoadingMoreData$app());
        assertEquals(2, bridge.getCurrentPage$app());

        // so the load-more after the return takes page 3, not page 4
        bridge.loadMoreVideos();
        Sessions.waitFor(() -> !bridge.isLoadingMoreData$app());
        assertEquals(3, bridge.getCurrentPage$app());
    }

    /** What the screen shows once measured (its lazy grid composes the items then). */
    static List<String> texts(View view, List<String> out) {
        ComposeScreens.measure(view);
        out.clear();
        out.addAll(ComposeScreens.texts(view));
        return out;
    }
}
