package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.AccessibilityAction;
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
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class BettingActivityPlayPickerTest {

    @Test
    public void thePlayPickerSlidesOutAndThePageShowsThePickedTab() throws Exception {
        Bets.loginSeededPlayer();
        Intent lottery = new Intent(RuntimeEnvironment.getApplication(), BettingActivity.class)
                .putExtra(BettingActivity.ARG_BIAOSHI, "f1k3").putExtra(BettingActivity.ARG_GAME_ID, "1");
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        View content = activity.findViewById(android.R.id.content);
        // the stand-in's tabs: two-sided plays (大, 小, 单, 双), then positions (第一位 ...)
        advanceUntil(content, () -> vm.getUiState().getValue().getTabGroups().size() > 1 && ComposeScreens.texts(content).contains("大"));
        List<?> names = vm.getUiState().getValue().getTabNames();
        String second = names.size() > 1 ? names.get(1).toString() : "Tab2";

        // the picker's rows lie off the left edge until its 25 x 56 dp arrow is tapped (the side menu's is at the right)
        float dp = activity.getResources().getDisplayMetrics().density;
        SemanticsNode arrow = sized(ComposeScreens.clickablesShowing(content, ""), 25 * dp, 56 * dp);
        assertTrue(bounds(row(content, second, dp)).getRight() <= 0);
        tap(arrow);
        advanceUntil(content, () -> bounds(row(content, second, dp)).getLeft() == 0);

        tap(row(content, second, dp));
        // the picker closes and the page shows the positions tab's plays ("第一位  @5.8" ...)
        advanceUntil(content, () -> ComposeScreens.texts(content).stream().anyMatch(t -> t.startsWith("第一位"))
                && bounds(row(content, second, dp)).getRight() <= 0);
        assertEquals(1, vm.getUiState().getValue().getCurrentTabIndex());
        assertFalse(ComposeScreens.texts(content).contains("大"));
    }

    private static Rect bounds(SemanticsNode node) {
        return node.getBoundsInRoot();
    }

    /** The picker's 72 dp wide row for a tab (its label drawn one character a cell; the page's tab row shows it too). */
    private static SemanticsNode row(View content, String label, float dp) {
        return ComposeScreens.clickablesShowing(content, label).stream().filter(n -> Math.round(bounds(n).getWidth() / dp) == 72)
                .findFirst().orElseThrow();
    }

    private static SemanticsNode sized(List<SemanticsNode> nodes, float width, float height) {
        return nodes.stream().filter(n -> Math.round(bounds(n).getWidth()) == Math.round(width)
                && Math.round(bounds(n).getHeight()) == Math.round(height))
                .min(java.util.Comparator.comparing(n -> bounds(n).getLeft())).orElseThrow();
    }

    @SuppressWarnings("unchecked")
    private static void tap(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
    }

    /** Waits for condition with the app's clock moving on and the screen laid out (the picker slides in 300 ms of frames). */
    private static void advanceUntil(View content, BooleanSupplier condition) throws InterruptedException {
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            ComposeScreens.measure(content);
            return condition.getAsBoolean();
        });
    }
}
