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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Its own class (sandbox): run first in VideoPageTest's, it left the video tab's list of the test after it at times unshown. */
@RunWith(AppTestRunner.class)
public class AiDramaPageTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aiDramasAreListedFoundBySearchAndPlayedOnceTheUserBuysMembership() throws Exception {
        // the seeded user 10002 (200 diamonds, no membership) and the seed's ai_dramas
        List<String> texts = new ArrayList<>();
        MainActivity activity = videoTab(texts);
        View view = activity.findViewById(android.R.id.content);

        // the video tab's AI短剧 entry lists the two dramas of its first category
        ComposeScreens.click(view, "AI短剧");
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("总裁的替身新娘") && texts.contains("重生之逆袭人生"));
        assertFalse(texts.contains("星际漫游记"));

        ComposeScreens.typeAndSubmit(view, "", "逆袭");
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("重生之逆袭人生") && !texts.contains("总裁的替身新娘"));

        // a non-member gets the paywall, which leads to the member page
        ComposeScreens.click(view, "重生之逆袭人生");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        PaywallDialog paywall = (PaywallDialog) activity.getSupportFragmentManager().findFragmentByTag("PaywallDialog");
        assertTrue(paywall != null);
        shadowOf(activity).clearNextStartedActivities();
        ((androidx.appcompat.app.AlertDialog) paywall.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), member.getComponent().getClassName());
        MemberCenterActivity memberPage = Robolectric.buildActivity(MemberCenterActivity.class, member).setup().get();
        View memberView = memberPage.findViewById(android.R.id.content);
        Sessions.waitFor(() -> ComposeScreens.texts(memberView).contains("立即开通"));
        ComposeScreens.click(memberView, "立即开通");
        Sessions.waitFor(() -> ComposeScreens.texts(memberView).contains("立即续费"));
        memberPage.finish();
        shadowOf(activity).clearNextStartedActivities();

        // the member plays the drama's first episode from the stand-in
        ComposeScreens.click(view, "重生之逆袭人生");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        ExoPlayer exo = VideoPlayerManager.getOrCreate(player).getPlayer();
        Sessions.waitFor(exo::isPlaying);
        assertTrue(exo.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/ai-drama/102/1.mp4"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCategoryPagedPastItsEndAndASearchWithoutMatchesGiveEmptyPages() throws Exception {
        List<String> texts = new ArrayList<>();
        View view = videoTab(texts).findViewById(android.R.id.content);
        VideoCenterBridge bridge = Views.first(view, VideoCenterBridge.class);
        if (!bridge.getAiModeEnabled()) {
            ComposeScreens.click(view, "AI短剧");
        }
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("总裁的替身新娘") && texts.contains("重生之逆袭人生"));

        // the category's two dramas fill page 1; the grid's load-more gets an empty page 2, the end of paging
        Sessions.waitFor(() -> !bridge.getAiHasMore$app());

        // a search that matches nothing is an empty page too: no results, not an error
        ComposeScreens.typeAndSubmit(view, "", "没有这部剧");
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("没有找到相关内容"));
    }

    /** User 10002, logged in, on the main screen's video tab (its profile read first on the 我的 tab). */
    private static MainActivity videoTab(List<String> texts) throws InterruptedException {
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = activity.findViewById(android.R.id.content);
        ComposeScreens.click(view, "我的");
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("ID: 10002"));
        ComposeScreens.click(view, "视频");
        Sessions.waitFor(() -> VideoPageTest.texts(view, texts).contains("AI短剧"));
        return activity;
    }
}
