/*
 * Exercises withdrawals from the wallet's bank card tab as a seeded user. The @Before writes uid
 * and token into CacheManager2, waits for ApiConfig to hold an API secret, opens MyWalletActivity
 * and switches to the third type tab. It then waits for the bound card number and a positive
 * balance. Tests drive withdraw, which fills the amount, submits and answers the pay-password
 * dialog, and they read the balance back through shownBalance. Record checks call
 * ApiClient2.getCashRecord directly and look for the amount and the card number in the first
 * record's JSON.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ApiClient2;
import com.alraro.support.ApiConfig;
import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MyWalletActivityTest {

    private MyWalletActivity activity;
    private TextView balance;

    @Before
    public void openTheWalletsBankCardTab() throws Exception {
        // the seeded user 10002: wallet balance, pay password 112233, a bound bank card (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        // The activity is built only after the secret is non-empty, so its first requests go out
        // after ApiConfig is ready.
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        balance = activity.findViewById(IdRes.balance_text);
        activity.findViewById(IdRes.type_tab_three).performClick();
        TextView account = activity.findViewById(IdRes.account_text);
        // The card number shows the tab's data has arrived. A balance above zero shows the balance
        // text has taken its prefixed form.
        Sessions.waitFor(() -> account.getText().toString().equals("6217001234567890") && shownBalance() > 0);
    }

    @Test
    public void aWithdrawalBelowTheBalanceIsRecordedAndTheBalanceFalls() throws Exception {
        // The expected balance is relative to what was shown: 100 before a withdrawal of 30 must
        // become 70.
        long before = shownBalance();
        withdraw("30");

        Sessions.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Sessions.waitFor(() -> shownBalance() == before - 30);
        Sessions.Reply records = new Sessions.Reply();
        ApiClient2.getCashRecord(1, Sessions.into(records));
        Sessions.waitFor(() -> records.code != null);
        assertTrue(records.info[0], records.info[0].contains("\"money\":\"30\"") && records.info[0].contains("6217001234567890"));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        long before = shownBalance();
        // One more than the shown balance is the smallest amount over it, for example 101 when 100
        // is shown.
        withdraw(String.valueOf(before + 1));

        Sessions.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the text makes shownBalance return -1, so the wait ends only after onResume's
        // reload has written the balance again. The reloaded value must equal the earlier one.
        balance.setText("");
        activity.onResume();
        Sessions.waitFor(() -> shownBalance() >= 0);
        assertEquals(before, shownBalance());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theSecondBankCardPickedInTheAccountListIsTheOneAWithdrawalGoesTo() throws Exception {
        // 10002's two bank cards (stubs/backend/seed.json): the wallet's 提现账户 lists them, the second is tapped
        activity = Entries.wallet();
        balance = activity.findViewById(IdRes.balance_text);
        Sessions.waitFor(() -> shownBalance() > 0);
        Views.tap(activity.findViewById(IdRes.btn_cash_accounts));
        CashActivity accounts = Entries.opened(activity, CashActivity.class);
        RecyclerView list = accounts.findViewById(IdRes.recyclerView);
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Position 1 is the second card in the list's adapter order.
        Views.tap(list.findViewHolderForAdapterPosition(1).itemView);

        // back in the wallet, which reads its data again as it comes to the front
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        // After the account list's result code and data are handed back, the account text is
        // cleared and onResume is called. The wait therefore ends only when the reload has filled
        // it again, and the value shows that the picked card survived the reload.
        TextView account = activity.findViewById(IdRes.account_text);
        account.setText("");
        activity.onResume();
        Sessions.waitFor(() -> account.getText().length() > 0);
        // the 银行卡 tab's reload keeps the picked card
        assertEquals("6228480012345678", account.getText().toString());

        withdraw("20");
        Sessions.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Sessions.Reply records = new Sessions.Reply();
        ApiClient2.getCashRecord(1, Sessions.into(records));
        Sessions.waitFor(() -> records.code != null);
        assertTrue(records.info[0], records.info[0].contains("\"money\":\"20\"") && records.info[0].contains("6228480012345678"));
    }

    /** Types the amount, submits and gives the pay password. */
    private void withdraw(String amount) {
        ((EditText) activity.findViewById(IdRes.amount_input)).setText(amount);
        // The latest dialog after the submit click is taken as the pay-password prompt, and its
        // custom view is used as the password field.
        activity.findViewById(IdRes.btn_submit).performClick();
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("112233");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The balance the screen shows ("余额：70"), -1 while none. */
    private long shownBalance() {
        String text = balance.getText().toString();
        // The digits after the three-character prefix are parsed, so 余额：70 gives 70. Any other
        // text, including an empty one, gives -1.
        return text.startsWith("余额：") ? Long.parseLong(text.substring(3)) : -1;
    }
}
