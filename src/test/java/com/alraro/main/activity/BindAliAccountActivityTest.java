/*
 * Binds an Alipay account for the seeded user 10002 through the form. It then reads the account
 * list back through the API and checks that the new account is stored with type 1. The test waits
 * for the activity to finish before it queries, because the screen closes only after the submit
 * has been handled.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class BindAliAccountActivityTest {

    @Test
    public void anAlipayAccountIsBoundToTheUsersAccounts() throws Exception {
        // the seeded user 10002 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAliAccountActivity.class)
                .putExtra("type", 1).putExtra("cashAccountID", "");
        BindAliAccountActivity activity = Robolectric.buildActivity(BindAliAccountActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(ViewIds.etAccount)).setText("lucky@example.com");
        ((EditText) activity.findViewById(ViewIds.etName)).setText("幸运");
        activity.findViewById(ViewIds.tvSubmit).performClick();

        // Finishing marks the end of the bind request, so the list read below already includes the
        // new account.
        Sessions.waitFor(activity::isFinishing);
        Sessions.Reply reply = new Sessions.Reply();
        // The list is read through ApiClient2 under the same session, so the check is independent
        // of the screen's own state.
        ApiClient2.getUserAccountList(Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        String accounts = Arrays.toString(reply.info);
        // The joined array serves as the failure message, so a missing account shows what the API
        // did return.
        assertTrue(accounts, accounts.contains("\"account\":\"lucky@example.com\""));
        assertTrue(accounts, accounts.contains("\"type\":1"));
    }
}
