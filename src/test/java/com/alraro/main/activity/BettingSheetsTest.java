/*
 * Opens the lottery page through BettingSideMenuTest's helpers. Each test checks that a sheet,
 * reached from the side menu or from the draw history link, shows its title together with data of
 * the expected shape. openMenuEntry slides the menu in only when its trend entry still lies past
 * the right edge. sheet polls the latest dialog until both the title and a matching text appear.
 * The fixed w360dp-h780dp qualifier gives every test the same content width, and the menu's
 * off-screen check measures against that width.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BettingSheetsTest {

    // the seeded player 10001 and the dice game f1k3 (stubs/backend/seed.json)

    @Test
    public void theTrendSheetsResultViewListsTheDrawnIssues() throws Exception {
        View content = BettingSideMenuTest.lotteryPage();
        openMenuEntry(content, "走");
        // An eight-digit text is read as an issue number, and the second check looks for drawn
        // numbers separated by single spaces, such as 3 5 6.
        View sheet = sheet("开奖走势", t -> t.matches("\\d{8}"));
        assertTrue(ComposeScreens.texts(sheet).stream().anyMatch(t -> t.matches("\\d( \\d)+")));
    }

    @Test
    public void myBetsShowEachBetsPlay() throws Exception {
        Bets.loginSeededPlayer();
        Sessions.Reply bets = new Sessions.Reply();
        // The player's bets are fetched straight from the API, so the expected play name comes
        // from the same data the sheet shows.
        CommonHttpApi.getMyBets(1, Sessions.into(bets));
        Sessions.waitFor(() -> bets.code != null);
        // info[0] is the first bet as a JSON string, and its play_name is the text the sheet must
        // show.
        String play = JSON.parseObject(bets.info[0]).getString("play_name");
        View content = BettingSideMenuTest.lotteryPage();
        openMenuEntry(content, "我");
        sheet("数据统计", play::equals);
    }

    @Test
    public void theDrawHistoryListsItsDrawnIssues() throws Exception {
        View content = BettingSideMenuTest.lotteryPage();
        ComposeScreens.click(content, "开奖记录");
        // Issues in this sheet are matched as twelve digits, unlike the eight digits in the trend
        // sheet.
        sheet("开奖记录", t -> t.matches("\\d{12}"));
    }

    @Test
    public void theHotColdAndMissSheetsShowTheirNumbers() throws Exception {
        View content = BettingSideMenuTest.lotteryPage();
        openMenuEntry(content, "冷");
        View hotCold = sheet("冷热分析", t -> t.matches("\\d+"));
        // The first sheet is closed so the latest dialog that sheet inspects is the miss sheet,
        // not the hot-cold one left open.
        ComposeScreens.click(hotCold, "关闭");
        openMenuEntry(content, "遗");
        // Miss figures are matched as numbers with one decimal, for example 12.5.
        sheet("遗漏统计", t -> t.matches("\\d+\\.\\d"));
    }

    /** The side menu's arrow slides it in; then its entry (a character a cell) is tapped. */
    private static void openMenuEntry(View content, String entry) throws Exception {
        // The arrow is tapped only while the trend entry starts at or past the right edge, that
        // is, while the menu is still closed.
        if (BettingSideMenuTest.trendEntryLeft(content) >= content.getWidth()) {
            BettingSideMenuTest.menuArrow(content).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            Sessions.waitFor(() -> BettingSideMenuTest.trendEntryLeft(content) < content.getWidth());
        }
        ComposeScreens.click(content, entry);
    }

    /** The shown sheet with that title, once it shows a text that passes data. */
    private static View sheet(String title, Predicate<String> data) throws Exception {
        // A one-slot array lets the lambda hand the found root back, because a lambda cannot
        // assign a local variable.
        View[] shown = new View[1];
        AppTestRunner.waitUntil(() -> {
            // Each poll moves the main looper on by 100 ms, so the sheet's animation and content
            // advance between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            View root = d.getWindow().getDecorView();
            // Measuring lays out the dialog's Compose tree so its texts can be read.
            ComposeScreens.measure(root);
            List<String> texts = ComposeScreens.texts(root);
            shown[0] = texts.contains(title) && texts.stream().anyMatch(data) ? root : null;
            return shown[0] != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // If waiting ran out, the failure message lists the texts the latest dialog did show, or
        // says no sheet when none appeared.
        assertTrue(d == null ? "no sheet" : ComposeScreens.texts(d.getWindow().getDecorView()).toString(), shown[0] != null);
        return shown[0];
    }
}
