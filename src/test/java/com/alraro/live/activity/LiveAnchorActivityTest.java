package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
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
import com.alraro.support.IdRes;
import com.alraro.support.LiveApi;
import com.alraro.support.ResourceIds2;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class LiveAnchorActivityTest {

    @Test
    public void anAnchorOpensALiveFromTheStartDialogAndTheHomeListShowsIt() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog();
        ((EditText) anchor.findViewById(R.id.anchor_title)).setText("主播的第一场直播");
        // a password room (config live_type row 1) with its password
        clickRow(anchor.findViewById(R.id.anchor_live_type), 1);
        ((EditText) anchor.findViewById(R.id.anchor_type_val)).setText("8866");
        anchor.findViewById(R.id.anchor_start).performClick();
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);

        // the first class is the one the main screen checked
        Sessions.Reply hot = new Sessions.Reply();
        LiveApi.getHotLive(1, UserSession.getInstance().getClassList().get(0).getId(), Sessions.into(hot));
        Sessions.waitFor(() -> hot.code != null);
        JSONObject room = JSON.parseObject(hot.info[0]).getJSONArray("list").getJSONObject(0);
        assertEquals(uid, room.getString("uid"));
        assertEquals("主播的第一场直播", room.getString("title"));
        assertEquals("1", room.getString("type"));
        assertEquals("8866", room.getString("type_val"));
    }

    @Test
    public void thePushPausesWhileTheAnchorIsAwayAndGoesOnWhenBack() throws Exception {
        String uid = newUser();
        ActivityController<LiveAnchorActivity> controller = openLive();

        controller.pause();
        Sessions.waitFor(() -> "0".equals(liveInfo(uid).getString("status")));
        controller.resume();
        Sessions.waitFor(() -> "1".equals(liveInfo(uid).getString("status")));
    }

    @Test
    public void closingTheLiveEndsTheRoom() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openLive().get();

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
        LiveAnchorActivity anchor = openLive().get();
        RecyclerView viewers = anchor.findViewById(R.id.anchor_users);
        Sessions.waitFor(() -> viewers.getAdapter().getItemCount() == 2);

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

        clickViewer(viewers, "小鹿主播", 1);
        Sessions.waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));

        LiveShutUpActivity.forward(anchor, "10002");
        LiveShutUpActivity list = Robolectric.buildActivity(LiveShutUpActivity.class,
                shadowOf(anchor).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<>();
        Sessions.waitFor(() -> {
            names.clear();
            collectTexts(list.findViewById(android.R.id.content), names);
            return names.contains("小鹿主播");
        });
    }

    @Test
    public void goodsPutOnSaleInTheRoomAreListedThereAndTakenOff() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openLive().get();

        // the sale dialog's menu: "设为在售" opens the goods search, whose "上架" puts the goods on sale
        DialogFragment sale = openGoodsSale(anchor);
        sale.getDialog().findViewById(ResourceIds2.resN).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        RecyclerView found = Views.first(anchor.findViewById(R.id.anchor_panel), RecyclerView.class);
        Sessions.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        layout(found);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_sale).performClick();
        Sessions.waitFor(() -> saleCount(uid) == 1);

        // the room's goods on sale, each with its "下架"
        sale = openGoodsSale(anchor);
        RecyclerView onSale = Views.first(sale.getDialog().findViewById(ResourceIds2.resIw), RecyclerView.class);
        Sessions.waitFor(() -> onSale.getAdapter() != null && onSale.getAdapter().getItemCount() == 1);
        layout(onSale);
        ((ViewGroup) onSale.findViewHolderForAdapterPosition(0).itemView).getChildAt(2).performClick();
        Sessions.waitFor(() -> onSale.getAdapter().getItemCount() == 0);
        assertEquals(0, saleCount(uid));
    }

    @Test
    public void aPasswordRoomWithoutItsPasswordIsNotOpened() throws Exception {
        String uid = newUser();
        LiveAnchorActivity anchor = openFromTheStartDialog();
        clickRow(anchor.findViewById(R.id.anchor_live_type), 1);
        anchor.findViewById(R.id.anchor_start).performClick();

        Sessions.waitFor(() -> "请设置房间类型的内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.anchor_ready).getVisibility());
        assertTrue(liveInfo(uid).isEmpty());
    }

    /** MainActivity's start button, then the start dialog's "open live": the anchor screen it starts. */
    private static LiveAnchorActivity openFromTheStartDialog() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sessions.waitFor(() -> UserSession.getInstance().getClassList() != null);
        AppTestRunner.passClickThrottle();
        main.findViewById(IdRes.btn_start_live).performClick();
        Sessions.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainStartDialogFragment") != null);
        DialogFragment start = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainStartDialogFragment");
        start.getDialog().findViewById(R.id.start_live_now).performClick();
        Sessions.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String newUser() throws InterruptedException {
        String account = "136" + (System.nanoTime() % 100_000_000L);
        return JSON.parseObject(Sessions.register(account, "abc123").info[0]).getString("id");
    }

    /** The anchor screen as the start dialog opens it, its live started as a normal room. */
    private static ActivityController<LiveAnchorActivity> openLive() throws InterruptedException {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveAnchorActivity.class);
        intent.putExtra("liveSdk", 1);
        intent.putExtra("liveConfig", "{}");
        intent.putExtra("isshop", 1);
        ActivityController<LiveAnchorActivity> controller = Robolectric.buildActivity(LiveAnchorActivity.class, intent).setup();
        LiveAnchorActivity anchor = controller.get();
        anchor.findViewById(R.id.anchor_start).performClick();
        Sessions.waitFor(() -> anchor.findViewById(R.id.anchor_room).getVisibility() == View.VISIBLE);
        return controller;
    }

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
        Sessions.waitFor(() -> anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog") == null);
        anchor.findViewById(R.id.anchor_goods).performClick();
        Sessions.waitFor(() -> anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog") != null);
        return (DialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("GoodsSaleDialog");
    }

    /** Taps the viewer's row, then the menu's item (0 admin, 1 mute). */
    private static void clickViewer(RecyclerView viewers, String name, int item) {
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
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void collectTexts(View view, List<String> out) {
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
