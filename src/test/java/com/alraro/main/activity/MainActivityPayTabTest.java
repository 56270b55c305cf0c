/*
 * Tests MainActivity's pay tab. With seeded user 10001, 37 is typed into 其他金额 and 立即充值 is tapped
 * without choosing a channel. This must bring up the 订单已提交 dialog and create an unpaid order
 * through the channel drawn selected. The order is read back with getRechargeRecord, and the
 * newest record must show money 37, status 0 and type alipay. shown advances the main looper 20 ms
 * before each text check so the Compose screen can draw a new frame.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** MainActivity's pay tab (MainPayViewHolder), reached by its tab. */
@RunWith(AppTestRunner.class)
public class MainActivityPayTabTest {

    @Test
    public void aTypedAmountOnTheMainPayTabIsAnUnpaidOrderThroughTheChannelDrawnSelected() throws Exception {
        // the seeded user 10001; 支付宝 is drawn selected (the seed lists it before USDT-TRC20) and is not tapped
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // Waits for the tab bar to be drawn before 充值 is tapped.
        AppTestRunner.waitUntil(() -> shown(content, "直播") && shown(content, "充值"));
        ComposeScreens.click(content, "充值");
        // The channels and the preset amounts come from the server, and both must show before
        // anything is typed.
        AppTestRunner.waitUntil(() -> shown(content, "USDT-TRC20") && shown(content, "50"));

        // a typed amount is the package "101" with that money (MainPayViewHolder.buildCoinBean)
        ComposeScreens.type(content, "其他金额", "37");
        // The latest dialog before the tap is kept because dialogs from the start may already
        // exist. The order's dialog is then recognised by identity, not by being non-null.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ComposeScreens.click(content, "立即充值");

        // the order's dialog (the start's dialogs may stand before it)
        AppTestRunner.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The latest toast goes into the failure message, so a refused order shows the app's
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("订单已提交", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Sessions.Reply orders = new Sessions.Reply();
        // Page 1 of the recharge records is read, and its info[0] is taken as the newest order.
        CommonHttpApi.getRechargeRecord(1, Sessions.into(orders));
        Sessions.waitFor(() -> orders.code != null);
        JSONObject newest = JSON.parseObject(orders.info[0]);
        assertEquals("37", newest.getString("money"));
        assertEquals("0", newest.getString("status"));
        assertEquals("alipay", newest.getString("type"));
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        // Advancing the looper 20 ms lets the screen recompose between polls.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
