/*
 * Covers the unread count and message entry on MainActivity's home tab, and the rows of
 * ChatActivity's conversation list, against the seeded backend. Users are switched by writing uid
 * and token into CacheManager2 before an activity is built, with no login request. The first test
 * sends as one user, reads as the other, and watches the badge disappear after the room opens.
 * conversation() finds list rows by their name text after forcing a layout.
 */
package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.im.bean.ImMessageBean;
import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.mall.activity.OrderMessageActivity;
import com.alraro.support.CacheManager2;
import com.alraro.support.Ids;
import com.alraro.support.ImManager;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class ChatActivityTest {

    @Test
    public void theHomeTabCountsUnreadMessagesOpensTheListAndClearsOnceRead() throws Exception {
        // the seeded user 10001 writes to 10002 (stubs/backend/seed.json)
        login("10001", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // Waits for the send's reply code, so that the message exists on the server before the
        // receiver looks.
        Sessions.Reply sent = new Sessions.Reply();
        ImManager.getInstance().sendMessage("10002", new ImMessageBean("10002", "晚上好", true), Sessions.into(sent));
        Sessions.waitFor(() -> sent.code != null);

        // Switching user only rewrites the cached session. MainActivity, built after this line,
        // therefore runs as 10002.
        login("10002", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.home_unread);
        // The badge is filled asynchronously, and one message from 10001 gives "1".
        Sessions.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        badge.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), list.getComponent().getClassName());
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class, list).setup().get();
        // The conversation rows come from an asynchronous load, so the lookup is polled until the
        // row is laid out.
        Sessions.waitFor(() -> conversation(chats, "小鹿主播") != null);
        conversation(chats, "小鹿主播").performClick();
        // Opening the room marks the conversation read. MainActivity is still alive, so its badge
        // should change to GONE without being rebuilt.
        Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(chats).getNextStartedActivity()).setup();

        // read: the count is gone from the home tab
        Sessions.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /**
     * Runs on a 360dp by 780dp configuration. The phone number is "133" plus nanoTime modulo 10^8,
     * so it differs between runs. For example, 123456789012 gives 13356789012, and a remainder
     * under 8 digits gives a shorter number.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theHomeTabsMessagesEntryOpensTheListWithNothingUnread() throws Exception {
        // a new user: no conversation, nothing unread
        Sessions.register("133" + (System.nanoTime() % 100_000_000L), "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.home_unread).getVisibility());
        // MainActivity's start queues a permission-request activity, which would otherwise be read
        // as the entry's target.
        shadowOf(main).clearNextStartedActivities(); // the start's location permission request
        Views.tap(main.findViewById(R.id.home_messages));
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderNoticesRowOpensTheirMessages() throws Exception {
        // the seed's order notices (goodsorder_admin, an IM account that is no user) to 10001
        login("10001", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class).setup().get();
        Sessions.waitFor(() -> conversation(chats, "订单消息") != null);
        conversation(chats, "订单消息").performClick();
        Intent open = shadowOf(chats).getNextStartedActivity();
        // resolveActivity is non-null only when the manifest declares the activity the row starts.
        assertNotNull("declared", chats.getPackageManager().resolveActivity(open, 0));

        OrderMessageActivity orders = Robolectric.buildActivity(OrderMessageActivity.class, open).setup().get();
        // The order notice's text is searched across the whole window, because the messages load
        // asynchronously.
        Sessions.waitFor(() -> Views.texts(orders.getWindow().getDecorView()).contains("订单 20261201001 买家已确认收货"));
    }

    /**
     * Writes only the cached uid and token, which the app reads as the session. Activities built
     * before the call keep running as whoever they were built for.
     */
    private static void login(String uid, String token) {
        CacheManager2.getInstance().putString("uid", uid);
        CacheManager2.getInstance().putString("token", token);
    }

    /** The row of the conversation with that name, or null while it is not shown. */
    private static View conversation(ChatActivity activity, String name) {
        // Relies on the fixed layout: the list is the second child of the first child under
        // chatContainer. Only rows that are laid out exist as children, so a row outside the 1080
        // by 1920 area reads as not shown.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(Ids.chatContainer)).getChildAt(0)).getChildAt(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
