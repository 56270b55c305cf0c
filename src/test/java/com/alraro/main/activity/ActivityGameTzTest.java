package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ActivityGameTzTest {

    @Test
    public void aBetPlacedFromTheGamePanelIsChargedAndListedInTheUsersBets() throws Exception {
        Bets.loginSeededPlayer();
        BigDecimal before = Bets.balance();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameTz.class)
                .putExtra("game_id", "1").putExtra("game_biao_shi", "f1k3").putExtra("game_name", "极速快3");
        ActivityGameTz activity = Robolectric.buildActivity(ActivityGameTz.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // the game's play groups as pages; the first page's items
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return items(activity) != null && items(activity).getChildCount() > 0;
        });
        items(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", ((TextView) activity.findViewById(IdRes.tv_note)).getText().toString());

        // the stake coins: 2, 10, ...
        RecyclerView coins = activity.findViewById(IdRes.rv_price);
        Sessions.waitFor(() -> {
            Bets.layout(root);
            return coins.getChildCount() > 1;
        });
        coins.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("10", ((TextView) activity.findViewById(IdRes.tv_price)).getText().toString());

        activity.findViewById(IdRes.btn_bet).performClick();
        Bets.confirmAndExpectCharged(activity.getSupportFragmentManager(), before, BigDecimal.TEN);
    }

    private static RecyclerView items(ActivityGameTz activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
        return page != null && page.getView() instanceof RecyclerView ? (RecyclerView) page.getView() : null;
    }
}
