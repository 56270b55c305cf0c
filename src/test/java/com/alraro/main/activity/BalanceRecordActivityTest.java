/*
 * Checks that the balance record screen lists the signed-in user's money records. It signs in
 * through RecordLists, builds the activity, finds the RecyclerView inside the fragment container,
 * and waits for both seeded records before it reads the first row's coin text.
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
public class BalanceRecordActivityTest {

    @Test
    public void theBalanceChangesAreListed() throws Exception {
        // 10001's two money records (stubs/backend/seed.json)
        RecordLists.signIn();
        BalanceRecordActivity activity = Robolectric.buildActivity(BalanceRecordActivity.class).setup().get();
        RecyclerView list = RecordLists.listIn(activity.findViewById(IdRes.fragmentContainer));

        // The list fills after setup returns, so the count is polled rather than read at once.
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView coin = RecordLists.row(list, 0).findViewById(R.id.tv_coin);
        assertEquals("+120", coin.getText().toString());
    }
}
