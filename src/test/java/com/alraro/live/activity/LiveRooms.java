package com.alraro.live.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.LiveBean;
import com.alraro.main.activity.MainActivity;
import com.alraro.support.FloatingLiveView;
import com.alraro.support.LiveApi;
import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Views;
import com.alraro.testing.Sessions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A viewer entering a room from the home tab's list (its opener, FloatingLiveView, or a tap on the main screen's
 * list), as the tests of the room need.
 */
final class LiveRooms {

    private LiveRooms() {
    }

    /** Logs in, opens the home list's room and waits until the viewer is in it (joined on the room socket). */
    static LiveAudienceActivity enter(String account, String password, String liveUid) throws Exception {
        Sessions.login(account, password);
        new FloatingLiveView(RuntimeEnvironment.getApplication()).enterRoom(homeRoom(liveUid));
        return joined();
    }

    /** Taps the room of that title in the live tab of the main screen (its home list), waits until the viewer is in it. */
    static LiveAudienceActivity enterFromHome(MainActivity main, String title) throws Exception {
        View content = main.findViewById(android.R.id.content);
        // the list scrolled up a little at a time (by its rooms' distances) until the room is drawn
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ComposeScreens.measure(content);
            List<String> shown = ComposeScreens.texts(content);
            if (!shown.contains(title) && shown.stream().anyMatch(t -> t.endsWith("km"))) {
                ComposeScreens.scroll(content, t -> t.endsWith("km"), 40f);
                ComposeScreens.measure(content);
            }
            return ComposeScreens.texts(content).contains(title);
        });
        assertTrue(ComposeScreens.texts(content).toString(), ComposeScreens.texts(content).contains(title));
        AppTestRunner.passClickThrottle();
        ComposeScreens.click(content, title);
        return joined();
    }

    /** The room screen just started, once the viewer is in the room. */
    private static LiveAudienceActivity joined() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveAudienceActivity activity = Robolectric.buildActivity(LiveAudienceActivity.class, intent).setup().get();
        layout(activity.getWindow().getDecorView());
        // joined: the viewer's own entry comes back from the room socket, into the audience row and, once its
        // animation is through, the chat
        RecyclerView audience = activity.findViewById(ResourceIds2.rankList);
        RecyclerView chat = activity.findViewById(ResourceIds2.chatList);
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return audience.getAdapter().getItemCount() > 0 && chat.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    /** The room as the home tab's list (Home.getHot) gives it. */
    static LiveBean homeRoom(String liveUid) throws Exception {
        Sessions.Reply reply = new Sessions.Reply();
        LiveApi.getHotLive(1, "1", Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        for (LiveBean bean : JSON.parseObject(reply.info[0]).getJSONArray("list").toJavaList(LiveBean.class)) {
            if (liveUid.equals(bean.getUid())) {
                return bean;
            }
        }
        throw new AssertionError("no room " + liveUid);
    }

    /** The room's viewers as the server lists them (Live.getUserLists). */
    static List<String> viewers(String liveUid) {
        Sessions.Reply reply = new Sessions.Reply();
        LiveApi.getUserList(liveUid, liveUid + "_stream", Sessions.into(reply));
        try {
            AppTestRunner.waitUntil(() -> reply.code != null);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        List<String> ids = new ArrayList<>();
        if (reply.info != null && reply.info.length > 0) {
            for (Object o : JSON.parseObject(reply.info[0]).getJSONArray("userlists")) {
                ids.add(((JSONObject) o).getString("id"));
            }
        }
        return ids;
    }

    /** Waits until the app's requests are answered and their replies handled. */
    static void settle() throws InterruptedException {
        okhttp3.Dispatcher http = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        Sessions.waitFor(() -> http.runningCallsCount() == 0 && http.queuedCallsCount() == 0
                && shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
