package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alraro.common.bean.LiveBean;
import com.alraro.live.activity.LiveAudienceActivity;
import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class GiftPanelDialogTest {

    @Test
    public void sendingARoseTakesItsPriceFromTheCoins() throws Exception {
        // the seeded viewer 10002 in the anchor 10001's room; a rose costs 10 coins (stubs/backend/seed.json)
        Sessions.login("13800000002", "654321");
        Sessions.Reply before = new Sessions.Reply();
        LiveApi.getCoin(Sessions.into(before));
        Sessions.waitFor(() -> before.code != null);
        long coins = Long.parseLong(com.alibaba.fastjson.JSON.parseObject(before.info[0]).getString("coin"));

        LiveBean room = new LiveBean();
        room.setUid("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAudienceActivity.class);
        intent.putExtra("liveBean", room);
        LiveAudienceActivity activity = Robolectric.buildActivity(LiveAudienceActivity.class, intent).setup().get();

        GiftPanelDialog dialog = new GiftPanelDialog();
        Bundle args = new Bundle();
        args.putString("liveUid", "10001");
        args.putString("liveStream", "10001_stream");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "GiftPanelDialog");
        ShadowLooper.idleMainLooper();

        View root = dialog.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        RecyclerView grid = root.findViewById(R.id.gift_page_grid);
        assertNotNull(grid);
        Sessions.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // the first gift (the rose), then the page's send button
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((View) grid.getParent().getParent()).findViewById(R.id.gift_page_send).performClick();

        String expected = String.valueOf(coins - 10);
        TextView coinView = ((View) grid.getParent().getParent()).findViewById(R.id.gift_page_coin);
        Sessions.waitFor(() -> expected.equals(coinView.getText().toString()));
        assertEquals(expected, coinView.getText().toString());

        Sessions.Reply after = new Sessions.Reply();
        LiveApi.getCoin(Sessions.into(after));
        Sessions.waitFor(() -> after.code != null);
        assertEquals(expected, com.alibaba.fastjson.JSON.parseObject(after.info[0]).getString("coin"));
    }
}
