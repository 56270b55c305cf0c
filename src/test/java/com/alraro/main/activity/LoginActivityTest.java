/*
 * Registers a fresh account, clears the session and drives the phone login form. A tap with only
 * the phone filled is refused with the password prompt, and the screen stays open. With the
 * password filled, the login stores the registered uid in UserSession and starts MainActivity.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.support.UserSession;
import com.alraro.testing.Sessions;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Test
    public void thePhoneFormLogsInAUserAndRefusesAnEmptyPassword() throws Exception {
        // a user of its own (a login issues a new token, which would end the seeded user's session that other
        // tests use)
        String account = "134" + (System.nanoTime() % 100_000_000L);
        String uid = JSON.parseObject(Sessions.register(account, "abc123").info[0]).getString("id");
        // The session is cleared, so the uid checked at the end can only come from this login.
        UserSession.getInstance().clearSession();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edit_phone);
        EditText password = activity.findViewById(R.id.edit_pwd);

        phone.setText(account);
        activity.findViewById(R.id.btn_login).performClick();
        // The missing password is refused without waiting on anything, so the toast is already
        // there when it is read.
        assertEquals(activity.getString(R.string.login_input_pwd), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        password.setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        // The screen finishes only after the server's login reply, so the test polls before
        // reading the uid and the next activity.
        Sessions.waitFor(activity::isFinishing);
        assertEquals(uid, UserSession.getInstance().getUid());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
