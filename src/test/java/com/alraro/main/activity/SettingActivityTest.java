/*
 * Logs a freshly registered user out from the settings screen. The test reaches settings from the
 * 我的 tab and checks that the logout button shows in place of the login one. It taps logout and
 * answers the confirmation dialog fragment. Both session values must then be empty, and the
 * started main activity must show no user on its 我的 tab. positive finds the confirm button of
 * either dialog class.
 */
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
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SettingActivityTest {

    @Test
    public void logOutFromTheSettingsThenTheMainScreenOpensLoggedOut() throws Exception {
        // a user of its own, logged in, opens 系统设置 on the 我的 tab
        Sessions.register("133" + (System.nanoTime() % 100_000_000L), "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeScreens.click(Entries.meTab(main), "系统设置");
        SettingActivity activity = Entries.opened(main, SettingActivity.class);
        View logout = activity.findViewById(R.id.logout_button);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_button).getVisibility());

        Views.tap(logout);
        // Idling lets the fragment transaction that shows the dialog commit, so the fragment can
        // be found by its tag.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LogoutConfirmDialog")).getDialog();
        Views.tap(positive(dialog));
        // Idled again so work posted by the confirm button has run before the session is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(UserSession.getInstance().getUid().isEmpty());
        assertTrue(UserSession.getInstance().getToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the main screen it opens shows no user on 我的
        Entries.tab(Robolectric.buildActivity(MainActivity.class, next).setup().get(), "我的", "未登录");
    }

    /**
     * The dialog may be an AndroidX or a framework AlertDialog, two unrelated classes, so each is
     * cast on its own; any other dialog type makes the second cast throw ClassCastException.
     */
    static View positive(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
