package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        Sessions.waitFor(() -> name.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_header_live).getVisibility());
        TextView follow = activity.findViewById(R.id.user_header_follow);
        String before = follow.getText().toString();

        follow.performClick();

        String followed = activity.getString(R.string.user_header_followed);
        String unfollowed = activity.getString(R.string.user_header_follow);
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

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alraro.live.activity.LiveReportActivity", next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("toUid"));
    }
}
