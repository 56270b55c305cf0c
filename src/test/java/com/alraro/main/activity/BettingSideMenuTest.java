package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;

import com.alraro.support.BetCountViewModel;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class BettingSideMenuTest {

    @Test
    public void theArrowSlidesTheMenuInAndItsTrendEntryOpensTheTrendSheet() throws Exception {
        View content = lotteryPage();

        // closed, the panel (each entry spells its title a character a cell) sits past the right edge, and the
        // arrow tab before it in the menu's row stays in view
        SemanticsNode arrow = menuArrow(content);
        assertTrue(trendEntryLeft(content) >= content.getWidth());
        assertTrue(arrow.getBoundsInRoot().getRight() <= content.getWidth());

        arrow.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        Sessions.waitFor(() -> trendEntryLeft(content) < content.getWidth());

        ComposeScreens.click(content, "走");
        Sessions.waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && ComposeScreens.texts(sheet.getWindow().getDecorView()).contains("开奖走势");
        });
    }

    /** The seeded player's lottery page (the dice game f1k3), once its plays are loaded. */
    static View lotteryPage() throws Exception {
        Bets.loginSeededPlayer();
        Intent lottery = new Intent(RuntimeEnvironment.getApplication(), BettingActivity.class)
                .putExtra(BettingActivity.ARG_BIAOSHI, "f1k3").putExtra(BettingActivity.ARG_GAME_ID, "1");
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        Sessions.waitFor(() -> !vm.getUiState().getValue().getTabGroups().isEmpty());
        return activity.findViewById(android.R.id.content);
    }

    /** The side menu's arrow tab: the node before the menu's panel in the menu's row. */
    static SemanticsNode menuArrow(View content) {
        SemanticsNode panel = ComposeScreens.clickable(content, "走"::equals).getParent();
        List<SemanticsNode> row = panel.getParent().getChildren();
        int at = 0;
        while (row.get(at).getId() != panel.getId()) {
            at++;
        }
        return row.get(at - 1);
    }

    /** Where the trend entry starts, after a frame laid out (the menu slides over 250 ms). */
    static float trendEntryLeft(View content) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ComposeScreens.measure(content);
        return ComposeScreens.clickable(content, "走"::equals).getBoundsInRoot().getLeft();
    }
}
