/*
 * Goes from the follow entry on MainActivity's home tab into RankActivity and checks both of its
 * tabs by the plain TextView texts under the content view. Following a seeded user through
 * CommonHttpApi.setAttention must make the first tab show that user's room and not another.
 * Tapping the 推荐 tab must show the recommended rooms. Each read through shown idles the main
 * looper for 100 ms before walking the view tree, so every poll sees the latest bound rows.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.support.CommonHttpApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RankActivityTest {

    @Test
    public void theHomeTabsFollowEntryListsTheFollowedAnchorsRoomsAndTheSecondTabTheRecommendedOnes() throws Exception {
        Sessions.login("13800000002", "654321");
        // the home tab's 关注 entry
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(main.findViewById(R.id.home_follow_rooms));
        RankActivity activity = Entries.opened(main, RankActivity.class);
        View root = activity.findViewById(android.R.id.content);
        AppTestRunner.waitUntil(() -> shown(root).contains("关注"));

        // following 10001 (seed.json live_rooms: 晚间唱歌聊天) reloads the first tab
        CommonHttpApi.setAttention("10001", null);
        // setAttention gets a null callback and its reply is not awaited. The wait below ends only
        // once the first tab has reloaded and shows the followed room.
        Sessions.waitFor(() -> shown(root).contains("晚间唱歌聊天"));
        assertFalse(shown(root).contains("一起来玩快3"));

        // the second tab: the recommended rooms, followed or not
        textView(root, "推荐").performClick();
        Sessions.waitFor(() -> shown(root).contains("一起来玩快3") && shown(root).contains("周末户外直播"));
    }

    /** The texts of the text views on screen, after the next frames. */
    private static List<String> shown(View root) {
        // Idling here, inside every read, is what lets list updates and rebinding happen between
        // the polls of Sessions.waitFor.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // The walk is depth first in child order: a TextView's text is added, a ViewGroup is
        // searched, and any other view adds nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View textView(View view, String text) {
        // Returns the first TextView, in depth-first order, whose text equals the string, or null
        // when none does. The loop condition also checks for a ViewGroup, so a leaf view that does
        // not match ends the search at once.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
