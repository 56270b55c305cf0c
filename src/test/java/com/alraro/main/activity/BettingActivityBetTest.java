package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alraro.main.bean.MyBetItem;
import com.alraro.support.BetCountViewModel;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class BettingActivityBetTest {

    @Test
    public void aLotteryOpenedFromTheGamesTabChargesNumbersPickedInTwoPlaysAndListsThemInMyBets() throws Exception {
        Bets.loginSeededPlayer();
        BigDecimal before = Bets.balance();
        // the games tab: the seed's category 快3 and its game 极速快3
        ComponentActivity main = Bets.gamesTab();
        Bets.waitForOpenIssue();
        Bets.tap(main, "极速快3");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), opened.getComponent().getClassName());

        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, opened).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        Sessions.waitFor(() -> vm.getUiState().getValue().getTabGroups().size() > 1
                && !vm.getUiState().getValue().getCurrentPeriod().isEmpty() && vm.getUiState().getValue().getBalance() > 0);
        String issue = vm.getUiState().getValue().getCurrentPeriod();

        // the number tab (定位), as its balls call the view model: 3 on the first die, 5 on the second; 10 a bet
        vm.setTabIndex(1);
        String odds = vm.getUiState().getValue().getTabGroups().get(1).get(0).getOdds();
        vm.toggleNumberSelection(1, 0, 3, odds);
        vm.toggleNumberSelection(1, 1, 5, odds);
        vm.setPageIndex(10);
        assertEquals(2, vm.calculateBetCount());
        vm.submitOrder();
        Sessions.waitFor(() -> Bets.balanceOrNull() != null && Bets.balanceOrNull().compareTo(before.subtract(BigDecimal.valueOf(20))) == 0);

        vm.loadStatistics(true);
        Sessions.waitFor(() -> vm.getUiState().getValue().getMyBetItems().size() >= 2);
        List<MyBetItem> mine = vm.getUiState().getValue().getMyBetItems();
        assertEquals(issue, mine.get(0).getIssue());
        assertEquals("POSITION_MULTI_2 5", mine.get(0).getGamePlayType() + " " + mine.get(0).getBetContent());
        assertEquals("POSITION_MULTI_1 3", mine.get(1).getGamePlayType() + " " + mine.get(1).getBetContent());
    }
}
