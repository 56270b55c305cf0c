/*
 * Follows a first login through to the follow recommendations, then checks the result with a
 * base-info request. It registers a fresh account, clears the local session, and submits through
 * the register tab, expecting the recommend screen to start. That screen's seven anchors are
 * submitted unchanged and the main screen must start next. The server must then report seven
 * follows for the user.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.UserBean;
import com.alraro.main.R;
import com.alraro.support.ApiClient2;
import com.alraro.support.Callback;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RecommendActivityTest {

    @Test
    public void aFirstLoginOffersTheAnchorsToFollowThenTheMainScreen() throws Exception {
        // nanoTime modulo 100,000,000 leaves up to eight digits after the prefix, so each run gets
        // a new account: 123456789012 gives 56789012 and the account "13656789012".
        String account = "136" + (System.nanoTime() % 100_000_000L);
        Sessions.register(account, "abc123");
        // Clearing the session makes the login screen run from a signed-out state, so the uid
        // checked at the end comes from this login.
        UserSession.getInstance().clearSession();

        // the register tab with an account that exists: the login answers isreg 0, the recommend screen opens
        UsernameLoginActivity login = Robolectric.buildActivity(UsernameLoginActivity.class).setup().get();
        login.findViewById(R.id.tab_right).performClick();
        ((EditText) login.findViewById(R.id.username_input)).setText(account);
        ((EditText) login.findViewById(R.id.password_input)).setText("abc123");
        ((EditText) login.findViewById(R.id.confirm_password_input)).setText("abc123");
        AppTestRunner.passClickThrottle();
        login.findViewById(R.id.submit_button).performClick();
        Sessions.waitFor(login::isFinishing);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), open.getComponent().getClassName());

        // the anchors of the seeded live rooms (stubs/backend/seed.json), all ticked
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recommend_list);
        // The adapter can still be null while the list loads, so it is checked before its count is
        // read.
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        activity.findViewById(R.id.submit_button).performClick();
        Sessions.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the server now counts them among the user's follows
        UserBean[] user = new UserBean[1];
        // The callback runs asynchronously; the one-element array lets the anonymous class hand
        // the bean back, and the test polls until it is set.
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                user[0] = bean;
            }
        });
        Sessions.waitFor(() -> user[0] != null);
        // Seven follows matches the seven rows only because every row stayed ticked and the
        // account was created by this test.
        assertEquals(7, user[0].getFollows());
        assertTrue(UserSession.getInstance().getUid().length() > 0);
    }
}
