/*
 * Drives a whole bet from start to finish. From the games tab it opens the betting screen and
 * waits for the BetCountViewModel to have tabs, an open issue and a balance. It then picks a play,
 * two balls and a stake, and confirms through the cart dialog. Last it checks that the wallet was
 * charged and that the bet is listed. The view model comes from the activity's ViewModelProvider,
 * so it is the same instance the screen renders from.
 */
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
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BettingActivityBetTest {

    @Test
    public void aLotteryOpenedFromTheGamesTabChargesTheNumbersAndStakePickedOnThePageAndListsTheBetInMyBets() throws Exception {
        Bets.loginSeededPlayer();
        // The balance is read first so the charge can be checked as a difference from it.
        BigDecimal before = Bets.balance();
        // the games tab: the seed's category 快3 and its game 极速快3
        ComponentActivity main = Bets.gamesTab();
        // Waiting for a fresh issue keeps the bet off an issue that is about to be sealed.
        Bets.waitForNewIssue();
        Bets.tap(main, "极速快3");
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity itself from that same intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), opened.getComponent().getClassName());

        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, opened).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        // More than one tab group means tab index 1 exists, a current period is needed to bet on,
        // and a positive balance shows the wallet has loaded.
        Sessions.waitFor(() -> vm.getUiState().getValue().getTabGroups().size() > 1
                && !vm.getUiState().getValue().getCurrentPeriod().isEmpty() && vm.getUiState().getValue().getBalance() > 0);
        // Kept so the listed bet can be matched to the issue it was placed on.
        String issue = vm.getUiState().getValue().getCurrentPeriod();

        // the number tab (定位), as the play picker picks it; the play 第一位, its balls 3 and 5, the stake 20
        vm.setTabIndex(1);
        Bets.tap(activity, "第一位");
        Bets.tap(activity, "3");
        Bets.tap(activity, "5");
        Bets.tap(activity, "20");
        // Two balls on one position count as two bets, so a stake of 20 costs 2 x 20 = 40, which
        // is the amount subtracted below.
        assertEquals(2, vm.calculateBetCount());
        // the bottom bar's confirm opens the cart, whose 确认 sends the bet
        Bets.tap(activity, "确认投注");
        Sessions.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ComposeScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // compareTo is used because BigDecimal.equals also compares scale, so 460 and 460.00 would
        // not be equal.
        Sessions.waitFor(() -> Bets.balanceOrNull() != null && Bets.balanceOrNull().compareTo(before.subtract(BigDecimal.valueOf(40))) == 0);

        // Reloads the statistics so the new bet appears, and the first item is taken to be that
        // bet.
        vm.loadStatistics(true);
        Sessions.waitFor(() -> !vm.getUiState().getValue().getMyBetItems().isEmpty());
        MyBetItem mine = vm.getUiState().getValue().getMyBetItems().get(0);
        assertEquals(issue, mine.getIssue());
        // Play type and content are joined so that one assertion reports both values on failure.
        assertEquals("POSITION_MULTI_1 3,5", mine.getGamePlayType() + " " + mine.getBetContent());
    }
}
