/*
 * Checks the signature screen end to end. Seeded user 10001's uid and token are cached, and the
 * typed text is saved through the server. The finished screen must then show the success toast and
 * return the text as its result under the key sign.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class EditSignActivityTest {

    @Test
    public void theServerAcceptsTheSignatureAndTheScreenReturnsIt() throws Exception {
        // The uid and token go into the cache before the activity is built, so its save request
        // goes out as user 10001.
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        AppTestRunner.passClickThrottle();
        EditSignActivity activity = Robolectric.buildActivity(EditSignActivity.class).setup().get();
        ((EditText) activity.findViewById(IdRes.inputField)).setText("每晚八点见");
        activity.findViewById(IdRes.saveButton).performClick();

        // The save answers asynchronously, so the test polls until the screen finishes before it
        // reads the toast, result code and result intent, which would not be set earlier.
        AppTestRunner.waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("每晚八点见", shadowOf(activity).getResultIntent().getStringExtra("sign"));
    }
}
