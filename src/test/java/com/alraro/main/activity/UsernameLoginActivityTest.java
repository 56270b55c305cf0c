/*
 * Tests the username login screen. A registered account signs in and hands over to the main screen
 * with its uid stored. A wrong password keeps the screen open and shows the server's message. An
 * empty password is refused locally, with focus moved to its field. The register tab creates an
 * account that can then sign in again. open builds a set-up activity, and fill types the account
 * and password.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UsernameLoginActivityTest {

    private static UsernameLoginActivity open() {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views take clicks.
        return Robolectric.buildActivity(UsernameLoginActivity.class).setup().get();
    }

    private static void fill(UsernameLoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.username_input)).setText(account);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
    }

    @Test
    public void aUserLogsInWithItsPasswordAndTheMainScreenOpens() throws Exception {
        // a user of its own (a login issues a new token, which would end the seeded user's session that other
        // tests use)
        String account = "135" + (System.nanoTime() % 100_000_000L);
        // The registration reply's first info entry is JSON whose id is the new uid, kept to
        // compare with the session after login.
        String uid = JSON.parseObject(Sessions.register(account, "abc123").info[0]).getString("id");
        // Clearing the session left by registration makes the uid checked below come from this
        // login.
        UserSession.getInstance().clearSession();
        UsernameLoginActivity activity = open();
        fill(activity, account, "abc123");
        activity.findViewById(R.id.submit_button).performClick();

        // Waiting for the activity to finish covers the login request's round trip.
        Sessions.waitFor(activity::isFinishing);
        assertEquals(uid, UserSession.getInstance().getUid());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        UsernameLoginActivity activity = open();
        // 654321 is the password the other tests use for 13800000002, so it does not match this
        // account.
        fill(activity, "13800000001", "654321");
        activity.findViewById(R.id.submit_button).performClick();

        // The message comes from the server's reply, so the toast is polled until the request
        // returns.
        Sessions.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A null next-started activity shows the failed login navigated nowhere.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        UsernameLoginActivity activity = open();
        fill(activity, "13800000001", "");
        activity.findViewById(R.id.submit_button).performClick();

        // The method waits for nothing, so the empty-password check must run on the click itself
        // and show the hint toast at once.
        assertEquals(activity.getString(R.string.password_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.password_input).hasFocus());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerANewUserThenLogInWithIt() throws Exception {
        // The 137 prefix differs from the prefixes used by the other tests' fresh accounts.
        String account = "137" + (System.nanoTime() % 100_000_000L);
        UsernameLoginActivity activity = open();
        // the register tab: account, password and its confirmation
        activity.findViewById(R.id.tab_right).performClick();
        fill(activity, account, "abc123");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("abc123");
        AppTestRunner.passClickThrottle();
        activity.findViewById(R.id.submit_button).performClick();

        Sessions.waitFor(activity::isFinishing);
        String uid = UserSession.getInstance().getUid();
        assertNotEquals("", uid);
        // The uid must be new, neither empty nor the seeded user's, so it belongs to the account
        // just created.
        assertNotEquals("10001", uid);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the stand-in keeps the new user: logging in again with its password works
        Sessions.Reply again = Sessions.login(account, "abc123");
        // A reply code of 0 marks a successful login.
        assertEquals(0, (int) again.code);
    }
}
