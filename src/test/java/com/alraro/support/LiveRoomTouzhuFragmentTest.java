package com.alraro.support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.QiPaiTwoBean;
import com.alraro.main.R;
import com.alraro.main.activity.ActivityGameTz;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LiveRoomTouzhuFragmentTest {

    @Test
    public void aBetFromTheRoomsLotteryPanelIsChargedAndListed() throws Exception {
        // the seeded user 10001 and the lottery f1k3 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        BigDecimal before = balance();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        ActivityGameTz host = Robolectric.buildActivity(ActivityGameTz.class, intent).setup().get();
        QiPaiTwoBean game = new QiPaiTwoBean();
        game.setId(1);
        game.setBiaoshi("f1k3");
        game.setName("极速快3");
        game.setIcon("");
        LiveRoomTouzhuFragment panel = new LiveRoomTouzhuFragment(game);
        panel.showDialog(host.getSupportFragmentManager(), "LiveRoomTouzhuDialogFragment");
        Sessions.waitFor(() -> panel.getDialog() != null);
        View root = panel.getDialog().getWindow().getDecorView();

        // the game's first play group, once Caipiao.getwanfa has answered
        RecyclerView plays = root.findViewById(R.id.rv_classify);
        Sessions.waitFor(() -> {
            layout(root);
            return plays.getChildCount() > 0;
        });
        plays.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) root.findViewById(R.id.et_amount)).setText("10");
        root.findViewById(R.id.btn_submit).performClick();

        Sessions.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("LiveConfirmTouzhuDialogFragment") != null);
        LiveBetConfirmDialog confirm = (LiveBetConfirmDialog) host.getSupportFragmentManager()
                .findFragmentByTag("LiveConfirmTouzhuDialogFragment");
        Sessions.waitFor(() -> confirm.getView() != null);
        // the stand-in seals an issue 30 s before its draw (one-minute issues): confirm inside the open part
        while (LocalTime.now().getSecond() >= 20) {
            Thread.sleep(500);
        }
        confirm.getView().findViewById(R.id.tvConfirmTouzhu).performClick();
        Sessions.waitFor(() -> {
            BigDecimal now = balanceOrNull();
            return now != null && now.compareTo(before.subtract(BigDecimal.TEN)) == 0;
        });

        Sessions.Reply bets = new Sessions.Reply();
        CommonHttpApi.getMyBets(1, Sessions.into(bets));
        Sessions.waitFor(() -> bets.code != null);
        JSONObject newest = JSON.parseObject(bets.info[0]);
        assertEquals("f1k3", newest.getString("game_code"));
        assertEquals(0, BigDecimal.TEN.compareTo(newest.getBigDecimal("bet_amount")));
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
}
