package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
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
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LineConversionTest {

    @Test
    public void moneyMovesIntoAGameWalletAndBackFromTheGamesTabsEntry() throws Exception {
        // the seeded user 10002 and the game wallets ky, ag (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        double wallet = wallet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeScreens.click(Entries.tab(main, "星火", "额度转换"), "额度转换");
        LineConversion activity = Entries.opened(main, LineConversion.class);
        RecyclerView list = activity.findViewById(IdRes.gameList);
        Sessions.waitFor(() -> list.getAdapter().getItemCount() == 2);

        transfer(firstRow(list).getChildAt(3), "30");
        assertEquals("30.0", query(firstRow(list)));
        assertEquals(wallet - 30, wallet(), 0.001);

        transfer(firstRow(list).getChildAt(4), "30");
        assertEquals("0.0", query(firstRow(list)));
        assertEquals(wallet, wallet(), 0.001);
    }

    /** The first game's row, as laid out now (the screen rebinds its rows when it reloads the list). */
    private static ViewGroup firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps 转入 or 转出, types the amount and waits for the server's answer and the list's reload after it. */
    private static void transfer(View action, String amount) throws InterruptedException {
        ShadowToast.reset();
        action.performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(amount);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.waitFor(() -> "转换成功".equals(ShadowToast.getTextOfLatestToast())
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Taps 查询 and reads the row's game balance. */
    private static String query(ViewGroup row) throws InterruptedException {
        TextView balance = (TextView) row.getChildAt(1);
        balance.setText("--");
        row.getChildAt(2).performClick();
        Sessions.waitFor(() -> !"--".equals(balance.getText().toString()));
        return balance.getText().toString();
    }

    private static double wallet() throws InterruptedException {
        String[] shown = new String[1];
        CommonHttpApi.getBalanceFull(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                shown[0] = code == 0 ? info[0] : "";
            }
        });
        Sessions.waitFor(() -> shown[0] != null);
        return Double.parseDouble(shown[0]);
    }
}
