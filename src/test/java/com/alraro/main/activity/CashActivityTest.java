/*
 * Robolectric tests of the wallet's cash-account screen against the seeded backend, with a user's
 * uid and token written to CacheManager2 before any screen opens so that the screen's requests run
 * as that user. The first test reaches the screen from the wallet, waits for the asynchronous
 * account list, checks its rows and then the result intent handed back when a row is tapped. The
 * second adds a WeChat account through the add popup and the bind form it starts, then confirms
 * the addition with its own account-list request.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The fixed 360 by 780 dp qualifier gives every test in this class the same screen size for its
 * layouts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CashActivityTest {

    @Test
    public void theWalletsAccountsListMarksItsAccountAndATappedOneIsReturnedAsTheResult() throws Exception {
        // the seeded user 10001 and its two accounts (stubs/backend/seed.json); the wallet's 支付宝 tab holds account 1
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        MyWalletActivity wallet = Entries.wallet();
        TextView account = wallet.findViewById(IdRes.account_text);
        // Waits until the wallet shows account 1, so the wallet has loaded before its accounts
        // button is tapped.
        Sessions.waitFor(() -> account.getText().toString().equals("13800000001"));
        CashActivity activity = open(wallet);
        RecyclerView list = activity.findViewById(IdRes.recyclerView);

        // The list fills after a network reply, so this polls until both seeded accounts are
        // bound; the assertion after it restates the count so a wrong size reads as a plain
        // failure.
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, activity.findViewById(IdRes.emptyView).getVisibility());
        // Views.texts flattens each row's texts in order; only the first row, the account the
        // wallet shows, carries the check mark, and every row has its own 删除 entry.
        assertEquals("[✓ 支付宝  13800000001  小鹿, 删除, 银行卡  6222020200112233  小鹿, 删除]",
                Views.texts(list).toString());

        // Adapter position 1 is the bank-card row, so the result fields checked below are that
        // account's id, number, type and name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("cashAccountID"));
        assertEquals("6222020200112233", result.getStringExtra("cashAccount"));
        assertEquals("3", result.getStringExtra("cashAccountType"));
        assertEquals("小鹿", result.getStringExtra("cashAccountName"));
    }

    @Test
    public void aWeChatAccountIsAddedFromTheAddChoice() throws Exception {
        // the seeded user 10002 (10001's two accounts are counted above)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        CashActivity activity = open(Entries.wallet());
        activity.findViewById(IdRes.btnAdd).performClick();
        // The add button opens a popup rather than an activity, so the shadow application hands
        // back the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) popup.getContentView();
        assertEquals("[支付宝, 微信, 银行卡]", Views.texts(options).toString());
        // Child 1 is 微信 in the order asserted just above.
        options.getChildAt(1).performClick();

        // the form opens in add mode: saving adds the account (edit mode would first delete account "")
        Intent form = shadowOf(activity).getNextStartedActivity();
        // The form is built from the exact intent the cash screen started, so it receives the same
        // extras, which decide add or edit mode.
        BindWXAccountActivity bind = Robolectric.buildActivity(BindWXAccountActivity.class, form).setup().get();
        ((EditText) bind.findViewById(IdRes.accountInput)).setText("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE");
        bind.findViewById(IdRes.btnConfirm).performClick();

        // Saving is asynchronous; the form finishes only after the request is answered.
        Sessions.waitFor(bind::isFinishing);
        Sessions.Reply reply = new Sessions.Reply();
        // A separate account-list request, made with the same stored session, reads the server's
        // state instead of the screen's.
        ApiClient2.getUserAccountList(Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        String accounts = Arrays.toString(reply.info);
        // Matches the raw JSON text of the reply, and passes the whole list as the failure
        // message.
        assertTrue(accounts, accounts.contains("\"account\":\"TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE\""));
    }

    /** The wallet's 提现账户. */
    private static CashActivity open(MyWalletActivity wallet) {
        // Views.tap presses the wallet's accounts button; Entries.opened then returns the
        // CashActivity that the wallet started.
        Views.tap(wallet.findViewById(IdRes.btn_cash_accounts));
        return Entries.opened(wallet, CashActivity.class);
    }
}
