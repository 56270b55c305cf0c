/*
 * Tests the password-change screen. The first test checks that the base activity applies the
 * layout and title, and that the confirm button is enabled after all three fields are filled. The
 * second test runs the full path: from the account-safety screen, through a rejected and then an
 * accepted change, to logins with the old and the new password. Server replies are awaited with
 * Sessions.waitFor, on the latest toast or on the activity finishing.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ModifyPwdActivityTest {

    @Test
    public void baseActivityShowsTheLayoutAndTheTitleAndTheButtonFollowsTheFields() {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        // BaseActivity.onCreate set the layout of getLayoutId(), then ran initData, which set the title.
        TextView title = activity.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.modify_pwd), title.getText().toString());
        assertEquals(activity.getString(R.string.modify_pwd), activity.getTitle().toString());

        EditText oldPwd = activity.findViewById(R.id.edit_old_pwd);
        EditText newPwd = activity.findViewById(R.id.edit_new_pwd);
        EditText confirmPwd = activity.findViewById(R.id.edit_confirm_pwd);
        oldPwd.setText("123456");
        // With only the old password typed, the button stays disabled. Typing into the other two
        // fields enables it, so the button follows text changes without any click.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        newPwd.setText("654321");
        confirmPwd.setText("654321");
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
        // Each run gets a fresh account: the nanoTime remainder modulo 100,000,000 has at most
        // eight digits. For example, a remainder of 12345678 gives 13912345678, so repeated runs
        // against the same server rarely clash when registering.
        String account = "139" + (System.nanoTime() % 100_000_000L);
        Sessions.register(account, "abc123");
        // from the account-safety screen (settings), its second row
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                new Intent().putExtra("loggedIn", true)).setup().get();
        // The safety screen's content has one container whose children are the rows. Index 1 is
        // the second row, the one whose click starts the password screen.
        ViewGroup rows = (ViewGroup) ((ViewGroup) safe.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(1).performClick();
        // The intent the click started is used to build the real ModifyPwdActivity, so the screen
        // gets whatever extras the safety screen put in it.
        Intent open = shadowOf(safe).getNextStartedActivity();
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class, open).setup().get();
        EditText oldPwd = activity.findViewById(R.id.edit_old_pwd);
        EditText newPwd = activity.findViewById(R.id.edit_new_pwd);
        EditText confirmPwd = activity.findViewById(R.id.edit_confirm_pwd);

        // a wrong old password: the stand-in's message, the screen stays
        oldPwd.setText("abc999");
        newPwd.setText("xyz789");
        confirmPwd.setText("xyz789");
        activity.findViewById(R.id.btn_confirm).performClick();
        Sessions.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password must leave the screen open, so the user can correct it.
        assertFalse(activity.isFinishing());

        // Only the old field changes here; the new and confirm fields keep xyz789 from the failed
        // attempt.
        oldPwd.setText("abc123");
        activity.findViewById(R.id.btn_confirm).performClick();
        Sessions.waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // After the change, the old password gets code 1 with the credentials message, and the new
        // password gets code 0.
        Sessions.Reply withOld = Sessions.login(account, "abc123");
        assertEquals(1, (int) withOld.code);
        assertEquals("账号或密码错误", withOld.msg);
        assertEquals(0, (int) Sessions.login(account, "xyz789").code);
    }
}
