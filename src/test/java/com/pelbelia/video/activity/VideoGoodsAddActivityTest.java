/*
 * A Robolectric test of VideoGoodsAddActivity. It puts a uid and token straight into
 * CacheManager2, waits for the full goods list to load three items, and types into the search box.
 * It then advances the main looper so the delayed search runs and waits for one match. Finally it
 * clicks that match, presses back and checks the goods parcelable returned as the result.
 */
package com.pelbelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.GoodsBean;
import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.ViewIds3;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


@RunWith(AppTestRunner.class)
public class VideoGoodsAddActivityTest {

    /**
     * Views.first searches depth first, the given view included, so this is the first RecyclerView
     * inside the container.
     */
    private static RecyclerView listIn(View view) {
        return Views.first(view, RecyclerView.class);
    }

    /**
     * Lays the list out on a 1080x1920 area so rows are bound; a position not laid out there has
     * no holder, and the call would throw a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theGoodsFoundByNameIsChosenWithItsPictureAndGoesBack() throws Exception {
        // the seeded user 10001 and the shop's goods (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        VideoGoodsAddActivity activity = Robolectric.buildActivity(VideoGoodsAddActivity.class).setup().get();
        RecyclerView all = listIn(activity.findViewById(ViewIds3.goods_refresh_view));
        AppTestRunner.waitUntil(() -> all.getAdapter().getItemCount() == 3);
        // The wait ends without failing, so this assertion is what reports a load that never
        // reached three items.
        assertEquals(3, all.getAdapter().getItemCount());

        // typing searches once the typing has paused
        ((EditText) activity.findViewById(ViewIds3.search_input)).setText("杯");
        // Advances main-looper time by 600 ms so a search posted with a delay after setText runs;
        // the screen's delay must be shorter than this for the search list to fill.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView found = listIn(activity.findViewById(ViewIds3.search_refresh_view));
        AppTestRunner.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(1, found.getAdapter().getItemCount());
        View cup = row(found, 0);
        assertEquals("保温杯", ((TextView) cup.findViewById(R.id.goods_select_name)).getText().toString());

        // The click chooses the goods and the back press hands the choice back as the result, so
        // the two must come in this order.
        cup.performClick();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GoodsBean goods = shadowOf(activity).getResultIntent().getParcelableExtra("goods");
        assertEquals("2", goods.getId());
        assertEquals("59.00", goods.getPriceNow());
        // Only the suffix is compared, because the address begins with the server's base.
        assertTrue(goods.getThumb(), goods.getThumb().endsWith("/static/goods/2.jpg"));
    }
}
