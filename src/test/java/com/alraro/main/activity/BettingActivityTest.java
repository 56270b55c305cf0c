/*
 * Covers three ways into the betting screen for the lottery f1k3. In the first, a signed-in user
 * confirms with nothing picked and is refused. In the second, a signed-in user's stake exceeds the
 * wallet. The third has a visitor with no session. Each test stores or clears the uid and token in
 * CacheManager2 before the activity is built, because setup already decides whether the screen
 * stays open.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.alraro.support.BetCountViewModel;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BettingActivityTest {

    /**
     * Every test opens the same game: the ARG_BIAOSHI extra f1k3 with game id 1.
     */
    private static Intent lottery() {
        return new Intent(RuntimeEnvironment.getApplication(), BettingActivity.class)
                .putExtra(BettingActivity.ARG_BIAOSHI, "f1k3").putExtra(BettingActivity.ARG_GAME_ID, "1");
    }

    @Test
    public void aLoggedInUserGetsTheLotteryAndConfirmingWithNothingPickedIsRefused() throws Exception {
        // the seeded user 10001 and the lottery f1k3 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // the bar refuses a sealed issue before it checks the selection (the last 30 s of the stand-in's minute)
        Bets.waitForNewIssue();
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery()).setup().get();
        // With a session in place the activity stays open; in the visitor test, setup finishes it.
        assertFalse(activity.isFinishing());

        // The view model is the activity's own instance, so its UI state is what the screen shows.
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        // the plays and the open issue from the stand-in (Caipiao.GetPlayMethods, Caipiao.GetCurrentIssue)
        Sessions.waitFor(() -> !vm.getUiState().getValue().getTabGroups().isEmpty()
                && !vm.getUiState().getValue().getCurrentPeriod().isEmpty());

        // the bottom bar's confirm checks the selection first and opens no cart
        Bets.tap(activity, "确认投注");
        // The toast comes from the selection check, and the absence of a dialog shows the cart
        // never opened.
        assertEquals("请先选择玩法", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStakeOverTheBalanceIsRefusedWithItsReason() throws Exception {
        // the seeded user 10001 (wallet 500): 大 at 1000, confirmed in the cart
        Bets.loginSeededPlayer();
        Bets.waitForNewIssue();
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery()).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        // Waiting for a positive balance means the refusal below comes after the wallet has
        // loaded, not while the balance is still zero.
        Sessions.waitFor(() -> !vm.getUiState().getValue().getCurrentPeriod().isEmpty() && vm.getUiState().getValue().getBalance() > 0);
        Bets.tap(activity, "大");
        // The stake of 1000 is twice the seeded wallet of 500.
        Bets.tap(activity, "1000");
        Bets.tap(activity, "确认投注");
        Sessions.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ComposeScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // The refusal arrives only after the cart's 确认 is handled, so the toast is polled.
        Sessions.waitFor(() -> "余额不足，请充值后再投注".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVisitorIsSentToLogIn() {
        // Empty uid and token leave no session, so the screen finishes during setup.
        CacheManager2.getInstance().putString("uid", "");
        CacheManager2.getInstance().putString("token", "");
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
