/*
 * Tests the bank card form for the seeded user 10002. A filled form is submitted, and the account
 * list read back through ApiClient2 must then hold the card with type 3. A form without a card
 * number must be refused with a toast and add nothing. signIn runs before each test so that the
 * activity built by open finds a session, and accounts polls the list API until a reply code
 * arrives.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class BindBlankAccountActivityTest {

    @Before
    public void signIn() {
        // the seeded user 10002 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
    }

    @Test
    public void aBankCardIsBoundToTheUsersAccounts() throws Exception {
        BindBlankAccountActivity activity = open();
        ((EditText) activity.findViewById(ViewIds.etAccount)).setText("6217000011112222");
        ((EditText) activity.findViewById(ViewIds.etName)).setText("幸运");
        ((EditText) activity.findViewById(ViewIds.etRemark)).setText("建设银行");
        activity.findViewById(ViewIds.tvSubmit).performClick();

        // The activity closes once the bind has been handled, so the list below is read after it.
        Sessions.waitFor(activity::isFinishing);
        String accounts = Arrays.toString(accounts());
        assertTrue(accounts, accounts.contains("\"account\":\"6217000011112222\""));
        assertTrue(accounts, accounts.contains("\"type\":3"));
    }

    @Test
    public void anEmptyCardNumberIsRefused() throws Exception {
        // The count is taken before the form is opened, so the final comparison proves that no
        // account was added.
        int before = accounts().length;
        BindBlankAccountActivity activity = open();
        ((EditText) activity.findViewById(ViewIds.etName)).setText("幸运");
        activity.findViewById(ViewIds.tvSubmit).performClick();
        // Idling the main looper runs any posted work, so the toast is in place before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A refused form leaves the screen open for correction.
        assertFalse(activity.isFinishing());
        assertEquals(before, accounts().length);
    }

    private static BindBlankAccountActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindBlankAccountActivity.class)
                .putExtra("type", 1).putExtra("cashAccountID", "");
        return Robolectric.buildActivity(BindBlankAccountActivity.class, intent).setup().get();
    }

    private static String[] accounts() throws InterruptedException {
        Sessions.Reply reply = new Sessions.Reply();
        ApiClient2.getUserAccountList(Sessions.into(reply));
        // Polled until the callback sets code, after which info holds one JSON string per account.
        Sessions.waitFor(() -> reply.code != null);
        return reply.info;
    }
}
