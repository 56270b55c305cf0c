/*
 * Checks that a message sent from the customer-service screen reaches the service account: user
 * 10002 types and sends, then the stored session is switched to account 10010 and a chat room
 * opened for 10002 must show the text. Views are found by walking the whole decor-view tree
 * instead of by id, and any RecyclerView is measured and laid out first so that its rows exist as
 * child views whose texts can be read.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.UserBean;
import com.alraro.im.activity.ChatRoomActivity;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void theServersCustomerServiceAccountGetsTheMessage() throws Exception {
        // the seeded user 10002 and the customer-service account 10010 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // The screen's title text comes after a load, so the test polls the visible texts for it.
        AppTestRunner.waitUntil(() -> texts(activity).contains("在线客服"));
        assertEquals(true, texts(activity).contains("在线客服"));

        // Every EditText on the screen receives the message.
        for (View v : views(activity)) {
            if (v instanceof EditText) {
                ((EditText) v).setText("充值没有到账");
            }
        }
        // Clicks every TextView whose text is exactly 发送, which sends the typed message.
        for (View v : views(activity)) {
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }

        // the service account's chat with 10002 shows it
        CacheManager2.getInstance().putString("uid", "10010");
        CacheManager2.getInstance().putString("token", "5b9d1f3a7c2e4068b1d3f5a7c9e0b2d4");
        // The chat room takes the other party as a UserBean extra named "userBean", here
        // describing user 10002.
        UserBean user = new UserBean();
        user.setId("10002");
        user.setUserNiceName("幸运观众");
        // the send has been answered
        AppTestRunner.waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ChatRoomActivity service = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("userBean", user)).setup().get();
        AppTestRunner.waitUntil(() -> texts(service).contains("充值没有到账"));
        assertEquals(true, texts(service).contains("充值没有到账"));
    }

    /**
     * Measures each RecyclerView at an exact 1080 by 4000 pixels and lays it out so its rows are
     * bound, then returns the text of each TextView that is not an EditText, in tree order.
     */
    private static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View v : views(activity)) {
            if (v instanceof RecyclerView) {
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1080, 4000);
            }
        }
        for (View v : views(activity)) {
            if (v instanceof TextView && !(v instanceof EditText)) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Pre-order list of every view under the window's decor view, the view itself included.
     */
    private static List<View> views(android.app.Activity activity) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
