/*
 * Checks the ranking page reached from a live room: each test enters anchor 10001's room as a
 * viewer, clicks the room's left button, and builds the activity from the intent that click
 * started. The first test finds the page's WebView and checks the URL it loaded. The second finds
 * the visible close label and taps its centre with raw touch events, expecting the screen to
 * finish. Both lookups walk the view tree depth-first.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alraro.support.ResourceIds2;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class LiveContributeActivityTest {

    @Test
    public void theRoomsRankingButtonOpensTheAnchorsRankingPage() throws Exception {
        // the seeded viewer 10002 in the anchor 10001's room (stubs/backend/seed.json)
        LiveAudienceActivity room = LiveRooms.enter("13800000002", "654321", "10001");
        AppTestRunner.passClickThrottle();
        room.findViewById(ResourceIds2.leftButton).performClick();
        // Robolectric does not launch the started activity; it records the intent on the
        // application shadow, and that intent is passed to buildActivity so the page gets the same
        // extras the room set.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveContributeActivity.class.getName(), intent.getComponent().getClassName());
        LiveContributeActivity activity = Robolectric.buildActivity(LiveContributeActivity.class, intent).setup().get();

        WebView web = webIn(activity.getWindow().getDecorView());
        // The expected URL is the session host plus the page path, with the anchor's uid as touid.
        assertEquals(UserSession.getHost() + "/appapi/page/contribute?touid=10001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theRankingPagesCloseWordClosesIt() throws Exception {
        LiveAudienceActivity room = LiveRooms.enter("13800000002", "654321", "10001");
        AppTestRunner.passClickThrottle();
        room.findViewById(ResourceIds2.leftButton).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window so the views are measured and laid out, which
        // getLocationInWindow below needs; idling the main looper runs any posted work first.
        LiveContributeActivity activity = Robolectric.buildActivity(LiveContributeActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        // the close word as drawn on the phone-sized screen, tapped where it is
        View decor = activity.getWindow().getDecorView();
        TextView close = withText(decor, activity.getString(com.alraro.main.R.string.screens_c_close));
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // The label must have a size and lie fully inside the decor view, or the centre tap would
        // miss it.
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0 && at[1] + close.getHeight() <= decor.getHeight());
        // The label's centre in window coordinates; a label at (20, 40) sized 60x30 gives (50,
        // 55).
        float x = at[0] + close.getWidth() / 2f;
        float y = at[1] + close.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        AppTestRunner.passClickThrottle();
        // A down and then an up 50 ms later at one point, dispatched from the decor view, goes
        // through the real touch path instead of calling performClick.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first shown TextView, in depth-first child order, whose text equals text
     * exactly, or null. contentEquals compares against the CharSequence, so styled text still
     * matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first WebView in depth-first child order, or null if the tree holds none.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
