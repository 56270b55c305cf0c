/*
 * Tests the pay tab's MainPayViewHolder hosted in a plain FragmentActivity. Choosing a channel and
 * an amount creates an unpaid recharge order whose number appears in the confirmation dialog, and
 * exchanging wallet money for diamonds moves both balances. Exchanges go through the 兑换钻石 dialog.
 * Balances are read from the tab's "label: amount" texts with amount, or from the server with
 * balance. The two exchange tests first wait until ApiConfig holds an API secret and only then
 * build the page.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MainPayViewHolderTest {

    @Test
    public void pickingAChannelAndAnAmountOnThePayTabCreatesAnUnpaidOrder() throws Exception {
        // the seeded user 10001 and the seed's charge channels 支付宝 / USDT-TRC20 with channel 1's amounts
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ComponentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainPayViewHolder page = new MainPayViewHolder(host, parent);
        page.init();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        // Both the channel list and channel 1's amounts must have appeared before anything is
        // clicked.
        AppTestRunner.waitUntil(() -> shown(content, "USDT-TRC20") && shown(content, "50"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "USDT-TRC20"));
        ComposeScreens.click(content, "支付宝");
        // The amounts are waited for again after the channel is switched, before 50 is clicked.
        AppTestRunner.waitUntil(() -> shown(content, "50"));
        ComposeScreens.click(content, "50");
        // The return value is ignored; the call only runs a frame so the chosen amount is applied
        // before 立即充值 is clicked.
        shown(content, "50");
        ComposeScreens.click(content, "立即充值");

        Sessions.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单已提交", Shadows.shadowOf(dialog).getTitle().toString());
        // the server keeps the order, unpaid (paying is the billing service's part)
        Sessions.Reply orders = new Sessions.Reply();
        // This reads page 1 of the recharge record, and its first info entry is taken as the
        // newest order.
        CommonHttpApi.getRechargeRecord(1, Sessions.into(orders));
        Sessions.waitFor(() -> orders.code != null);
        JSONObject newest = JSON.parseObject(orders.info[0]);
        assertTrue(Shadows.shadowOf(dialog).getMessage().toString().contains(newest.getString("orderno")));
        assertEquals("50", newest.getString("money"));
        // A status of "0" is what the server gives this order, which has not been paid.
        assertEquals("0", newest.getString("status"));
    }

    @Test
    public void exchangingWalletMoneyOnThePayTabBuysDiamonds() throws Exception {
        // the seeded user 10002 (stubs/backend/seed.json); Sync.Exchange is signed with the start's keys
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        ComponentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainPayViewHolder page = new MainPayViewHolder(host, parent);
        page.init();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);
        // amount returns -1 until the line appears, so "> 0" waits both for the wallet line and
        // for a positive balance.
        Sessions.waitFor(() -> amount(content, "钱包余额") > 0);
        // The starting figures are captured before the exchange. The wait below uses exact double
        // equality, which holds for a whole amount such as 30.
        double wallet = amount(content, "钱包余额");
        double diamonds = amount(content, "钻石");

        ComposeScreens.click(content, "兑换钻石");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.amountInput)).setText("30");
        dialog.findViewById(ViewIds.exchangeButton).performClick();

        // ten diamonds a unit: the wallet falls by 30, the diamonds rise by 300
        Sessions.waitFor(() -> amount(content, "钱包余额") == wallet - 30);
        // The diamond count is compared within 0.001 once the wallet has moved.
        assertEquals(diamonds + 300, amount(content, "钻石"), 0.001);
        // the dialog read the result (data.data), not the unknown-result path that only reloads
        assertEquals("兑换成功 获得 300 钻石", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balancesAfterTwoExchangesAreStillReadByLaterScreens() throws Exception {
        // the seeded user 10002; 30 then 12.5 give whole diamonds (300, 125), which Sync.Balance's coin keeps
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        ComponentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainPayViewHolder page = new MainPayViewHolder(host, parent);
        page.init();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);
        Sessions.waitFor(() -> amount(content, "钱包余额") > 0);
        // The server balance is read before the exchanges: info[0] is the wallet and info[1] is
        // the diamonds as a whole number.
        String[] before = balance();

        exchange(content, "30");
        // Each exchange is awaited before the next dialog opens. Exchanging 30 takes the wallet to
        // before − 30, and 12.5 then takes it to before − 42.5; both figures are exact in binary,
        // so == works.
        Sessions.waitFor(() -> amount(content, "钱包余额") == Double.parseDouble(before[0]) - 30);
        exchange(content, "12.5");
        Sessions.waitFor(() -> amount(content, "钱包余额") == Double.parseDouble(before[0]) - 42.5);

        String[] after = balance();
        assertEquals(Double.parseDouble(before[0]) - 42.5, Double.parseDouble(after[0]), 0.001);
        // 300 + 125 = 425 more diamonds, parsed with Long.parseLong, so the server's figure must
        // be a whole number.
        assertEquals(Long.parseLong(before[1]) + 425, Long.parseLong(after[1]));
    }

    private static void exchange(View content, String amount) {
        ComposeScreens.click(content, "兑换钻石");
        // The latest dialog is the one the click just opened; the same input and button ids serve
        // every exchange.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.amountInput)).setText(amount);
        dialog.findViewById(ViewIds.exchangeButton).performClick();
    }

    /** Sync.Balance as the pay tab and ChargeActivity read it: {wallet, diamonds}. */
    private static String[] balance() throws InterruptedException {
        Sessions.Reply reply = new Sessions.Reply();
        CommonHttpApi.getBalanceFull(Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        return reply.info;
    }

    /** The number of the "label: amount" line (钱包余额, 钻石), after a frame; -1 when not shown. */
    private static double amount(View content, String label) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        for (String text : ComposeScreens.texts(content)) {
            // The label must be followed directly by a colon. The rest after label.length() + 1
            // characters is trimmed and parsed, so "钻石: 300" gives 300.0, while a label with no
            // number after it throws NumberFormatException.
            if (text.startsWith(label + ":")) {
                return Double.parseDouble(text.substring(label.length() + 1).trim());
            }
        }
        return -1;
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        // Idles 20 ms of main-looper time so the Compose texts reflect pending work.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
