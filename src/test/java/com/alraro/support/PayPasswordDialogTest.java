/*
 * Changes the pay password from the me tab's dialog, then checks that a bank-card withdrawal
 * accepts the new password. The dialog is reached through MainActivity after a login. The
 * withdrawal screen is built directly with TYPE 3 and waits until the bound card number is shown
 * before an amount is submitted. The shown helper idles the main looper briefly before reading
 * Compose texts, so the polling waits let the UI update.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.WithdrawalMoneyActivity;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PayPasswordDialogTest {

    @Test
    public void aPayPasswordChangedFromTheMeTabIsTheOneAWithdrawalTakes() throws Exception {
        // the seeded user 10002: pay password 112233, a withdrawable balance, a bound bank card (seed.json)
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ComposeScreens.click(content, "我的");
        AppTestRunner.waitUntil(() -> shown(content, "支付密码"));
        // This is called between the tab click and the 支付密码 click so that the second click is
        // acted on.
        AppTestRunner.passClickThrottle();
        ComposeScreens.click(content, "支付密码");
        Sessions.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
        PayPasswordDialog dialog = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        // The old-password row must be visible, because the old password is filled in below.
        assertEquals(View.VISIBLE, dialog.findViewById(IdRes.ll_old_password).getVisibility());

        ((EditText) dialog.findViewById(IdRes.et_old_password)).setText("112233");
        ((EditText) dialog.findViewById(IdRes.et_new_password)).setText("246810");
        ((EditText) dialog.findViewById(IdRes.et_confirm_password)).setText("246810");
        dialog.findViewById(IdRes.tv_confirm).performClick();
        // showedToast checks whether any toast showed this text, not only the latest one.
        Sessions.waitFor(() -> ShadowToast.showedToast("支付密码修改成功"));

        // a bank-card withdrawal takes the new pay password
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalMoneyActivity.class).putExtra("TYPE", 3);
        WithdrawalMoneyActivity withdrawal = Robolectric.buildActivity(WithdrawalMoneyActivity.class, intent).setup().get();
        TextView account = withdrawal.findViewById(IdRes.accountInfo);
        // The account line must show the card number before the amount is entered and submitted.
        Sessions.waitFor(() -> account.getText().toString().contains("6217001234567890"));
        ((EditText) withdrawal.findViewById(IdRes.amountInput)).setText("20");
        withdrawal.findViewById(IdRes.submit).performClick();
        // Submitting opens an AlertDialog whose view is the password field; its positive button
        // sends the withdrawal.
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("246810");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the latest toast's text is compared, so the wait ends when 提现成功 is the newest
        // toast.
        Sessions.waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idles 20 ms of main-looper time so the Compose texts reflect pending frames.
     */
    private static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
