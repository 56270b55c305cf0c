package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.IdRes;
import com.alraro.support.LiveBetConfirmDialog;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ActivityGameTzTest {

    @Test
    public void aBetPlacedFromTheGamePanelIsChargedAndListedInTheUsersBets() throws Exception {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        BigDecimal before = balance();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        ActivityGameTz activity = Robolectric.buildActivity(ActivityGameTz.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // the game's play groups as pages; the first page's items
        Sessions.waitFor(() -> {
            layout(root);
            return items(activity) != null && items(activity).getChildCount() > 0;
        });
        items(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", ((TextView) activity.findViewById(IdRes.tv_note)).getText().toString());

        // the stake coins: 2, 10, ...
        RecyclerView coins = activity.findViewById(IdRes.rv_price);
        Sessions.waitFor(() -> {
            layout(root);
            return coins.getChildCount() > 1;
        });
        coins.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("10", ((TextView) activity.findViewById(IdRes.tv_price)).getText().toString());

        activity.findViewById(IdRes.btn_bet).performClick();
        Sessions.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LiveConfirmTouzhuDialogFragment") != null);
        LiveBetConfirmDialog dialog = (LiveBetConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("LiveConfirmTouzhuDialogFragment");
        Sessions.waitFor(() -> dialog.getView() != null);

        // the stand-in seals an issue 30 s before its draw (one-minute issues): confirm inside the open part
        while (LocalTime.now().getSecond() >= 20) {
            Thread.sleep(500);
        }
        dialog.getView().findViewById(R.id.tvConfirmTouzhu).performClick();
        Sessions.waitFor(() -> balanceOrNull() != null && balanceOrNull().compareTo(before.subtract(BigDecimal.TEN)) == 0);

        JSONObject latest = newestBet();
        assertEquals("f1k3", latest.getString("game_code"));
        assertEquals(0, new BigDecimal("10").compareTo(latest.getBigDecimal("bet_amount")));
    }

    private static RecyclerView items(ActivityGameTz activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
        return page != null && page.getView() instanceof RecyclerView ? (RecyclerView) page.getView() : null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static BigDecimal balance() throws InterruptedException {
        Sessions.waitFor(() -> balanceOrNull() != null);
        return balanceOrNull();
    }

    private static BigDecimal balanceOrNull() {
        Sessions.Reply reply = new Sessions.Reply();
        CommonHttpApi.getBalance(Sessions.into(reply));
        try {
            AppTestRunner.waitUntil(() -> reply.code != null);
        } catch (InterruptedException e) {
            return null;
        }
        return reply.code != null && reply.code == 0 ? new BigDecimal(reply.info[0]) : null;
    }

    private static JSONObject newestBet() throws InterruptedException {
        Sessions.Reply reply = new Sessions.Reply();
        CommonHttpApi.getMyBets(1, Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        assertEquals(reply.msg, Integer.valueOf(0), reply.code);
        assertNotNull(reply.info);
        assertTrue(reply.info.length > 0);
        return JSON.parseObject(reply.info[0]);
    }
}
