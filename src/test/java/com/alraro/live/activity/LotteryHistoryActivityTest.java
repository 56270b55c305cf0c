/*
 * Checks that a winning bet on a fast dice game is paid out after the draw. The test logs in the
 * seeded player, bets one unit on every face of the first die through the betting page's view
 * model, and waits for the balance to fall by the six stakes. It then opens the draw history and
 * pulls to refresh until the bet's issue is the top row. Finally it checks that row's numbers and
 * that the balance is the stakes minus six plus the odds of the one winning face.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.activity.BettingActivity;
import com.alraro.support.BetCountViewModel;
import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class LotteryHistoryActivityTest {

    @Test
    public void theDrawOfTheIssueBetOnIsListedAndItsWinPaid() throws Exception {
        Bets.loginSeededPlayer();
        BigDecimal before = Bets.balance();
        Bets.waitForOpenIssue();
        Intent lottery = new Intent(RuntimeEnvironment.getApplication(), BettingActivity.class)
                .putExtra(BettingActivity.ARG_BIAOSHI, "f1k3").putExtra(BettingActivity.ARG_GAME_ID, "1");
        ActivityController<BettingActivity> page = Robolectric.buildActivity(BettingActivity.class, lottery).setup();
        BetCountViewModel vm = new ViewModelProvider(page.get()).get(BetCountViewModel.class);
        // The group at tab index 1 is read below, so the wait needs at least two groups, a current
        // issue to match in the history, and a positive balance.
        Sessions.waitFor(() -> vm.getUiState().getValue().getTabGroups().size() > 1
                && !vm.getUiState().getValue().getCurrentPeriod().isEmpty() && vm.getUiState().getValue().getBalance() > 0);
        String issue = vm.getUiState().getValue().getCurrentPeriod();

        // every face of the first die, 1 a bet: one of the six wins at the play's odds
        vm.setTabIndex(1);
        // These odds belong to the first play of group 1 and are passed with each face. A winning
        // one-unit bet is expected to return exactly this amount, as the final check shows.
        String odds = vm.getUiState().getValue().getTabGroups().get(1).get(0).getOdds();
        for (int face = 1; face <= 6; face++) {
            vm.toggleNumberSelection(1, 0, face, odds);
        }
        vm.setPageIndex(1);
        vm.submitOrder();
        // Six faces at one unit each. For example, a balance of 100 before becomes 94 once the
        // order is charged.
        BigDecimal staked = before.subtract(BigDecimal.valueOf(6));
        Sessions.waitFor(() -> Bets.balanceOrNull() != null && Bets.balanceOrNull().compareTo(staked) == 0);
        // The betting page is torn down before the history page is built, so only one of the two
        // screens is live.
        page.pause().stop().destroy();

        // the issue is drawn at the end of its minute: pulled to refresh, the history lists it first
        LotteryHistoryActivity history = Robolectric.buildActivity(LotteryHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LotteryHistoryActivity.class).putExtra("game_biao_shi", "f1k3"))
                .setup().get();
        RecyclerView list = history.findViewById(ResourceIds2.recyclerView);
        SmartRefreshLayout refresh = history.findViewById(ResourceIds2.refreshLayout);
        // A 90-second limit leaves time for the issue's draw at the end of its minute plus a few
        // refresh rounds.
        long deadline = System.currentTimeMillis() + 90_000;
        // firstRow returns an empty string while the list has no rows, and that never starts with
        // the non-empty issue, so the loop keeps refreshing.
        while (!firstRow(list, 0).startsWith(issue) && System.currentTimeMillis() < deadline) {
            Bets.pause(2000);
            // The refresh listener is called directly with the layout instead of simulating a pull
            // gesture.
            history.onRefresh(refresh);
            AppTestRunner.waitUntil(() -> firstRow(list, 0).startsWith(issue));
        }
        assertTrue(firstRow(list, 0), firstRow(list, 0).startsWith(issue));
        // The second line of the top row holds the drawn numbers separated by two spaces, and it
        // must split into three parts.
        assertEquals(3, firstRow(list, 1).split("  ").length);
        BigDecimal won = new BigDecimal(odds);
        // With odds of 1.9, for example, a balance of 94 after staking must read 95.9 once the
        // draw is paid.
        assertEquals(0, staked.add(won).compareTo(Bets.balance()));
    }

    /** The first row's title (issue and time) or numbers, once laid out. */
    private static String firstRow(RecyclerView list, int line) {
        // The list is laid out before it is read, so that its first row exists as a child view.
        Bets.layout(list.getRootView());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        return row == null ? "" : ((TextView) row.getChildAt(line)).getText().toString();
    }
}
