/*
 * Drives the room's lottery panel, shown as a dialog over the 极速快3 game screen, in two cases. A
 * bet placed after the play groups load is confirmed and charged, and a bet submitted before they
 * load is refused with a toast. Both tests log in the seeded player, build the host with gameHost
 * and open the panel with showPanel. They reach the panel's views through the dialog window's
 * decor view.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.QiPaiTwoBean;
import com.alraro.main.R;
import com.alraro.main.activity.ActivityGameTz;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LiveRoomTouzhuFragmentTest {

    @Test
    public void aBetFromTheRoomsLotteryPanelIsChargedAndListed() throws Exception {
        Bets.loginSeededPlayer();
        // The balance is taken before betting so confirmAndExpectCharged can compare the balance
        // after the bet against it.
        BigDecimal before = Bets.balance();

        ActivityGameTz host = gameHost();
        LiveRoomTouzhuFragment panel = showPanel(host);
        Sessions.waitFor(() -> panel.getDialog() != null);
        View root = panel.getDialog().getWindow().getDecorView();

        // the game's first play group, once Caipiao.getwanfa has answered
        RecyclerView plays = root.findViewById(R.id.rv_classify);
        // Each poll lays the dialog out again, because a RecyclerView creates no child views until
        // it has been measured and laid out.
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return plays.getChildCount() > 0;
        });
        // Position 0 is the first play group. The amount of 10 typed next is the BigDecimal.TEN
        // that the charge check expects.
        plays.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) root.findViewById(R.id.et_amount)).setText("10");
        root.findViewById(R.id.btn_submit).performClick();

        Bets.confirmAndExpectCharged(host.getSupportFragmentManager(), before, BigDecimal.TEN);
    }

    @Test
    public void confirmingBeforeThePlaysHaveLoadedAsksForAPlay() throws Exception {
        Bets.loginSeededPlayer();
        ActivityGameTz host = gameHost();
        LiveRoomTouzhuFragment panel = showPanel(host);
        // the panel opens without running the main looper, so Caipiao.getwanfa's answer is still to come
        host.getSupportFragmentManager().executePendingTransactions();
        View root = panel.getDialog().getWindow().getDecorView();

        ((EditText) root.findViewById(R.id.et_amount)).setText("10");
        root.findViewById(R.id.btn_submit).performClick();

        // With no play chosen, submitting shows this toast.
        assertEquals("请选择投注项", ShadowToast.getTextOfLatestToast());
    }

    /** The 极速快3 game screen that hosts the panel. */
    private static ActivityGameTz gameHost() {
        // The extras carry the same game id, key and name that showPanel puts in the bean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        return Robolectric.buildActivity(ActivityGameTz.class, intent).setup().get();
    }

    /** The room's lottery panel for 极速快3, shown over the host. */
    private static LiveRoomTouzhuFragment showPanel(ActivityGameTz host) {
        // The bean matches gameHost's intent extras (id 1, f1k3, 极速快3), so the panel and its host
        // refer to one game.
        QiPaiTwoBean game = new QiPaiTwoBean();
        game.setId(1);
        game.setBiaoshi("f1k3");
        game.setName("极速快3");
        game.setIcon("");
        LiveRoomTouzhuFragment panel = new LiveRoomTouzhuFragment(game);
        panel.showDialog(host.getSupportFragmentManager(), "LiveRoomTouzhuDialogFragment");
        return panel;
    }
}
