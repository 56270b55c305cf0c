/*
 * Drives VoiceRecordPanel inside an ActivePubActivity: a send with nothing recorded, then a take
 * of about five seconds, then a send. The panel needs onAttach and init before its views are
 * tapped. An empty send only shows a toast, while a send after a take detaches the panel's view.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.main.activity.ActivePubActivity;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(AppTestRunner.class)
public class VoiceRecordPanelTest {

    @Test
    public void nothingRecordedIsRefusedAndAFiveSecondTakeIsHandedToThePost() {
        ActivePubActivity activity = Robolectric.buildActivity(ActivePubActivity.class).setup().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        VoiceRecordPanel panel = new VoiceRecordPanel(activity, parent);
        panel.onAttach();
        panel.init();

        panel.findView(IdRes.btnSend).performClick();
        // The toast is compared with the string resource, so the check holds in any locale.
        assertEquals(activity.getString(StringIds2.voiceRecordEmpty), ShadowToast.getTextOfLatestToast());

        panel.findView(IdRes.btnRecord).performClick();
        // Between the two record taps, 5200 ms of main-looper time pass; the time label then shows
        // whole seconds, 5s.
        ShadowLooper.idleMainLooper(5200, java.util.concurrent.TimeUnit.MILLISECONDS);
        panel.findView(IdRes.btnRecord).performClick();
        assertEquals("5s", ((TextView) panel.findView(IdRes.time)).getText().toString());

        panel.findView(IdRes.btnSend).performClick();
        // handed over: the panel closes
        assertNull(panel.getView().getParent());
    }
}
