/*
 * Covers the quick-dice bet panel. In one test, a single play at a stake of 10 is confirmed and
 * the balance is charged. In the other, the confirm slip's deleted row, multiple and total stay
 * the same after the activity is paused, stopped and resumed. Both tests wait for layout before
 * clicking, by calling Bets.layout until the fragment's RecyclerView or the coin list has enough
 * children.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class ActivityGameTzTest {

    @Test
    public void aBetPlacedFromTheGamePanelIsChargedAndListedInTheUsersBets() throws Exception {
        Bets.loginSeededPlayer();
        BigDecimal before = Bets.balance();

        // The game id, code and name extras select the panel's game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        ActivityGameTz activity = Robolectric.buildActivity(ActivityGameTz.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // the game's play groups as pages; the first page's items
        Sessions.waitFor(() -> {
            // Layout is repeated on each poll, because children only appear once the root has been
            // measured.
            Bets.layout(root);
            return items(activity) != null && items(activity).getChildCount() > 0;
        });
        items(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // One selected play gives a note count of "1".
        assertEquals("1", ((TextView) activity.findViewById(IdRes.tv_note)).getText().toString());

        // the stake coins: 2, 10, ...
        RecyclerView coins = activity.findViewById(IdRes.rv_price);
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return coins.getChildCount() > 1;
        });
        // Coin position 1 is the 10 stake, as the next assertion shows.
        coins.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("10", ((TextView) activity.findViewById(IdRes.tv_price)).getText().toString());

        activity.findViewById(IdRes.btn_bet).performClick();
        // The confirm dialog is accepted, and the balance must then drop by exactly 10 from its
        // value before the bet.
        Bets.confirmAndExpectCharged(activity.getSupportFragmentManager(), before, BigDecimal.TEN);
    }

    @Test
    public void theSlipsDeletedBetAndChosenMultipleSurviveLeavingAndReturningToTheApp() throws Exception {
        Bets.loginSeededPlayer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        ActivityController<ActivityGameTz> controller = Robolectric.buildActivity(ActivityGameTz.class, intent).setup();
        ActivityGameTz activity = controller.get();
        View root = activity.getWindow().getDecorView();

        // two plays at a stake of 10, sent to the confirm dialog
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return items(activity) != null && items(activity).getChildCount() > 1;
        });
        items(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        items(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView coins = activity.findViewById(IdRes.rv_price);
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return coins.getChildCount() > 1;
        });
        coins.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(IdRes.btn_bet).performClick();

        // the slip: the first bet deleted, then 5倍 chosen once the multiples have loaded
        View slip = Bets.dialogRoot(activity.getSupportFragmentManager(), "LiveConfirmTouzhuDialogFragment");
        RecyclerView bets = slip.findViewById(R.id.rv_bet);
        // Child 3 of a bet row is tapped to remove that bet from the slip.
        Views.tap(((ViewGroup) bets.findViewHolderForAdapterPosition(0).itemView).getChildAt(3));
        RecyclerView multiples = slip.findViewById(R.id.rv_beishu);
        Sessions.waitFor(() -> {
            Bets.layout(slip);
            return multiples.getChildCount() > 2;
        });
        // Multiple position 2 is 5倍, and the wait ensures at least three multiples have loaded.
        Views.tap(multiples.findViewHolderForAdapterPosition(2).itemView);
        TextView count = slip.findViewById(R.id.tv_sum_bet);
        TextView total = slip.findViewById(R.id.tv_sum_price);
        assertEquals("共 1 注", count.getText().toString());
        // One remaining bet × stake 10 × multiple 5 gives 50.0.
        assertEquals("合计金额： 50.0 ", total.getText().toString());

        // the app goes to the background and comes back
        controller.pause().stop().start().resume();
        ShadowLooper.idleMainLooper();
        Bets.layout(slip);

        // The deleted bet must still be gone, leaving one row.
        assertEquals(1, bets.getAdapter().getItemCount());
        assertEquals("共 1 注", count.getText().toString());
        assertEquals("合计金额： 50.0 ", total.getText().toString());
    }

    private static RecyclerView items(ActivityGameTz activity) {
        // The fragment tagged "f0" is the first play page.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
        // This returns null until that page's view exists as a RecyclerView, so callers poll
        // instead of crashing.
        return page != null && page.getView() instanceof RecyclerView ? (RecyclerView) page.getView() : null;
    }
}
