/*
 * Drives a user's own home page in two ways. The share test logs in, opens the me tab, waits for
 * the user's ID to show, taps the avatar, builds UserHomeActivity from the intent that tap
 * started, and follows the share button through the platform dialog to the share sheet. The second
 * test builds a UserHomeFragment by hand and releases it while its request is still out.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.UserHomeActivity;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class UserHomeFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPlatformPickedInTheShareDialogOpensTheShareSheetOnTheUsersNameAndLink() throws Exception {
        // the seeded user 10002 opens their own page from the me tab's avatar
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ComposeScreens.click(content, "我的");
        // Each pass also idles the main looper, so the profile reply posted back from another
        // thread reaches the Compose screen before the text is read.
        AppTestRunner.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ComposeScreens.texts(content).contains("ID: 10002");
        });
        ComposeScreens.click(content, "avatar");
        // Under Robolectric the tap only records the intent; building the page from it opens it on
        // the same user.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.user_header_name);
        // The shared text is built from this name, so the check at the end needs the header filled
        // first.
        Sessions.waitFor(() -> name.getText().length() > 0);

        View share = page.findViewById(R.id.btn_share);
        // performClick would still work on a hidden or zero-height button, so this proves the
        // button is really laid out.
        assertTrue(share.isShown() && share.getHeight() > 0);
        // ClickThrottle's last tap is static and can come from an earlier test, which would
        // swallow this click.
        AppTestRunner.passClickThrottle();
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 holds QQ, and the item click at the same position picks it; the chooser's
        // title then carries the platform's name.
        assertEquals("QQ", platforms.getItemAtPosition(1));
        shadowOf(platforms).performItemClick(1);

        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("QQ", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(name.getText() + "\n") && text.endsWith("/download/alraro.apk"));
    }

    @Test
    public void aPageClosedBeforeItsUserArrivesTakesTheLateReplyQuietly() throws Exception {
        Sessions.login("13800000002", "654321");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        UserHomeFragment home = new UserHomeFragment(page, (ViewGroup) page.findViewById(IdRes.container),
                "10002", false, null);
        // The calls run in the order attach, start, loadData, release, so the user request is sent
        // before the page is released.
        home.attach();
        home.start();
        home.loadData();
        // closed while the user's info is still on its way; its reply then reaches a released page
        home.release();
        // There is no assertion: the test passes if the late reply, handled while the loop runs
        // the main looper for two seconds, throws nothing.
        long until = System.currentTimeMillis() + 2000;
        AppTestRunner.waitUntil(() -> System.currentTimeMillis() > until);
    }
}
