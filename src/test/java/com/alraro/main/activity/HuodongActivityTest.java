/*
 * Checks that the activities screen splits the server's activities by type. The default tab shows
 * the seeded game activity 快3加奖 but not the live one. Tapping 直播活动 swaps them. Texts are read with
 * ComposeScreens and polled until the server's data arrives.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class HuodongActivityTest {

    @Test
    public void theServersGameActivitiesShowFirstAndTheLiveTabShowsTheLiveOnes() throws Exception {
        // the seed's activities: type 2 "快3加奖" (games), type 1 "主播新人季" (lives)
        HuodongActivity activity = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("快3加奖"));
        // The screen's texts go into the failure message, so a failing run shows what the screen
        // did show.
        assertTrue(ComposeScreens.texts(content).toString(), ComposeScreens.texts(content).contains("快3加奖"));
        assertFalse(ComposeScreens.texts(content).contains("主播新人季"));

        ComposeScreens.click(content, "直播活动");
        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("主播新人季"));
        assertTrue(ComposeScreens.texts(content).contains("主播新人季"));
        assertFalse(ComposeScreens.texts(content).contains("快3加奖"));
    }
}
