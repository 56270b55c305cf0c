package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alraro.main.R;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutFromTheSettingsThenTheMainScreenOpensLoggedOut() throws Exception {
        // a user of its own, logged in
        Sessions.register("133" + (System.nanoTime() % 100_000_000L), "abc123");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.logout_button);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_button).getVisibility());

        logout.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LogoutConfirmDialog")).getDialog();
        positive(dialog).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(UserSession.getInstance().getUid().isEmpty());
        assertTrue(UserSession.getInstance().getToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    static View positive(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
