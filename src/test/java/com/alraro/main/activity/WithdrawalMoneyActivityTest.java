/*
 * Runs a full bank-card withdrawal through the amount screen, then checks its effect through the
 * API: the withdrawable amount falls by the sum, and the newest cash record carries it. The before
 * hook signs in. The test reads the balance first, and withdraw then opens the screen with TYPE 3,
 * types the amount, submits and answers the pay-password dialog. Once the success toast shows, the
 * test queries the server again.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(AppTestRunner.class)
public class WithdrawalMoneyActivityTest {

    @Before
    public void signIn() {
        // the seeded user 10002: withdrawable balance, pay password 112233, a bound bank card (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
    }

    @Test
    public void aBankCardWithdrawalIsRecordedAndTheWithdrawableFalls() throws Exception {
        // Read before withdrawing because the check below compares a difference, not an absolute
        // balance.
        BigDecimal before = votes();
        withdraw("50");

        // The toast is the screen's only sign that the server accepted the request, so balance and
        // records are read only after it appears.
        Sessions.waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // compareTo is used because BigDecimal equals also compares scale. For example, 150.00
        // minus 50 gives 100.00, which matches a reply of "100" only by compareTo.
        assertEquals(0, before.subtract(new BigDecimal("50")).compareTo(votes()));
        Sessions.Reply records = new Sessions.Reply();
        ApiClient2.getCashRecord(1, Sessions.into(records));
        Sessions.waitFor(() -> records.code != null);
        // info[0] is the first record of page 1. The raw record is used as the assertion message,
        // so a failure shows what came back.
        String first = records.info[0];
        assertTrue(first, first.contains("\"money\":\"50\"") && first.contains("6217001234567890"));
    }

    /** Opens the bank-card withdrawal, types the amount, submits and gives the pay password. */
    private static void withdraw(String amount) throws InterruptedException {
        // TYPE 3 selects the bank-card way, the same id the ways list passes for 银行卡.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalMoneyActivity.class).putExtra("TYPE", 3);
        WithdrawalMoneyActivity activity = Robolectric.buildActivity(WithdrawalMoneyActivity.class, intent).setup().get();
        TextView account = activity.findViewById(IdRes.accountInfo);
        // Waits until the bound card's number is shown, so the account has loaded before the
        // amount is entered.
        Sessions.waitFor(() -> account.getText().toString().contains("6217001234567890"));
        ((EditText) activity.findViewById(IdRes.amountInput)).setText(amount);
        activity.findViewById(IdRes.submit).performClick();

        // Submitting brings up the pay-password prompt as an AlertDialog whose custom view is the
        // EditText, hence the cast of the shadow's view.
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("112233");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the withdrawable amount from the votes field of the profit reply. It blocks until the
     * callback has set code.
     */
    private static BigDecimal votes() throws InterruptedException {
        Sessions.Reply reply = new Sessions.Reply();
        ApiClient2.getProfit(Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        return new BigDecimal(JSON.parseObject(reply.info[0]).getString("votes"));
    }
}
