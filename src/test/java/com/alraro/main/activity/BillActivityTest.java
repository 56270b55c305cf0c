/*
 * Checks the bill screen's two pages for the seeded user. The income page must list its single
 * record with action and coin texts and a hidden empty view. Tapping the 支出 tab title must move
 * the pager to the expense page with its one record. Both pages are instantiated directly from the
 * pager adapter, so their views can be inspected without a swipe.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class BillActivityTest {

    @Test
    public void theIncomeAndExpenseDetailsAreListedUnderTheirTabs() throws Exception {
        // the seeded user 10001 and its two money records, an income and an expense (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        ViewPager pager = activity.findViewById(ViewIds.viewPager);
        View incomePage = (View) pager.getAdapter().instantiateItem(pager, 0);
        // The expense page is created up front so it can be read after the tab switch.
        View expensePage = (View) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView income = Views.first(incomePage, RecyclerView.class);

        // The records load asynchronously, so the count is polled, and the assertion below fails
        // plainly if waiting ran out.
        AppTestRunner.waitUntil(() -> income.getAdapter().getItemCount() == 1);
        assertEquals(1, income.getAdapter().getItemCount());
        // A RecyclerView creates its row views only after a measure and layout pass, so this 1080
        // x 1920 pass is needed before findViewHolderForAdapterPosition returns the first row.
        income.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        income.layout(0, 0, 1080, 1920);
        View first = income.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("礼物收入", ((TextView) first.findViewById(R.id.tv_action)).getText().toString());
        assertEquals("+120", ((TextView) first.findViewById(R.id.tv_coin)).getText().toString());
        // GONE confirms the empty view is hidden once a record is present.
        assertEquals(View.GONE, incomePage.findViewById(R.id.empty_view).getVisibility());

        // the 支出 tab's title (the text's parent holds the tap) shows the expense
        View content = activity.findViewById(android.R.id.content);
        Views.texts(content);
        ArrayList<View> titles = new ArrayList<>();
        activity.findViewById(ViewIds.magicIndicator).findViewsWithText(titles, "支出", View.FIND_VIEWS_WITH_TEXT);
        ((View) titles.get(0).getParent()).performClick();
        // 赠送礼物 is the expense record's action text, and its appearance shows that the page has
        // loaded.
        AppTestRunner.waitUntil(() -> Views.texts(expensePage).contains("赠送礼物"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, Views.first(expensePage, RecyclerView.class).getAdapter().getItemCount());
        // findViewById returns the first tv_coin on the page, which is the coin text of its only
        // record.
        assertEquals("-20", ((TextView) expensePage.findViewById(R.id.tv_coin)).getText().toString());
    }
}
