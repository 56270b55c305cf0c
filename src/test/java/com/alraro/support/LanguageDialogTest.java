/*
 * Opens the settings screen, picks the second entry of the language dialog, and checks three
 * results. The choice is cached as "en", MainActivity is started, and a newly built settings
 * screen labels the language English.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.SettingActivity;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class LanguageDialogTest {

    @Test
    public void choosingEnglishInTheSettingsKeepsItAndTheAppComesBackInIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("简体中文", ((TextView) settings.findViewById(R.id.language_label)).getText().toString());
        settings.findViewById(R.id.language_row).performClick();
        // This runs the queued main-thread work so the dialog fragment is committed and
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("LanguageDialogFragment")).getDialog();

        // Position 1 is the second list entry, the one the assertions below expect to store "en".
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals("en", CacheManager2.getInstance().getString("language"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A fresh activity instance has to read the language from the cache, so its label reflects
        // the saved choice rather than the first screen's state.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("English", ((TextView) reopened.findViewById(R.id.language_label)).getText().toString());
    }
}
