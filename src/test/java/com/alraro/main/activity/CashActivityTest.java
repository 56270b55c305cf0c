package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CashActivityTest {

    @Test
    public void theServersAccountsAreListedAndTheTappedOneGoesBackToTheCaller() throws Exception {
        // the seeded user 10001 and its two accounts (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        CashActivity activity = Robolectric.buildActivity(CashActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recyclerView);

        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, activity.findViewById(IdRes.emptyView).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("cashAccountID"));
        assertEquals("6222020200112233", result.getStringExtra("cashAccount"));
        assertEquals("3", result.getStringExtra("cashAccountType"));
        assertEquals("小鹿", result.getStringExtra("cashAccountName"));
    }
}
