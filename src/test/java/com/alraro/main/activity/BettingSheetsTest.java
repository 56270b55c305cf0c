package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alraro.support.BetCountViewModel;
import com.alraro.support.CommonHttpApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BettingSheetsTest {

    // the seeded player 10001 and the dice game f1k3 (stubs/backend/seed.json)

    @Test
    public void theTrendSheetsResultViewListsTheDrawnIssues() throws Exception {
        View content = lotteryPage();
        openMenuEntry(content, "走");
        View sheet = sheet("开奖走势", t -> t.matches("\\d{8}"));
        assertTrue(ComposeScreens.texts(sheet).stream().anyMatch(t -> t.matches("\\d( \\d)+")));
    }

    @Test
    public void myBetsShowEachBetsPlay() throws Exception {
        Bets.loginSeededPlayer();
        Sessions.Reply bets = new Sessions.Reply();
        CommonHttpApi.getMyBets(1, Sessions.into(bets));
        Sessions.waitFor(() -> bets.code != null);
        String play = JSON.parseObject(bets.info[0]).getString("play_name");
        View content = lotteryPage();
        openMenuEntry(content, "我");
        sheet("数据统计", play::equals);
    }

    @Test
    public void theDrawHistoryListsItsDrawnIssues() throws Exception {
        View content = lotteryPage();
        ComposeScreens.click(content, "开奖记录");
        sheet("开奖记录", t -> t.matches("\\d{12}"));
    }

    @Test
    public void theHotColdAndMissSheetsShowTheirNumbers() throws Exception {
        View content = lotteryPage();
        openMenuEntry(content, "冷");
        View hotCold = sheet("冷热分析", t -> t.matches("\\d+"));
        ComposeScreens.click(hotCold, "关闭");
        openMenuEntry(content, "遗");
        sheet("遗漏统计", t -> t.matches("\\d+\\.\\d"));
    }

    private static View lotteryPage() throws Exception {
        Bets.loginSeededPlayer();
        Intent lottery = new Intent(RuntimeEnvironment.getApplication(), BettingActivity.class)
                .putExtra(BettingActivity.ARG_BIAOSHI, "f1k3").putExtra(BettingActivity.ARG_GAME_ID, "1");
        BettingActivity activity = Robolectric.buildActivity(BettingActivity.class, lottery).setup().get();
        BetCountViewModel vm = new ViewModelProvider(activity).get(BetCountViewModel.class);
        Sessions.waitFor(() -> !vm.getUiState().getValue().getTabGroups().isEmpty());
        return activity.findViewById(android.R.id.content);
    }

    /** The side menu's arrow slides it in; then its entry (a character a cell) is tapped. */
    private static void openMenuEntry(View content, String entry) throws Exception {
        SemanticsNode panel = ComposeScreens.clickable(content, "走"::equals).getParent();
        List<SemanticsNode> row = panel.getParent().getChildren();
        int at = 0;
        while (row.get(at).getId() != panel.getId()) {
            at++;
        }
        SemanticsNode arrow = row.get(at - 1);
        if (left(content) >= content.getWidth()) {
            arrow.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            Sessions.waitFor(() -> left(content) < content.getWidth());
        }
        ComposeScreens.click(content, entry);
    }

    private static float left(View content) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ComposeScreens.measure(content);
        return ComposeScreens.clickable(content, "走"::equals).getBoundsInRoot().getLeft();
    }

    /** The shown sheet with that title, once it shows a text that passes data. */
    private static View sheet(String title, Predicate<String> data) throws Exception {
        View[] shown = new View[1];
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            View root = d.getWindow().getDecorView();
            ComposeScreens.measure(root);
            List<String> texts = ComposeScreens.texts(root);
            shown[0] = texts.contains(title) && texts.stream().anyMatch(data) ? root : null;
            return shown[0] != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null ? "no sheet" : ComposeScreens.texts(d.getWindow().getDecorView()).toString(), shown[0] != null);
        return shown[0];
    }
}
