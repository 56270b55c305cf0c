/*
 * Drives ChatRoomActivity and ChatActivity as three seeded users against the backend. Users are
 * switched by rewriting the cached uid and token and building a new activity. The helpers find
 * views by walking the window's view tree and matching text or type, not ids. They also lay lists
 * out so that rows bind. delivered() treats an idle OkGo dispatcher as every sent message having
 * been answered, and the tests wait on it between sends so the server keeps the order.
 */
package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.UserBean;
import com.alraro.main.R;
import com.alraro.support.AudioRecorder;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class ChatRoomActivityTest {

    // the seeded users 10001 and 10002 (stubs/backend/seed.json)
    private static final String[] A = {"10001", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12", "小鹿主播"};
    /**
     * Each array holds a uid, a token and a nickname. openRoom uses index 2 as the other user's
     * display name, and the lists are searched by that name.
     */
    private static final String[] B = {"10002", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0", "幸运观众"};
    private static final String[] C = {"10010", "5b9d1f3a7c2e4068b1d3f5a7c9e0b2d4", "在线客服"};

    @Test
    public void twoUsersChatBothWaysAndOpeningTheChatClearsItsUnreadCount() throws Exception {
        // A opens a room with B, so everything sent here goes from A to B.
        ChatRoomActivity room = openRoom(A, B);
        send(room, "你好");
        // The second message waits for the first to be answered, so the two arrive in send order.
        AppTestRunner.waitUntil(ChatRoomActivityTest::delivered);
        send(room, "在吗[微笑]");
        // A row starting with "(!)" is treated as not yet settled. The wait ends only when the
        // second row is plain text.
        AppTestRunner.waitUntil(() -> rows(room).size() == 2 && !rows(room).get(1).startsWith("(!)"));
        assertEquals(List.of("你好", "在吗[微笑]"), rows(room));

        // B's list: A with two unread messages
        ChatActivity list = openList(B);
        // B has not opened the room yet, so both messages count as unread and the badge reads "2".
        AppTestRunner.waitUntil(() -> unreadOf(list, "小鹿主播") != null);
        assertEquals("2", unreadOf(list, "小鹿主播"));

        // B opening the room with A is what marks A's messages read.
        ChatRoomActivity reply = openRoom(B, A);
        AppTestRunner.waitUntil(() -> rows(reply).size() == 2);
        assertEquals(List.of("你好", "在吗[微笑]"), rows(reply));
        send(reply, "在的");
        AppTestRunner.waitUntil(ChatRoomActivityTest::delivered);
        send(reply, "[开心]好久不见");
        AppTestRunner.waitUntil(() -> rows(reply).size() == 4 && !rows(reply).get(3).startsWith("(!)"));

        // read now: B's list shows no count for A; A sees both replies
        ChatActivity listAgain = openList(B);
        AppTestRunner.waitUntil(() -> unreadOf(listAgain, "小鹿主播") != null);
        // An empty string means the badge row exists with its count hidden, which is how unreadOf
        // reports "nothing unread".
        assertEquals("", unreadOf(listAgain, "小鹿主播"));
        ChatRoomActivity back = openRoom(A, B);
        AppTestRunner.waitUntil(() -> rows(back).size() == 4);
        // A's fresh room shows all four messages in order, so B's replies reached A.
        assertEquals(List.of("你好", "在吗[微笑]", "在的", "[开心]好久不见"), rows(back));
    }

    @Test
    public void anEmptyMessageAndAPlaceWithoutAnAddressAreNotSent() throws Exception {
        ChatRoomActivity room = openRoom(A, B);
        int before = rows(room).size();
        // Text of only spaces counts as empty: a toast is shown and no row is added.
        send(room, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // With coarse location granted, 位置 starts the place picker directly, which the next line
        // reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        click(room, "位置");
        Intent place = shadowOf(room).getNextStartedActivityForResult().intent;
        // The result has coordinates and a scale but no address, so it is refused with a toast,
        // and the row count stays at the value taken before.
        shadowOf(room).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("lat", 22.54).putExtra("lng", 114.05)
                .putExtra("scale", 16));
        assertEquals("位置信息无效", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows(room).size());
    }

    @Test
    public void anImageFromThePickerAndAPlaceAreSentAndSeenByTheOtherUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_COARSE_LOCATION");
        // A small temporary file stands in as the picker's result. Only its path is passed back.
        File picture = File.createTempFile("chat", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});

        ChatRoomActivity room = openRoom(A, C);
        // "+" opens the extra panel, where the 图片 entry is.
        click(room, "+");
        click(room, "图片");
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(ChatChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        // Hands the room the picker's result directly, as a finished ChatChooseImageActivity
        // would.
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedImagePath", picture.getAbsolutePath()));
        // The image's send must be answered before the place is sent, so the two rows keep their
        // order.
        AppTestRunner.waitUntil(ChatRoomActivityTest::delivered);

        click(room, "位置");
        Intent place = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), place.getComponent().getClassName());
        shadowOf(room).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("lat", 22.54).putExtra("lng", 114.05)
                .putExtra("scale", 16).putExtra("address", "深圳市民中心"));
        AppTestRunner.waitUntil(() -> rows(room).size() == 2 && !rows(room).get(1).startsWith("(!)"));

        ChatRoomActivity other = openRoom(C, A);
        AppTestRunner.waitUntil(() -> rows(other).size() == 2);
        // The other user sees each message as its summary text: the image as [图片] and the place as
        // [位置] followed by its address.
        assertEquals(List.of("[图片]", "[位置] 深圳市民中心"), rows(other));
    }

    @Test
    public void aVoiceClipIsSentAndSeenByTheOtherUser() throws Exception {
        ChatRoomActivity room = openRoom(B, C);
        click(room, "+");
        click(room, "语音");
        // what the microphone wrote: a small file where the recorder records
        Files.write(AudioRecorder.getInstance().getOutputFile().toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 1, 2});
        // Runs the main looper forward three seconds of recording time, so the clip is sent as 3
        // seconds long, shown as 3".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(room, "发送语音");
        AppTestRunner.waitUntil(ChatRoomActivityTest::delivered);
        assertEquals(List.of("[语音] 3\""), rows(room));

        ChatRoomActivity other = openRoom(C, B);
        AppTestRunner.waitUntil(() -> rows(other).size() == 1);
        assertEquals(List.of("[语音] 3\""), rows(other));
    }

    /**
     * Clicks the first TextView, in tree order, whose text equals the label, and stops there. If
     * nothing matches, it fails with the missing label.
     */
    private static void click(ChatRoomActivity room, String text) {
        List<View> views = new ArrayList<>();
        collect(room.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Logs in as self, then passes a UserBean with only the other user's id and nickname as the
     * userBean extra, which is what the room opens a chat with.
     */
    private static ChatRoomActivity openRoom(String[] self, String[] other) {
        login(self);
        UserBean user = new UserBean();
        user.setId(other[0]);
        user.setUserNiceName(other[2]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        intent.putExtra("userBean", user);
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    private static ChatActivity openList(String[] self) {
        login(self);
        return Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    private static void login(String[] user) {
        CacheManager2.getInstance().putString("uid", user[0]);
        CacheManager2.getInstance().putString("token", user[1]);
    }

    /** Whether the server has answered every message sent (a user sends the next one after that). */
    private static boolean delivered() {
        // Counts only calls already running in OkGo's OkHttp dispatcher. Queued calls are not
        // included, and the result is also true before any call has started.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Sets the text into every EditText first, then clicks every TextView labelled 发送. EditText is
     * excluded because it is itself a TextView and could hold that text.
     */
    private static void send(ChatRoomActivity room, String text) {
        List<View> views = new ArrayList<>();
        collect(room.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
            }
        }
        for (View v : views) {
            if (v instanceof TextView && !(v instanceof EditText) && "发送".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** The texts of the message rows shown, top to bottom. */
    private static List<String> rows(ChatRoomActivity room) {
        // Takes the first RecyclerView in tree order and lays it out 4000 px tall, so more rows
        // bind. Each row's text is read from the first child of its item view. Positions with no
        // bound holder are skipped, so the list can be shorter than the item count.
        RecyclerView list = find(room.getWindow().getDecorView(), RecyclerView.class);
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString());
            }
        }
        return texts;
    }

    /** The unread count shown for the conversation with that name ("" when none), or null without it. */
    private static String unreadOf(ChatActivity activity, String name) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        layout(list);
        // Adapter position 0 is not examined, and rows without a bound holder are skipped.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            TextView nameView = holder.itemView.findViewById(R.id.name);
            if (name.contentEquals(nameView.getText())) {
                TextView badge = holder.itemView.findViewById(R.id.unread_badge);
                // A hidden badge gives "", which tells a row with nothing unread apart from a
                // missing row, reported as null.
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
            }
        }
        return null;
    }

    /**
     * The 4000 px height lets more rows bind than a phone-sized 1920 px would.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the first view of that type in pre-order, that is, the outermost match nearest the
     * top of the tree. It throws AssertionError when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Pre-order: each view is added before its children, which gives click, send and find their
     * "first match" order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
