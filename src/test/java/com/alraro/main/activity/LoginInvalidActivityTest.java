/*
 * Checks the path from a rejected token to a new login. A password change is sent as user 10001
 * with a token the server does not know, and the reply starts LoginInvalidActivity. That screen's
 * dialog, confirmed with its positive button, empties the stored token, finishes the prompt and
 * opens UsernameLoginActivity.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class LoginInvalidActivityTest {

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToLoginAgain() throws Exception {
        // user 10001 with a token the stand-in never issued
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "00000000000000000000000000000000");
        // The password change serves as a request that carries the cached uid and token and is
        // sent by a single tap.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.edit_old_pwd)).setText("123456");
        ((EditText) modify.findViewById(R.id.edit_new_pwd)).setText("abc123");
        ((EditText) modify.findViewById(R.id.edit_confirm_pwd)).setText("abc123");
        modify.findViewById(R.id.btn_confirm).performClick();

        // the reply (code 700) opens the login-invalid prompt
        Sessions.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginInvalidActivity.class.getName(), opened.getComponent().getClassName());

        LoginInvalidActivity prompt = Robolectric.buildActivity(LoginInvalidActivity.class, opened).setup().get();
        // Lets the prompt's dialog fragment be added before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) prompt
                .getSupportFragmentManager().findFragmentByTag("LoginInvalidDialog");
        // Uses SettingActivityTest.positive to find the dialog's positive button.
        SettingActivityTest.positive(dialog.getDialog()).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(UserSession.getInstance().getToken().isEmpty());
        assertTrue(prompt.isFinishing());
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(UsernameLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
