/*
 * Two tests of phone binding. The first reaches BindPhoneActivity from the account-safety screen
 * and picks 中国 in ChooseCountryActivity, feeding the result back. It captures the six-digit code
 * the backend prints by teeing System.out into a buffer. It then tries an empty code, a wrong code
 * and the right one. The second test restores a token made stale by a second login, and checks
 * that sending a code posts LoginInvalidEvent and starts LoginInvalidActivity.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.LoginInvalidEvent;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(AppTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void bindAPhoneWithTheCodeTheStandInLogged() throws Exception {
        Sessions.login("13800000002", "654321");
        // from the account-safety screen (settings), its first row
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                new Intent().putExtra("loggedIn", true)).setup().get();
        // The content view's first child holds the settings rows, and the phone row is at index 0.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) safe.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the bind screen is
        // built from that intent and keeps its extras.
        Intent open = shadowOf(safe).getNextStartedActivity();
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, open).setup().get();

        // the country: the chooser lists the stand-in's dialling codes; a tap on one returns it
        activity.findViewById(R.id.countryName).performClick();
        // The recorded request serves twice: it builds the chooser, and it delivers the chosen
        // result back under the same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ChooseCountryActivity chooser = Robolectric.buildActivity(ChooseCountryActivity.class, picker.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Rows become child views only after a measure and layout pass.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // china stays -1 if no row reads 中国; getChildAt(-1) then returns null and the click fails,
        // and when several rows match, the last one wins.
        int china = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString().equals("中国")) {
                china = i;
            }
        }
        list.getChildAt(china).performClick();
        assertTrue(chooser.isFinishing());
        Intent chosen = shadowOf(chooser).getResultIntent();
        // receiveResult hands the chooser's result intent to the bind screen as if the picker had
        // returned with RESULT_OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        assertEquals("+86", ((TextView) activity.findViewById(R.id.countryCode)).getText().toString());
        assertEquals("中国", ((TextView) activity.findViewById(R.id.countryName)).getText().toString());

        // the code: the stand-in logs it instead of texting it
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new Tee(out, log), true));
        // The pattern pins the +86 code chosen above and the number typed below, and captures the
        // six digits.
        Pattern line = Pattern.compile("verification code for \\+86 13912345678: (\\d{6})");
        try {
            ((EditText) activity.findViewById(R.id.phoneInput)).setText("13912345678");
            activity.findViewById(R.id.btnSendCode).performClick();
            // Polled because the code is printed only once the send request has been handled.
            Sessions.waitFor(() -> line.matcher(log.toString()).find());
        } finally {
            System.setOut(out);
        }
        // A fresh matcher re-finds the line so that group 1 can be read.
        Matcher m = line.matcher(log.toString());
        assertTrue(m.find());
        String code = m.group(1);

        EditText codeInput = activity.findViewById(R.id.codeInput);
        activity.findViewById(R.id.btnBind).performClick();
        // With the code field still empty, the bind click is refused with codeEmptyTip.
        assertEquals(activity.getString(R.string.codeEmptyTip), ShadowToast.getTextOfLatestToast());

        // Picks 000000 unless that happens to be the real code, in which case it picks 111111, so
        // the entry always differs from the logged code.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btnBind).performClick();
        // The wrong-code reply comes back asynchronously, so the toast is polled, and the screen
        // must stay open.
        Sessions.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        codeInput.setText(code);
        activity.findViewById(R.id.btnBind).performClick();
        // Only the right code finishes the screen, and the success toast is checked after it
        // closes.
        Sessions.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.bindSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTokenTheStandInNoLongerKnowsLeadsToLoginInvalid() throws Exception {
        // The first login's reply is kept so its code 0 can be checked afterwards.
        Sessions.Reply login = Sessions.login("13800000002", "654321");
        String uid = UserSession.getInstance().getUid();
        // a second login issues a new token: the first one is no longer valid
        String stale = UserSession.getInstance().getToken();
        Sessions.login("13800000002", "654321");
        // The uid and the first token are saved back as the session, so the next request carries a
        // token the second login has replaced.
        UserSession.getInstance().saveSession(uid, stale, true);
        assertEquals(0, (int) login.code);

        Receiver subscriber = new Receiver();
        // The subscriber is registered before the activity is built so the event cannot be missed,
        // and it is unregistered in finally so it does not reach other tests.
        EventBus.getDefault().register(subscriber);
        try {
            BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.phoneInput)).setText("13912345679");
            activity.findViewById(R.id.btnSendCode).performClick();
            Sessions.waitFor(() -> subscriber.event != null);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // The application's shadow is asked, not the activity's, because the login-invalid screen
        // is started from outside BindPhoneActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alraro.main.activity.LoginInvalidActivity", next.getComponent().getClassName());
    }

    public static final class Receiver {
        volatile LoginInvalidEvent event;

        @Subscribe
        public void onLoginInvalid(LoginInvalidEvent event) {
            this.event = event;
        }
    }

    /**
     * Copies every write to two streams: a, the console, and b, the buffer that the test reads
     * with toString.
     */
    private static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            // Writing to b under its own lock lines up with ByteArrayOutputStream's synchronized
            // methods, so toString on the test thread sees whole writes.
            synchronized (b) {
                b.write(c);
            }
        }

        @Override
        public void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            synchronized (b) {
                b.write(buf, off, len);
            }
        }
    }
}
