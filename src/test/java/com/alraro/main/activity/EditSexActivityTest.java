package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class EditSexActivityTest {

    @Test
    public void choosingFemaleIsSavedAndChecked() throws Exception {
        // The session of seeded user 10001 is written before the screen opens.
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        AppTestRunner.passClickThrottle();
        EditSexActivity activity = Robolectric.buildActivity(EditSexActivity.class).setup().get();
        RadioButton female = activity.findViewById(IdRes.femaleRadio);
        // Choosing the radio button saves straight away; the screen finishes after the server
        // answers.
        female.performClick();

        AppTestRunner.waitUntil(activity::isFinishing);
        assertTrue(female.isChecked());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Female is sent back as 2; the default of 0 makes a missing extra fail the check.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("sex", 0));
    }
}
