/*
 * Checks the daily-task list for the seeded user: three rows, each with an action text for its
 * state, and tapping the one 领取 action claims that task, turns it into 已领取 and shows a toast with
 * the reward. Rows are read through view holders, so the list is measured and laid out before each
 * lookup.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DailyTaskActivityTest {

    @Test
    public void aDoneTaskIsClaimedOnceAndTheOthersKeepTheirState() throws Exception {
        // the seeded user 10002: task 1 claimed, task 2 done, task 3 not done (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        DailyTaskActivity activity = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // The adapter may still be null until the first reply, so both conditions are checked.
        AppTestRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // Without an exact measure and layout the list has no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("观看直播10分钟", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.task_title)).getText().toString());
        // Rows follow the seeded order: position 0 already claimed, 1 done and claimable, 2 not
        // done.
        assertEquals("已领取", action(list, 0).getText().toString());
        assertEquals("未完成", action(list, 2).getText().toString());
        TextView claim = action(list, 1);
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        // The claim goes to the server; the label changes only after the reply rebinds the row.
        AppTestRunner.waitUntil(() -> "已领取".equals(action(list, 1).getText().toString()));
        assertEquals("已领取", action(list, 1).getText().toString());
        assertEquals("领取成功，获得20钻石", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lays the list out again on every call so that rows rebound after a change are present, then
     * returns the action view of the row at the given adapter position.
     */
    private static TextView action(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_action);
    }
}
