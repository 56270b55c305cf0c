/*
 * Checks the bet-record screen for one game. The seeded player is logged in through Bets, and
 * BettingRecordActivity is opened with the game key in the game_biao_shi extra. The test polls,
 * laying out the view tree each time, until the list has a row. The two text children of the first
 * row are then compared, one with the issue and game name and the other with the pick, stake,
 * odds, result and time.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BettingRecordActivityTest {

    @Test
    public void theGamesBetRecordsListThePlayersSettledBet() throws Exception {
        // the seed's settled bet of user 10001 on f1k3: issue 202601010001, 10 on 大, lost
        Bets.loginSeededPlayer();
        // The game_biao_shi extra selects which game's records the screen requests.
        BettingRecordActivity activity = Robolectric.buildActivity(BettingRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BettingRecordActivity.class).putExtra("game_biao_shi", "f1k3"))
                .setup().get();
        RecyclerView list = activity.findViewById(ResourceIds2.recyclerView);
        AppTestRunner.waitUntil(() -> {
            // The whole tree is laid out on each poll, because a RecyclerView adds no children
            // until it is laid out.
            Bets.layout(list.getRootView());
            return list.getChildCount() > 0;
        });
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("202601010001  极速快3", ((TextView) row.getChildAt(0)).getText().toString());
        // A stake of 10 at odds 1.98 that lost, so the row shows 未中奖.
        assertEquals("大  10 x 1.98  未中奖  2026-01-01 00:00:05", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
