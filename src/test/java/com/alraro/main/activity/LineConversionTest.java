/*
 * Tests moving money between the user's wallet and game wallets on the LineConversion screen,
 * opened from the 星火 tab. signIn caches seeded user 10002 and reads the wallet balance through the
 * API. conversion opens the screen and waits for its two games, transfer drives the amount dialog,
 * query refreshes one game's balance, and row lays the list out to reach a row. The tests cover
 * single transfers in and out, 归集 in the lobby gathering everything back, and the lobby gathering
 * the wallets when the user backs out of the conversion screen. Each wait also requires OkGo to
 * have no running calls, so later reads see settled data.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ApiCallback;
import com.alraro.support.ApiConfig;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.IdRes;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LineConversionTest {

    @Test
    public void moneyMovesIntoAGameWalletAndBackFromTheGamesTabsEntry() throws Exception {
        // Every later check is relative to this starting balance, so the test does not depend on
        // the absolute amount in the wallet.
        double wallet = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = conversion(main, Entries.tab(main, "星火", "额度转换"));

        // Child 3 of a row moves money in and child 4 moves it out. After 30 goes in, the game
        // shows 30 and the wallet holds 30 less.
        transfer(row(list, 0).getChildAt(3), "30");
        assertEquals("30", query(row(list, 0)));
        // The balances are doubles parsed from the server's text, so they are compared within
        // 0.001.
        assertEquals(wallet - 30, wallet(), 0.001);

        transfer(row(list, 0).getChildAt(4), "30");
        assertEquals("0", query(row(list, 0)));
        assertEquals(wallet, wallet(), 0.001);
    }

    @Test
    public void guijiInTheLobbyMovesAllTheGameWalletsBackToTheWallet() throws Exception {
        double wallet = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lobby view is kept because 归集 is tapped on it after the transfers.
        View lobby = Entries.tab(main, "星火", "归集");
        RecyclerView list = conversion(main, lobby);
        transfer(row(list, 0).getChildAt(3), "30");
        // Both game rows get money, 30 and 20, so the wallet drops by 50 and 归集 has two game
        // wallets to empty.
        transfer(row(list, 1).getChildAt(3), "20");
        assertEquals(wallet - 50, wallet(), 0.001);

        // Earlier toasts are cleared, so the wait below can succeed only on the reply to this 归集.
        ShadowToast.reset();
        ComposeScreens.click(lobby, "归集");
        Sessions.waitFor(() -> "归集成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wallet, wallet(), 0.001);
        assertEquals("0", query(row(list, 0)));
        assertEquals("0", query(row(list, 1)));
    }

    @Test
    public void backFromTheConversionTheLobbyTakesTheGameWalletsBackAndShowsTheWallet() throws Exception {
        double wallet = signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The int cast truncates, so a balance of 100.5 is looked for as 余额：100, the same text
        // checked after the return.
        View lobby = Entries.tab(main, "星火", "余额：" + (int) wallet);
        RecyclerView list = conversion(main, lobby);
        // The list's context is the LineConversion activity. It is kept so its back button can be
        // tapped later.
        LineConversion screen = (LineConversion) list.getContext();
        // MainActivity is paused and stopped as it would be under the conversion screen.
        // restart().resume() below then takes it through the return path on which the lobby
        // gathers the wallets.
        controller.pause().stop();
        transfer(row(list, 0).getChildAt(3), "30");
        transfer(row(list, 1).getChildAt(3), "20");
        assertEquals(wallet - 50, wallet(), 0.001);

        Views.tap(screen.findViewById(IdRes.backButton));
        assertTrue(screen.isFinishing());
        controller.restart().resume();
        // Passes only when no request is running and the lobby shows the starting balance again,
        // meaning both game wallets came back.
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && ComposeScreens.texts(lobby).contains("余额：" + (int) wallet);
        });
        assertEquals(wallet, wallet(), 0.001);
        assertEquals("0", query(row(list, 0)));
        assertEquals("0", query(row(list, 1)));
    }

    /** Signs in the seeded user 10002 (game wallets ky, ag: stubs/backend/seed.json); its wallet balance. */
    private static double signIn() throws InterruptedException {
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        // The balance request waits until ApiConfig holds a non-empty API secret.
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        return wallet();
    }

    /** Taps the 星火 lobby's 额度转换; the game list of the LineConversion it opened, once loaded (the lobby's 回收 too). */
    private static RecyclerView conversion(MainActivity main, View lobby) throws InterruptedException {
        ComposeScreens.click(lobby, "额度转换");
        RecyclerView list = Entries.opened(main, LineConversion.class).findViewById(IdRes.gameList);
        // User 10002 has two games, ky and ag. Together with no running call, this means the rows'
        // first load is complete.
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 2
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return list;
    }

    /** The game's row at that position, as laid out now (the screen rebinds its rows when it reloads the list). */
    private static ViewGroup row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x1920 on every call, because the screen rebinds
        // its rows on reload and a holder fetched earlier may be stale.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps 转入 or 转出, types the amount and waits for the server's answer and the list's reload after it. */
    private static void transfer(View action, String amount) throws InterruptedException {
        // Cleared first, so an earlier 转换成功 toast cannot satisfy the wait below.
        ShadowToast.reset();
        action.performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(amount);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.waitFor(() -> "转换成功".equals(ShadowToast.getTextOfLatestToast())
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs what the reply posted to the main thread, such as the list's reload.
        ShadowLooper.idleMainLooper();
    }

    /** Taps 查询 and reads the row's game balance. */
    private static String query(ViewGroup row) throws InterruptedException {
        TextView balance = (TextView) row.getChildAt(1);
        // Setting -- first lets the wait notice a new value even when it equals the old one, for
        // example 0 before and after.
        balance.setText("--");
        // Child 2 of the row is its 查询 button.
        row.getChildAt(2).performClick();
        Sessions.waitFor(() -> !"--".equals(balance.getText().toString()));
        return balance.getText().toString();
    }

    /**
     * Reads the wallet through CommonHttpApi.getBalanceFull. The one-element array carries the
     * answer out of the callback.
     */
    private static double wallet() throws InterruptedException {
        String[] shown = new String[1];
        CommonHttpApi.getBalanceFull(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code stores an empty string. The wait then ends, and parseDouble
                // throws, so the test fails at once rather than polling on.
                shown[0] = code == 0 ? info[0] : "";
            }
        });
        Sessions.waitFor(() -> shown[0] != null);
        return Double.parseDouble(shown[0]);
    }
}
