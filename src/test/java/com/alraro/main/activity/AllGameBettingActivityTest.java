/*
 * Checks that the game records reached from the "我的" tab show the seeded user's bet on screen, and
 * that tapping "返回" closes the records. A text is found only if it is visible and actually drawn
 * in the window. The tap is a real touch down and up sent to the window at the view's centre, not
 * a direct performClick.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AllGameBettingActivityTest {

    @Test
    public void theMeTabsGameRecordsListTheUsersBetsOnScreen() throws Exception {
        // the seeded user 10001 and its bet on 极速快3 (stubs/backend/seed.json bets)
        Bets.loginSeededPlayer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(android.R.id.content);
        // Each label is clicked only once the screen shows it.
        AppTestRunner.waitUntil(() -> Bets.shown(content, "我的"));
        ComposeScreens.click(content, "我的");
        AppTestRunner.waitUntil(() -> Bets.shown(content, "游戏记录"));
        ComposeScreens.click(content, "游戏记录");

        // The records screen is built from the intent the main screen started.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AllGameBettingActivity.class.getName(), opened.getComponent().getClassName());
        AllGameBettingActivity records = Robolectric.buildActivity(AllGameBettingActivity.class, opened).setup().get();
        View window = records.getWindow().getDecorView();
        AppTestRunner.waitUntil(() -> {
            // The looper is advanced in 100 ms steps so replies and layout can progress between
            // checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            TextView row = shownText(window, "极速快3");
            // Having a visible rectangle means the row is actually drawn on screen, not just
            // attached to the hierarchy.
            return row != null && row.getGlobalVisibleRect(new Rect());
        });

        // 返回, tapped where it is drawn, closes the records
        TextView back = shownText(window, "返回");
        assertNotNull(back);
        tap(window, back);
        // The touch must have reached the back control through normal dispatch and finished the
        // records screen.
        assertTrue(records.isFinishing());
    }

    /** The TextView showing text that the window draws, or null. */
    private static TextView shownText(View view, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A matching TextView that is clipped or off-screen yields null, and the search does
            // not go on to look for another match.
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth-first in child order, and the first drawn match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up at the centre of target, dispatched to the window. */
    private static void tap(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // For example, a 100×40 view at window position (20, 600) gets a tap at (70, 620).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped 50 ms after the down at the same point, so the two form a click.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // The looper is idled so the click handler's posted work runs before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }
}
