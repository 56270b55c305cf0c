/*
 * Signs in through RecordLists, opens the money record list and waits for its adapter to hold the
 * seed's two records. It then reads the second row's action and coin views and compares them,
 * joined by a space, with one expected string.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MoneyRecordActivityTest {

    @Test
    public void theUsersMoneyRecordsAreListed() throws Exception {
        // 10001's two money records (stubs/backend/seed.json)
        RecordLists.signIn();
        MoneyRecordActivity activity = Robolectric.buildActivity(MoneyRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recycler_view);

        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Adapter position 1 is the second record, the gift record with its negative amount.
        TextView action = RecordLists.row(list, 1).findViewById(R.id.tv_action);
        TextView coin = RecordLists.row(list, 1).findViewById(R.id.tv_coin);
        assertEquals("赠送礼物 -20", action.getText() + " " + coin.getText());
    }
}
