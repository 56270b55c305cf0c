/*
 * Checks that the account-safety entry in settings opens the safety screen, and that its
 * phone-binding and password rows open their own screens.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AccountSafeActivityTest {

    @Test
    public void theSettingsAccountSafetyLeadsToBindingThePhoneAndChangingThePassword() throws Exception {
        Sessions.login("13800000002", "654321");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row's click starts the safety activity, and the started intent is then used to build
        // that activity.
        settings.findViewById(R.id.account_safe_row).performClick();
        Intent safe = shadowOf(settings).getNextStartedActivity();
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class, safe).setup().get();

        // Rows are found by their visible label, not by id.
        row(activity, "绑定手机").performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, "修改密码").performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The first child of the content view holds the rows. The method returns the first direct
     * child that is a TextView with exactly this label, and fails the test if none matches.
     */
    private static View row(AccountSafeActivity activity, String label) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup rows = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && label.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }
}
