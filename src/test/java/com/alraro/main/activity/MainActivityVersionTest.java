/*
 * Checks that a logged-in start of MainActivity opens no update dialog when the server config
 * names the manifest's version. The test requests the config itself through UserSession and waits
 * for its callback. It then idles the main looper for half a second so the activity's own handling
 * has run before the latest dialog is read.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.alraro.common.bean.ConfigBean;
import com.alraro.main.R;
import com.alraro.support.Callback;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class MainActivityVersionTest {

    @Test
    public void aLoggedInStartWithTheServersVersionAsksNoUpdate() throws Exception {
        // the seed's config names version 1.0.0, the manifest's versionName
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous callback store the bean, because a captured local
        // must be effectively final.
        ConfigBean[] config = new ConfigBean[1];
        UserSession.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                config[0] = bean;
            }
        });
        Sessions.waitFor(() -> config[0] != null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String tip = activity.getString(R.string.version_update_tip);
        // The test passes when no dialog was ever shown, or when the latest one carries a message
        // other than the update tip. String.valueOf turns a null message into a string that cannot
        // equal the tip.
        assertTrue(dialog == null || !tip.equals(String.valueOf(shadowOf(dialog).getMessage())));
    }
}
