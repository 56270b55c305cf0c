/*
 * Exercises the anchor's live screen against the stub backend. Each test registers a fresh account
 * or logs in a seeded one. It opens LiveAnchorActivity either through MainActivity's start dialog
 * or directly with a plain intent, and starts the live. Results are checked on the server through
 * blocking LiveApi helpers, which wait on a Sessions.Reply until its code arrives, as well as on
 * the screen. Lists are forced through a fixed 1080x1920 layout before their rows are read, so
 * that view holders exist.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.IdRes;
import com.alraro.support.LiveApi;
import com.alraro.support.Md5Util;
import com.alraro.support.ResourceIds2;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(AppTestRunner.class)
public class LiveAnchorActivityTest {

    @Test
    public void anAnchorOpensALiveFromTheStartDialogAndTheHomeListShowsIt() throws Exception {
        // The room opened next belongs to the account just registered, so the room's uid must
        // equal this id.
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog(R.id.start_live_now);
        ((EditText) anchor.findViewById(R.id.anchor_title)).setText("主播的第一场直播");
        // a password room (config live_type row 1) with its password
        clickRow(anchor.findViewById(R.id.anchor_live_type), 1);
        ((EditText) anchor.findViewById(R.id.anchor_type_val)).setText("8866");
        // Starting sends the title, type and password; anchor_room turning visible shows the live
        // has started.
        anchor.findViewById(R.id.anchor_start).performClick();
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);

        // the first class is the one the main screen checked
        Sessions.Reply hot = new Sessions.Reply();
        // Asks for page 1 of the hot list for the first class, where the brand-new room is
        // expected at index 0.
        LiveApi.getHotLive(1, UserSession.getInstance().getClassList().get(0).getId(), Sessions.into(hot));
        Sessions.waitFor(() -> hot.code != null);
        JSONObject room = JSON.parseObject(hot.info[0]).getJSONArray("list").getJSONObject(0);
        assertEquals(uid, room.getString("uid"));
        assertEquals("主播的第一场直播", room.getString("title"));
        // Type 1 is the password room, picked by row 1 of the live-type list.
        assertEquals("1", room.getString("type"));
        // the password as its md5, which a viewer's VipDialog checks the typed one against
        assertEquals(Md5Util.md5("8866"), room.getString("type_val"));
    }

    @Test
    public void thePushPausesWhileTheAnchorIsAwayAndGoesOnWhenBack() throws Exception {
        String uid = newUser();
        // openLive starts a normal room without the main screen; the controller is kept to drive
        // pause and resume.
        ActivityController<LiveAnchorActivity> controller = openLive();

        // A pause must make the server report status 0, and a resume status 1; both are polled
        // through liveInfo because the change is asynchronous.
        controller.pause();
        Sessions.waitFor(() -> "0".equals(liveInfo(uid).getString("status")));
        controller.resume();
        Sessions.waitFor(() -> "1".equals(liveInfo(uid).getString("status")));
    }

    @Test
    public void closingTheLiveEndsTheRoom() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openLive().get();

        // Closing finishes the screen; afterwards getLiveInfo for this uid must answer code 1
        // rather than the 0 of a live room.
        anchor.findViewById(R.id.anchor_close).performClick();
        Sessions.waitFor(anchor::isFinishing);
        Sessions.Reply info = new Sessions.Reply();
        LiveApi.getLiveInfo(uid, Sessions.into(info));
        Sessions.waitFor(() -> info.code != null);
        assertEquals(1, (int) info.code);
    }

    @Test
    public void theAnchorMakesAViewerAnAdminAndTakesItBack() throws Exception {
        // the seeded 10002, whose room the seeded 10001 and 10009 watch
        Sessions.login("13800000002", "654321");
        // Logged in as the seeded anchor whose room two seeded viewers already watch, so the
        // viewer list reaches exactly two.
        LiveAnchorActivity anchor = openLive().get();
        RecyclerView viewers = anchor.findViewById(R.id.anchor_users);
        Sessions.waitFor(() -> viewers.getAdapter().getItemCount() == 2);

        // Menu item 0 toggles the admin role: the first tap grants it and the second tap on the
        // same viewer takes it back, each confirmed by its toast.
        clickViewer(viewers, "违规用户", 0);
        Sessions.waitFor(() -> "已设为管理员".equals(ShadowToast.getTextOfLatestToast()));
        clickViewer(viewers, "违规用户", 0);
        Sessions.waitFor(() -> "已取消管理员".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMutedViewerIsOnTheRoomsShutUpList() throws Exception {
        Sessions.login("13800000002", "654321");
        LiveAnchorActivity anchor = openLive().get();
        RecyclerView viewers = anchor.findViewById(R.id.anchor_users);
        Sessions.waitFor(() -> viewers.getAdapter().getItemCount() == 2);

        // Item 1 of the viewer menu mutes that viewer.
        clickViewer(viewers, "小鹿主播", 1);
        Sessions.waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opens the shut-up list for the room keyed by the anchor's uid; the list screen is built
        // from the intent this call started.
        LiveShutUpActivity.forward(anchor, "10002");
        LiveShutUpActivity list = Robolectric.buildActivity(LiveShutUpActivity.class,
                shadowOf(anchor).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<>();
        // Texts are gathered again on every poll, because the list fills only after its request
        // returns.
        Sessions.waitFor(() -> {
            names.clear();
            collectTexts(list.findViewById(android.R.id.content), names);
            return names.contains("小鹿主播");
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void goodsPutOnSaleInTheRoomAreListedThereAndTheFirstOfTwoTakenOff() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog(R.id.start_live_now);
        // Starts a default room with no title or type chosen.
        Views.tap(anchor.findViewById(R.id.anchor_start));
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);

        // the sale dialog's menu: "设为在售" opens the goods search, whose "上架" puts goods on sale: its first two
        DialogFragment sale = openGoodsSale(anchor);
        // resN opens the sale menu; item 1 of that AlertDialog is 设为在售, which shows the goods
        // search in anchor_panel.
        Views.tap(sale.getDialog().findViewById(ResourceIds2.resN));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        RecyclerView found = Views.first(anchor.findViewById(R.id.anchor_panel), RecyclerView.class);
        // At least two results are needed, because two goods are put on sale in turn.
        Sessions.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 1);
        // An idle after the adapter fills lets the list bind view holders before they are looked
        // up by position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Views.tap(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_sale));
        // Each 上架 is confirmed against the server count from getSaleGoods before the next tap.
        Sessions.waitFor(() -> saleCount(uid) == 1);
        Views.tap(found.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goods_sale));
        Sessions.waitFor(() -> saleCount(uid) == 2);

        // the room's goods on sale, each with its "下架": the first is taken off, the sheet shows the one left
        sale = openGoodsSale(anchor);
        // The sheet is reopened so it loads the current on-sale list; openGoodsSale first waits
        // for the previous dialog to be gone.
        RecyclerView onSale = Views.first(sale.getDialog().findViewById(ResourceIds2.resIw), RecyclerView.class);
        Sessions.waitFor(() -> onSale.getAdapter() != null && onSale.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Child 2 of the first row is its 下架 button.
        Views.tap(((ViewGroup) onSale.findViewHolderForAdapterPosition(0).itemView).getChildAt(2));
        Sessions.waitFor(() -> saleCount(uid) == 1);
        // Both the server count and the sheet's adapter must drop to one before the remaining row
        // is read.
        Sessions.waitFor(() -> onSale.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, onSale.getChildCount());
        TextView left = (TextView) ((ViewGroup) onSale.getChildAt(0)).getChildAt(1);
        // Child 1 holds the name and price on two lines, which here belong to the second good, the
        // one left on sale.
        assertEquals("保温杯\n¥59.00", left.getText().toString());
    }

    @Test
    public void aPasswordRoomWithoutItsPasswordIsNotOpened() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog(R.id.start_live_now);
        // Row 1 is the password type; starting without typing a password must be refused.
        clickRow(anchor.findViewById(R.id.anchor_live_type), 1);
        anchor.findViewById(R.id.anchor_start).performClick();

        // The refusal happens on the screen: a toast, the ready panel still shown, and liveInfo
        // returning an empty object because no room exists for the uid.
        Sessions.waitFor(() -> "请设置房间类型的内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.anchor_ready).getVisibility());
        assertTrue(liveInfo(uid).isEmpty());
    }

    @Test
    public void aViewersChatLineAndGiftReachTheAnchorsRoomView() throws Exception {
        // the viewer: the seeded 10002, on the room socket as its own app joins it
        JSONObject viewer = JSON.parseObject(Sessions.login("13800000002", "654321").info[0]);
        // The anchor registers after the viewer's login, so the session now belongs to the anchor,
        // and the viewer's id and token survive only in viewer.
        newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog(R.id.start_live_preview);
        // 预览后开播: the camera preview is there before the live starts
        assertNotNull(anchor.findViewById(ResourceIds2.streamPreview));
        ((EditText) anchor.findViewById(R.id.anchor_title)).setText("晚间聊天");
        anchor.findViewById(R.id.anchor_start).performClick();
        // joined: the anchor's own entry comes back from the room socket into the room's chat
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            RecyclerView chat = anchor.findViewById(ResourceIds2.chatList);
            return chat != null && chat.getAdapter().getItemCount() > 0;
        });

        Sessions.Reply socketInfo = new Sessions.Reply();
        // Fetches the chat socket address, chatserver in the reply, so that a second client can
        // connect as the viewer.
        CommonHttpApi.getSocketInfo(Sessions.into(socketInfo));
        Sessions.waitFor(() -> socketInfo.code != null);
        // A separate OkHttp client with an empty listener: the test only sends, and reads the
        // effects on the anchor's screen.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(JSON.parseObject(socketInfo.info[0]).getString("chatserver")).build(), new WebSocketListener() {
        });
        // The anchor's uid serves as the room number.
        String room = UserSession.getInstance().getUid();
        // The join carries the viewer's id and token; the message and gift frames follow on the
        // same socket and name only the room.
        socket.send("{\"_method_\":\"joinRoom\",\"roomnum\":\"" + room + "\",\"uid\":\"" + viewer.getString("id")
                + "\",\"token\":\"" + viewer.getString("token") + "\"}");
        socket.send("{\"_method_\":\"SendMsg\",\"roomnum\":\"" + room + "\",\"ct\":\"主播晚上好\"}");
        socket.send("{\"_method_\":\"SendGift\",\"roomnum\":\"" + room + "\",\"giftid\":\"1\",\"giftname\":\"玫瑰\"}");

        RecyclerView chat = anchor.findViewById(ResourceIds2.chatList);
        // Chat lines carry a sender prefix, so only the ending is matched.
        Sessions.waitFor(() -> chatLines(chat).stream().anyMatch(line -> line.endsWith("主播晚上好")));
        View plate = anchor.findViewById(ResourceIds2.gift_group_1);
        // The gift counts as shown once the name view on the first gift plate contains its name.
        Sessions.waitFor(() -> {
            TextView name = plate.findViewById(ViewIds.giftName);
            return name != null && name.getText().toString().contains("玫瑰");
        });
        assertEquals("晚间聊天", ((TextView) anchor.findViewById(ResourceIds2.subtitle)).getText().toString());
        // Only the label prefix is checked, because the count depends on who is connected.
        assertTrue(((TextView) anchor.findViewById(ResourceIds2.onlineCount)).getText().toString().startsWith("在线人数"));
        socket.close(1000, null);
    }

    @Test
    public void aTimedRoomsPriceIsPickedFromTheConfigsPrices() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog(R.id.start_live_now);
        // 开始直播: no preview until the live starts
        assertNull(anchor.findViewById(ResourceIds2.streamPreview));
        // the timed room (config live_type row 3) opens the price picker; its second price, confirmed
        clickRow(anchor.findViewById(R.id.anchor_live_type), 3);
        // Lets the row click run, so the CoinPickerDialog fragment is added before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("CoinPickerDialog");
        View root = picker.getDialog().getWindow().getDecorView();
        // The dialog window is laid out by hand, so its price list binds view holders.
        layout(root);
        RecyclerView prices = root.findViewById(R.id.recycler_view);
        TextView second = (TextView) prices.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("20钻石/分钟", second.getText().toString());
        second.performClick();
        root.findViewById(R.id.btn_confirm).performClick();
        // Confirming copies the chosen price label onto the anchor screen.
        assertEquals("20钻石/分钟", ((TextView) anchor.findViewById(R.id.anchor_time_coin)).getText().toString());

        anchor.findViewById(R.id.anchor_start).performClick();
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);
        // Type 3 is the timed room, and type_val holds only the per-minute number, 20 from the
        // label 20钻石/分钟.
        assertEquals("3", liveInfo(uid).getString("type"));
        assertEquals("20", liveInfo(uid).getString("type_val"));
    }

    /** MainActivity's start button, then the start dialog's button: the anchor screen it starts. */
    private static LiveAnchorActivity openFromTheStartDialog(int button) throws InterruptedException {
        // Needs a logged-in session. The class list must be loaded and the click throttle passed,
        // otherwise the start tap would not open the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sessions.waitFor(() -> UserSession.getInstance().getClassList() != null);
        AppTestRunner.passClickThrottle();
        main.findViewById(IdRes.btn_start_live).performClick();
        Sessions.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainStartDialogFragment") != null);
        DialogFragment start = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainStartDialogFragment");
        start.getDialog().findViewById(button).performClick();
        // the screens the main screen started before it are passed over
        Intent[] started = new Intent[1];
        // Started intents are read one by one, and an intent that does not target
        // LiveAnchorActivity is replaced on the next poll, so screens the main screen started
        // earlier are skipped.
        Sessions.waitFor(() -> {
            if (started[0] == null || started[0].getComponent() == null
                    || !LiveAnchorActivity.class.getName().equals(started[0].getComponent().getClassName())) {
                started[0] = shadowOf(main).getNextStartedActivity();
            }
            return started[0] != null && started[0].getComponent() != null
                    && LiveAnchorActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        return Robolectric.buildActivity(LiveAnchorActivity.class, started[0]).setup().get();
    }

    private static String newUser() throws InterruptedException {
        // The account is 136 followed by nanoTime modulo 10^8, so repeated calls in one run get
        // different accounts; for example, a nanoTime of 123456789012 gives 13656789012.
        String account = "136" + (System.nanoTime() % 100_000_000L);
        return JSON.parseObject(Sessions.register(account, "abc123").info[0]).getString("id");
    }

    /** The anchor screen as the start dialog opens it, its live started as a normal room. */
    private static ActivityController<LiveAnchorActivity> openLive() throws InterruptedException {
        // The screen reads these extras at start: liveSdk 1, an empty liveConfig JSON object and
        // isshop 1.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveAnchorActivity.class);
        intent.putExtra("liveSdk", 1);
        intent.putExtra("liveConfig", "{}");
        intent.putExtra("isshop", 1);
        ActivityController<LiveAnchorActivity> controller = Robolectric.buildActivity(LiveAnchorActivity.class, intent).setup();
        LiveAnchorActivity anchor = controller.get();
        // Starts the default room type with no title, so the room is a normal one.
        anchor.findViewById(R.id.anchor_start).performClick();
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Blocks until getLiveInfo answers and returns an empty JSONObject for any nonzero code, which
     * callers take as no room. An interrupt is rethrown as AssertionError, so the lambdas calling
     * this need no checked exception.
     */
    private static JSONObject liveInfo(String uid) {
        Sessions.Reply info = new Sessions.Reply();
        LiveApi.getLiveInfo(uid, Sessions.into(info));
        try {
            Sessions.waitFor(() -> info.code != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return info.code == 0 ? JSON.parseObject(info.info[0]) : new JSONObject();
    }

    /**
     * Returns nums from page 1 of getSaleGoods, the count of goods on sale for the uid; it reads
     * info[0] without checking the code.
     */
    private static int saleCount(String uid) {
        Sessions.Reply reply = new Sessions.Reply();
        LiveApi.getSaleGoods(1, uid, Sessions.into(reply));
        try {
            Sessions.waitFor(() -> reply.code != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return JSON.parseObject(reply.info[0]).getIntValue("nums");
    }

    private static DialogFragment openGoodsSale(LiveAnchorActivity anchor) throws InterruptedException {
        // Waits for any earlier GoodsSaleDialog to be removed first, otherwise the tag lookup
        // after the tap could return the old dialog.
        Sessions.waitFor(() -> anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog") == null);
        Views.tap(anchor.findViewById(R.id.anchor_goods));
        Sessions.waitFor(() -> anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog") != null);
        return (DialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog");
    }

    /** Taps the viewer's row, then the menu's item (0 admin, 1 mute). */
    private static void clickViewer(RecyclerView viewers, String name, int item) {
        // Lays out the list so that every row has a view holder; each row is itself a TextView
        // with the name, and its menu is the latest AlertDialog. A name that no row holds fails
        // the test.
        layout(viewers);
        for (int i = 0; i < viewers.getAdapter().getItemCount(); i++) {
            View row = viewers.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row).getText().toString())) {
                row.performClick();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
                return;
            }
        }
        throw new AssertionError("no viewer " + name);
    }

    private static void clickRow(RecyclerView list, int position) {
        // The position must lie inside the laid-out area, or its view holder is null.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layout(View list) {
        // Measures and lays out at a fixed 1080x1920, so a view that was never sized still creates
        // its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The room's chat lines as laid out. */
    private static List<String> chatLines(RecyclerView chat) {
        layout(chat);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            // Reads the chatText view of each row in adapter order after the layout above.
            TextView text = chat.findViewHolderForAdapterPosition(i).itemView.findViewById(ResourceIds2.chatText);
            lines.add(text.getText().toString());
        }
        return lines;
    }

    private static void collectTexts(View view, List<String> out) {
        // Walks depth first and collects TextView texts in child order; a RecyclerView is laid out
        // before its children are read, so its rows exist.
        if (view instanceof RecyclerView) {
            layout((RecyclerView) view);
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
