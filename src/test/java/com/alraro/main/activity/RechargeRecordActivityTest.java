/*
 * Drives the recharge-record screen under Robolectric. It signs in the seeded user through the
 * shared cache and opens the main screen's recharge tab. It taps the record entry, waits until the
 * list holds that user's orders, then lays the list out to read the first row's amount and coin
 * text.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RechargeRecordActivityTest {

    @Test
    public void thePayTabsRecordEntryListsTheUsersRechargeOrders() throws Exception {
        // 10001's order 10001_1: 50 for 500 coins + 20 given (stubs/backend/seed.json)
        RecordLists.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Entries.tab(main, "充值", "立即充值");
        Views.tap(main.findViewById(R.id.pay_recharge_record));
        RechargeRecordActivity activity = Entries.opened(main, RechargeRecordActivity.class);
        RecyclerView list = RecordLists.listIn(activity.findViewById(R.id.refreshView));

        // The list fills from an asynchronous request, so the count is polled rather than read
        // once; the wait needs exactly one row.
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = RecordLists.row(list, 0);
        assertEquals("50", ((TextView) row.findViewById(R.id.record_money)).getText().toString());
        // The coin column joins the bought coins and the given ones with " + ".
        assertEquals("500 + 20", ((TextView) row.findViewById(R.id.record_coin)).getText().toString());
    }
}
