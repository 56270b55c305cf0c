/*
 * Tests of the nickname editor for seeded user 10001, whose session is written before each test. A
 * valid name is trimmed, saved by the server, returned to the caller in the result intent and then
 * read back through a base-info request; a blank name is refused with a toast and the screen stays
 * open.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.Callback;
import com.alraro.support.IdRes;
import com.alraro.support.StringIds;
import com.alraro.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class EditNameActivityTest {

    /**
     * Runs before each test: writes the stored session and calls passClickThrottle ahead of the
     * taps.
     */
    @Before
    public void signIn() {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        AppTestRunner.passClickThrottle();
    }

    private static EditNameActivity open() {
        // The "nickname" extra is the starting value the editor receives.
        Intent intent = new Intent().putExtra("nickname", "小鹿主播");
        return Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
    }

    @Test
    public void theNewNicknameIsSavedByTheServerAndGoesBackToTheCaller() throws Exception {
        EditNameActivity activity = open();
        ((EditText) activity.findViewById(IdRes.inputField)).setText(" 鹿鹿 ");
        activity.findViewById(IdRes.saveButton).performClick();

        // The screen finishes only after the server answers the save.
        AppTestRunner.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("鹿鹿", shadowOf(activity).getResultIntent().getStringExtra("nickname"));

        // A one-element array lets the anonymous callback hand its bean back to the test.
        UserBean[] user = new UserBean[1];
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                user[0] = bean;
            }
        });
        AppTestRunner.waitUntil(() -> user[0] != null);
        assertEquals("鹿鹿", user[0].getUserNiceName());
    }

    @Test
    public void anEmptyNicknameIsRefusedBeforeAnyRequest() {
        EditNameActivity activity = open();
        ((EditText) activity.findViewById(IdRes.inputField)).setText("   ");
        activity.findViewById(IdRes.saveButton).performClick();

        assertEquals(activity.getString(StringIds.nicknameEmpty), ShadowToast.getTextOfLatestToast());
        // Still open, so no result was returned.
        assertFalse(activity.isFinishing());
    }
}
