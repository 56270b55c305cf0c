/*
 * Exercises the user home screen in three ways. A viewer opening a live anchor's page sees the
 * live marker and can toggle the follow button. The report control starts the report screen for
 * the shown user. On one's own page the header button leads to profile editing, and the saved
 * nickname appears once home resumes. The first two tests sign in a seeded viewer and pass the
 * target uid as the toUid extra; the third registers a fresh user and starts from the main
 * screen's 我的 tab.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.support.IdRes;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class UserHomeActivityTest {

    @Test
    public void theAnchorsPageShowsTheLiveAnchorAndFollowingMarksIt() throws Exception {
        // the seeded viewer 10002 opens the page of the anchor 10001, whose room is live (stubs/backend/seed.json)
        Sessions.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
        intent.putExtra("toUid", "10001");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.user_header_name);
        // The header is filled by a request; a non-empty name marks it loaded, so the live marker
        // and follow label are read only after that.
        Sessions.waitFor(() -> name.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_header_live).getVisibility());
        TextView follow = activity.findViewById(R.id.user_header_follow);
        String before = follow.getText().toString();

        follow.performClick();

        String followed = activity.getString(R.string.user_header_followed);
        String unfollowed = activity.getString(R.string.user_header_follow);
        // The follow state is not fixed in advance, so the expected label is the opposite of
        // whatever shows first: followed turns to follow, and follow turns to followed.
        String expected = before.equals(followed) ? unfollowed : followed;
        Sessions.waitFor(() -> expected.equals(follow.getText().toString()));
        assertEquals(expected, follow.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void reportOnAUsersPageOpensTheReportScreenForThatUser() throws Exception {
        Sessions.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
        intent.putExtra("toUid", "10001");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();

        AppTestRunner.passClickThrottle();
        Views.tap(activity.findViewById(R.id.btn_report));

        // The report screen's class is in another package and is compared by name, along with the
        // uid carried in its extra.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alraro.live.activity.LiveReportActivity", next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("toUid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void onesOwnHomeShowsTheNicknameSavedInEditProfileOnReturn() throws Exception {
        Sessions.register("136" + (System.nanoTime() % 100_000_000L), "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One's own home is opened by clicking the ID line built from the uid that registration
        // stored.
        ComposeScreens.click(Entries.meTab(main), "ID: " + UserSession.getInstance().getUid());
        ActivityController<UserHomeActivity> home =
                Robolectric.buildActivity(UserHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TextView name = home.get().findViewById(R.id.user_header_name);
        TextView edit = home.get().findViewById(R.id.user_header_follow);
        String editText = home.get().getString(R.string.user_header_edit);
        // The header button reads as edit only on the viewer's own page, so waiting for both the
        // name and that label means the profile has loaded as one's own.
        Sessions.waitFor(() -> name.getText().length() > 0 && editText.equals(edit.getText().toString()));

        AppTestRunner.passClickThrottle();
        Views.tap(edit);
        // Pausing and stopping home makes it a backgrounded activity while the profile is edited,
        // so the later restart and resume go through its return path.
        home.pause().stop();
        EditProfileActivity profile = Entries.opened(home.get(), EditProfileActivity.class);
        // Appending the uid makes the nickname differ per run and per user, so a stale name cannot
        // pass the final check.
        String nickname = "海风" + UserSession.getInstance().getUid();
        ((EditText) profile.findViewById(IdRes.nicknameInput)).setText(nickname);
        AppTestRunner.passClickThrottle();
        Views.tap(profile.findViewById(IdRes.saveButton));
        // Saving shows a loading dialog; its dismissal marks the save request as done.
        Dialog loading = ShadowDialog.getLatestDialog();
        Sessions.waitFor(() -> !loading.isShowing());
        // Finishing the profile screen before restarting home mirrors navigating back to it.
        profile.finish();
        home.restart().resume();

        // The refreshed nickname arrives asynchronously after resume, so it is polled.
        AppTestRunner.waitUntil(() -> nickname.equals(name.getText().toString()));
        assertEquals(nickname, name.getText().toString());
    }
}
