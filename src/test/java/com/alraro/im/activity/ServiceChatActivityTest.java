/*
 * Drives the customer-service chat end to end under Robolectric against the stub backend. A newly
 * registered visitor reaches the chat from either the 我的 tab or the games tab and sends messages,
 * and then the service account's side is checked. Identity is switched by login, which writes a
 * uid and token into CacheManager2, so every request after it acts as that account. The helpers
 * share one pattern: idle the main looper, measure the Compose tree, and poll until a text
 * appears. A request counts as done once OkGo's OkHttp dispatcher has no running calls.
 */
package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.im.bean.ImMessageBean;
import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.support.CacheManager2;
import com.alraro.support.ImManager;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ServiceChatActivityTest {

    // the seed's customer-service account (stubs/backend/seed.json)
    private static final String[] SERVICE = {"10010", "5b9d1f3a7c2e4068b1d3f5a7c9e0b2d4"};

    @Test
    public void theMeTabsServiceRowSendsTypedMessagesToTheServiceAccountsList() throws Exception {
        // In the service account's list the visitor appears as 用户 followed by the new uid, which
        // row later searches for.
        String visitor = "用户" + idOf(Sessions.register("13900002801", "abc12345"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the main screen's session setup to finish, judged by isGameEnabled turning
        // true, before any tab is tapped.
        AppTestRunner.waitUntil(UserSession.getInstance()::isGameEnabled);
        View tabs = main.findViewById(android.R.id.content);
        ComposeScreens.click(tabs, "我的");
        waitForShown(tabs, "专属客服");
        // Drops the intents started during setup, so the next one read is the one this tap starts.
        shadowOf(main).clearNextStartedActivities();
        ComposeScreens.click(tabs, "专属客服");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SERVICE[0], open.getStringExtra("service_uid"));

        // The chat screen is built from the very intent the tap produced, so it carries the
        // service_uid asserted above.
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, open).setup().get();
        View page = chat.findViewById(android.R.id.content);
        // Each send waits for the network to go idle, so the two messages reach the server in this
        // order.
        send(page, "你好");
        send(page, "在吗");
        waitForShown(page, "在吗");
        assertTrue(ComposeScreens.texts(page).contains("你好"));

        // the service account's conversation list: the visitor, two unread, the time as a time
        login(SERVICE);
        // Built after the login switch, so the conversations it loads are the service account's.
        ChatActivity list = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The row exists only once the list has loaded and been laid out, so row is polled until
        // it stops returning null.
        AppTestRunner.waitUntil(() -> row(list, visitor) != null);
        View row = row(list, visitor);
        // Both messages are unread on the service side, hence a badge of 2, and the last message
        // shown is the second one sent.
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_badge)).getText().toString());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.last_message)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.time)).getText().toString();
        // The time label must be two digits, a dash, two digits, a space and an hour:minute pair,
        // not a raw timestamp; the label itself is the failure message.
        assertTrue(time, time.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void theGamesTabsServiceEntryShowsTheServicesReplyOnceBack() throws Exception {
        // Kept as the whole reply so that both the id and the token can be read from its first
        // info element.
        Sessions.Reply visitor = Sessions.register("13900002802", "abc12345");
        // Given the same uid and token shape as SERVICE, so login(self) can switch back to the
        // visitor later.
        String[] self = {idOf(visitor), JSON.parseObject(visitor.info[0]).getString("token")};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.waitUntil(UserSession.getInstance()::isGameEnabled);
        View tabs = main.findViewById(android.R.id.content);
        ComposeScreens.click(tabs, "星火");
        waitForShown(tabs, "客服");
        shadowOf(main).clearNextStartedActivities();
        // tapped again until the chat opens: under load the games page may still be settling after the tab switch
        Intent[] opened = new Intent[1];
        // Each try idles the looper, re-measures the Compose tree and taps again; the assignment
        // inside the return keeps the first started intent outside the lambda.
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ComposeScreens.measure(tabs);
            ComposeScreens.click(tabs, "客服");
            return (opened[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        Intent open = opened[0];
        assertEquals(SERVICE[0], open.getStringExtra("service_uid"));
        // The controller is kept, not only the activity, so the test can pause and resume the same
        // screen.
        ActivityController<ServiceChatActivity> chat = Robolectric.buildActivity(ServiceChatActivity.class, open).setup();
        View page = chat.get().findViewById(android.R.id.content);
        // Waits until the requests the chat screen fires on start have returned, before the screen
        // is paused.
        AppTestRunner.waitUntil(ServiceChatActivityTest::answered);

        // the service account answers while the visitor is away
        chat.pause();
        // From here on, requests carry the service account's uid and token, so the message below
        // is sent as the service.
        login(SERVICE);
        Sessions.Reply sent = new Sessions.Reply();
        // Sent straight through ImManager to the visitor's uid rather than through a screen;
        // Sessions.into fills sent with the reply.
        ImManager.getInstance().sendMessage(self[0], new ImMessageBean(self[0], "您好，请问有什么可以帮您？", true), Sessions.into(sent));
        Sessions.waitFor(() -> sent.code != null);
        assertEquals(Integer.valueOf(0), sent.code);

        // The visitor is logged in again before the resume, so whatever the screen reloads on
        // resume is fetched as the visitor and includes the reply.
        login(self);
        chat.resume();
        waitForShown(page, "您好，请问有什么可以帮您？");
    }

    /**
     * Reads the new account's id from the JSON in the reply's first info element.
     */
    private static String idOf(Sessions.Reply registered) {
        return JSON.parseObject(registered.info[0]).getString("id");
    }

    /** Types the text into the input row and taps 发送; waits for the server's answer. */
    private static void send(View page, String text) throws Exception {
        ComposeScreens.type(page, "", text);
        // A short idle lets the typing be processed before 发送 is tapped.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ComposeScreens.click(page, "发送");
        AppTestRunner.waitUntil(ServiceChatActivityTest::answered);
    }

    /** Whether the server has answered every request sent. */
    private static boolean answered() {
        // Only calls already in flight on OkGo's shared client are counted, so callers check this
        // after the tap that enqueues the request.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Overwrites only the cached uid and token; nothing else in the session is reset.
     */
    private static void login(String[] user) {
        CacheManager2.getInstance().putString("uid", user[0]);
        CacheManager2.getInstance().putString("token", user[1]);
    }

    private static void waitForShown(View view, String text) throws Exception {
        // Each poll idles 100 ms and re-measures, so newly composed text is found; the assert
        // after it repeats the check with every visible text as its message.
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ComposeScreens.measure(view);
            return ComposeScreens.texts(view).contains(text);
        });
        assertTrue(ComposeScreens.texts(view).toString(), ComposeScreens.texts(view).contains(text));
    }

    /** The conversation row with that name, or null while it is not shown. */
    private static View row(ChatActivity activity, String name) {
        // The first RecyclerView under the decor view is taken as the conversation list.
        RecyclerView list = Views.first(activity.getWindow().getDecorView(), RecyclerView.class);
        Views.texts(list);
        // Only rows attached as children are searched, so a row scrolled out of view yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.name);
            // A child without a name view is skipped; contentEquals compares the CharSequence
            // directly.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
