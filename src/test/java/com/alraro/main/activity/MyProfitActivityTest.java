/*
 * Logs in a seeded user, opens the profit screen and waits until one text view shows the
 * withdrawable and the total amounts on two lines.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MyProfitActivityTest {

    @Test
    public void theWithdrawableAndTotalEarningsAreShown() throws Exception {
        // the seeded user 10002: wallet balance 100, votestotal 800 (stubs/backend/seed.json)
        Sessions.login("13800000002", "654321");
        MyProfitActivity activity = Robolectric.buildActivity(MyProfitActivity.class).setup().get();

        // The expected string is matched whole, including the newline, so both amounts must sit in
        // a single text view in this order.
        AppTestRunner.waitUntil(() -> Views.texts(activity.findViewById(android.R.id.content)).contains("可提现: 100\n累计: 800"));
        assertTrue(Views.texts(activity.findViewById(android.R.id.content)).toString(),
                Views.texts(activity.findViewById(android.R.id.content)).contains("可提现: 100\n累计: 800"));
    }
}
