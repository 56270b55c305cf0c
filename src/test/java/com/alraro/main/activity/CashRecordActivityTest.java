/*
 * Checks that the withdrawal-record screen lists the signed-in user's single seeded withdrawal,
 * waiting for the list to load and reading the first row's first text.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CashRecordActivityTest {

    @Test
    public void theUsersWithdrawalsAreListed() throws Exception {
        // 10001's paid withdrawal of 200 to its bank card (stubs/backend/seed.json)
        RecordLists.signIn();
        CashRecordActivity activity = Robolectric.buildActivity(CashRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recycler_view);

        // The adapter is filled by a network reply, so the test polls for exactly one row.
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ViewGroup row = (ViewGroup) RecordLists.row(list, 0);
        // The row's first child joins the amount and the status with two spaces.
        assertEquals("200  成功", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
