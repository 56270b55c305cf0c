/*
 * Logs the viewer in and opens the report screen for uid 10001 through a toUid extra. Once the
 * reason list has loaded, it lays the list out so its rows exist, picks the first reason, types a
 * remark and submits. It then expects the success toast and the screen to finish.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alraro.support.ResourceIds;
import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LiveReportActivityTest {

    @Test
    public void aReasonAndARemarkAreSentAndTheScreenCloses() throws Exception {
        // the seeded viewer 10002 reports the anchor 10001 (stubs/backend/seed.json)
        Sessions.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveReportActivity.class);
        intent.putExtra("toUid", "10001");
        LiveReportActivity activity = Robolectric.buildActivity(LiveReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ResourceIds2.live_report_recyclerView);

        // header + 5 seeded reasons + input row
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // RecyclerView creates view holders only for laid-out rows; an exact, tall layout gives
        // the rows room, so the lookups below find holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Position 0 is the header, so 1 is the first reason and 6 is the input row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View input = list.findViewHolderForAdapterPosition(6).itemView;
        ((EditText) input.findViewById(ResourceIds2.reportEdit)).setText("直播间诱导转账");
        input.findViewById(ResourceIds2.reportSubmit).performClick();

        String success = activity.getString(ResourceIds.reportSuccessToast);
        // The submit reply arrives asynchronously, so the test waits for the toast before
        // asserting.
        Sessions.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
