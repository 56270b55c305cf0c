package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class MainPayViewHolderTest {

    @Test
    public void pickingAChannelAndAnAmountOnThePayTabCreatesAnUnpaidOrder() throws Exception {
        // the seeded user 10001 and the seed's charge channels 支付宝 / USDT-TRC20 with channel 1's amounts
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ComponentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainPayViewHolder page = new MainPayViewHolder(host, parent);
        page.init();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> shown(content, "USDT-TRC20") && shown(content, "50"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "USDT-TRC20"));
        ComposeScreens.click(content, "支付宝");
        AppTestRunner.waitUntil(() -> shown(content, "50"));
        ComposeScreens.click(content, "50");
        shown(content, "50");
        ComposeScreens.click(content, "立即充值");

        Sessions.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单已提交", Shadows.shadowOf(dialog).getTitle().toString());
        // the server keeps the order, unpaid (paying is the billing service's part)
        Sessions.Reply orders = new Sessions.Reply();
        CommonHttpApi.getRechargeRecord(1, Sessions.into(orders));
        Sessions.waitFor(() -> orders.code != null);
        JSONObject newest = JSON.parseObject(orders.info[0]);
        assertTrue(Shadows.shadowOf(dialog).getMessage().toString().contains(newest.getString("orderno")));
        assertEquals("50", newest.getString("money"));
        assertEquals("0", newest.getString("status"));
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
