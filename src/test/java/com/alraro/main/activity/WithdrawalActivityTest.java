/*
 * Checks that the wallet's withdrawal-ways button opens the list of cash ways, and that tapping a
 * row starts the amount screen with that way's type. The test signs in by writing uid and token to
 * the cache. It then opens the wallet and taps through. It waits for the list to be laid out
 * before it reads the second row.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WithdrawalActivityTest {

    @Test
    public void theWalletsWithdrawalMethodsOpenTheAmountScreenOfTheTappedOne() throws Exception {
        // the seeded user 10002 and the seed's cash ways: 支付宝 (1), USDT (2), 银行卡 (3)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        MyWalletActivity wallet = Entries.wallet();
        Views.tap(wallet.findViewById(IdRes.btn_withdrawal_ways));
        WithdrawalActivity ways = Entries.opened(wallet, WithdrawalActivity.class);
        RecyclerView list = ways.findViewById(IdRes.recycler_view);
        // The list fills from a server reply. The loop moves the main looper on in 20 ms steps
        // until the row at position 1 exists and has been measured. A row with height 0 has not
        // been laid out yet.
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            return row != null && row.itemView.getHeight() > 0;
        });
        View usdt = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("USDT", ((TextView) usdt.findViewById(IdRes.tv_name)).getText().toString());

        Views.tap(usdt);
        // The started intent is read from the shadow rather than launched, so only its target
        // class and extras are checked.
        Intent amount = shadowOf(ways).getNextStartedActivity();
        assertEquals(WithdrawalMoneyActivity.class.getName(), amount.getComponent().getClassName());
        // Position 1 is the USDT row, so its TYPE extra must be 2. A missing extra would read as
        // the default 0.
        assertEquals(2, amount.getIntExtra("TYPE", 0));
    }
}
