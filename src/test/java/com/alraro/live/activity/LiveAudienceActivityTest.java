/*
 * Tests the viewer side of a live room against the stub backend. Rooms are entered through
 * LiveRooms, or from the main screen's list; the tests chat, send gifts, pay for charged,
 * password, VIP and timed rooms, and open the goods promo. Coins are always checked on the server
 * through coins(), and the room's check dialog is found by its fragment tag through payDialog.
 * Rows and buttons are read only after layout: onScreen re-lays the room at the phone's window
 * size, and LiveRooms.layout sizes lists and dialogs. The trial countdown and per-minute charges
 * are driven by idling the main looper through simulated time.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.MemberCenterActivity;
import com.alraro.mall.activity.GoodsDetailActivity;
import com.alraro.support.LiveApi;
import com.alraro.support.ResourceIds2;
import com.alraro.support.TabTextView;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Views;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveAudienceActivityTest {

    // the seeded viewer 10002 (200 coins) and the anchor 10001's free room; 10004's room costs 10 coins to enter
    // after a 30 s trial and 10010 has none (stubs/backend/seed.json)

    @Test
    public void aRoomFromTheHomeListPlaysItsStream() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");

        // Robolectric has no decoder: the player holds the room's play URL and was told to play it
        String pull = LiveRooms.homeRoom("10001").getPull();
        // The player is checked only for its media item and its play-when-ready flag.
        Player player = ((PlayerView) activity.findViewById(ResourceIds2.playerView)).getPlayer();
        assertEquals(pull, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void twoChatLinesReachTheRoomsList() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");

        // Each say taps the chat button, fills the dialog's field and confirms.
        say(activity, "主播好");
        say(activity, "唱首歌吧");

        // after the viewer's own entry line
        List<String> lines = chatLines(activity, 3);
        // Exactly three lines are expected: the entry line, then the two chat lines in the order
        // sent.
        assertEquals(lines.toString(), 3, lines.size());
        assertTrue(lines.get(1), lines.get(1).endsWith("主播好"));
        assertTrue(lines.get(2), lines.get(2).endsWith("唱首歌吧"));
    }

    @Test
    public void anEmptyChatLineIsNotSent() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");

        // A line of blanks only must be dropped.
        say(activity, "   ");
        say(activity, "有人吗");

        // the room socket keeps the order: an empty line sent first would be in the list before this one
        List<String> lines = chatLines(activity, 2);
        // Two lines means only the entry line and the non-blank message.
        assertEquals(lines.toString(), 2, lines.size());
        assertTrue(lines.get(1), lines.get(1).endsWith("有人吗"));
    }

    @Test
    public void aRoseFromTheGiftPanelCostsTenCoinsAndShowsInTheRoom() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");
        // The balance is read from the server before the gift, so the check is relative; for
        // example, 200 before means 190 is expected after.
        long coins = coins();

        View root = sendARose(activity);

        String expected = String.valueOf(coins - 10);
        TextView coinView = root.findViewById(R.id.gift_page_coin);
        // The panel's coin label must show the new balance, and the server must agree.
        Sessions.waitFor(() -> expected.equals(coinView.getText().toString()));
        assertEquals(coins - 10, coins());
        // the room shows the gift on its first gift plate
        View plate = activity.findViewById(ResourceIds2.gift_group_1);
        Sessions.waitFor(() -> {
            TextView name = plate.findViewById(ViewIds.giftName);
            return name != null && name.getText().toString().contains("玫瑰");
        });
    }

    @Test
    public void theAnchorsCardShowsTheAnchorAndOpensTheirPage() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");

        AppTestRunner.passClickThrottle();
        // Tapping the anchor's avatar opens the anchor card as an AlertDialog.
        activity.findViewById(ResourceIds2.avatar).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog card = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertTrue(texts(card.getWindow().getDecorView()).contains("小鹿主播"));

        // The neutral button opens the anchor's home page, with toUid set to the anchor's uid.
        card.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alraro.main.activity.UserHomeActivity", next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("toUid"));
    }

    @Test
    public void theCloseButtonLeavesTheRoom() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");

        AppTestRunner.passClickThrottle();
        // Tapped as laid out at the phone's window size.
        Views.tap(onScreen(activity, ResourceIds2.closeButton));

        assertTrue(activity.isFinishing());
        // Leaving must also remove the viewer from the room's viewer list on the server.
        Sessions.waitFor(() -> !LiveRooms.viewers("10001").contains("10002"));
    }

    @Test
    public void aPaidRoomPlaysItsTrialAsksOnceChargesOnceAndLetsThePayerBackIn() throws Exception {
        Sessions.login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveAudienceActivity room = LiveRooms.enterFromHome(main, "周末户外直播");
        long coins = coins();

        // the trial counts down while the room plays, then the pay dialog asks, with the viewer's nickname
        TextView countdown = room.findViewById(ResourceIds2.countdown);
        // Idles half a second at a time until the label reads one second left; up to that point
        // the trial plays with no dialog.
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return countdown.getText().toString().equals("预览倒计时 1 秒");
        });
        assertEquals("预览倒计时 1 秒", countdown.getText().toString());
        assertFalse(room.isPlayPaused());
        assertEquals(0, payDialogs(room));
        // Two more seconds run past the end of the trial, which pauses playback.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(room.isPlayPaused());
        // asked once: a minute on, still the one dialog
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // A minute later there is still one dialog, and nothing is charged before the viewer
        // confirms.
        assertEquals(1, payDialogs(room));
        TextView prompt = payDialog(room).getDialog().findViewById(ResourceIds2.tvContent);
        assertTrue(prompt.getText().toString(), prompt.getText().toString().startsWith("幸运观众，"));
        assertEquals(coins, coins());

        // The 10-coin charge after confirming is polled from the server; the room stays open and
        // plays.
        confirmCharge(room);
        Sessions.waitFor(() -> coins() == coins - 10);
        assertFalse(room.isFinishing());
        assertFalse(room.isPlayPaused());

        // back in the room later: no trial, no dialog, nothing charged again
        AppTestRunner.passClickThrottle();
        // Leaving, entering again from the home list and idling a minute shows the paid entry is
        // remembered: no dialog, no pause and an unchanged balance.
        room.findViewById(ResourceIds2.closeButton).performClick();
        LiveAudienceActivity again = LiveRooms.enterFromHome(main, "周末户外直播");
        LiveRooms.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(0, payDialogs(again));
        assertFalse(again.isPlayPaused());
        assertEquals(coins - 10, coins());
    }

    @Test
    public void aPasswordRoomRefusesAWrongPasswordAndLetsTheRightOneIn() throws Exception {
        // 10021's room takes the password 6688 (seed.json: its md5 as the room's type_val)
        LiveAudienceActivity room = enterAsked("13800000002", "654321", "密码房夜话");

        // A wrong password keeps the dialog open and the room paused, with a 输入错误 toast.
        enterPassword(room, "1234");
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(payDialog(room).getDialog().isShowing());
        assertTrue(room.isPlayPaused());

        // The right password closes the dialog and resumes playback without leaving the room.
        enterPassword(room, "6688");
        Sessions.waitFor(() -> !room.isPlayPaused());
        assertNull(payDialog(room));
        assertFalse(room.isFinishing());
    }

    @Test
    public void aVipRoomPlaysOnceTheViewerBuysAMembershipFromItsDialog() throws Exception {
        // 10002 (no membership) enters 10022's VIP room (seed.json)
        LiveAudienceActivity room = enterAsked("13800000002", "654321", "会员专场");

        // 开通会员 opens the member page over the room; 立即开通 there, then back to the room
        AppTestRunner.passClickThrottle();
        // 开通会员 starts the member page; its intent is taken from the application.
        Views.tap(payDialog(room).getDialog().findViewById(ResourceIds2.btnConfirm));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        // Pause and resume are called on the room around the member page, so the room's check on
        // resume runs after the purchase.
        screens.callActivityOnPause(room);
        MemberCenterActivity memberPage = Robolectric.buildActivity(MemberCenterActivity.class, open).setup().get();
        View content = memberPage.findViewById(android.R.id.content);
        Sessions.waitFor(() -> ComposeScreens.texts(content).contains("立即开通"));
        ComposeScreens.click(content, "立即开通");
        // The button text changing to 立即续费 marks the purchase as done.
        Sessions.waitFor(() -> ComposeScreens.texts(content).contains("立即续费"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        memberPage.finish();
        screens.callActivityOnResume(room);

        // checked again: the new member watches, not asked
        Sessions.waitFor(() -> !room.isPlayPaused());
        // Lets pending work finish before checking that the dialog is gone and the player is set
        // to play.
        LiveRooms.settle();
        assertNull(payDialog(room));
        assertTrue(((PlayerView) room.findViewById(ResourceIds2.playerView)).getPlayer().getPlayWhenReady());
    }

    @Test
    public void aTimedRoomChargesEachMinuteUntilTheCoinsRunOut() throws Exception {
        // 10001 (1000 coins) watches 10007's timed room, 50 coins a minute (seed.json)
        Sessions.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveAudienceActivity room = LiveRooms.enterFromHome(main, "深夜电台");
        long coins = coins();
        // charged from the viewer's yes to the room's prompt
        confirmCharge(room);
        // Lets the first charge finish before the minute loop starts counting.
        LiveRooms.settle();

        // Each simulated minute should take 50 coins; with 1000 coins the loop expects 950, 900
        // and so on down to 0, twenty charges, with playback going on after each.
        for (long left = coins - 50; left >= 0; left -= 50) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            long expected = left;
            Sessions.waitFor(() -> coins() == expected);
            assertFalse(room.isPlayPaused());
        }
        // the next minute is refused: playback pauses, the viewer is asked to recharge, and the charging stops
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // The next minute, with too few coins, pauses playback and shows an AlertDialog asking for
        // a recharge.
        Sessions.waitFor(room::isPlayPaused);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("余额不足，请充值后继续观看"));
        // Two more minutes must charge nothing, so the balance stays at coins % 50: 0 for 1000
        // coins, or 30 for 1030.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        LiveRooms.settle();
        assertEquals(coins % 50, coins());
    }

    @Test
    public void theAnchorsGoodsOnSaleShowInTheRoomAndOpenTheGoodsPage() throws Exception {
        // 10003 has goods 1 on sale (seed.json live_goods)
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10003");
        // The promo card fills once the room's goods request returns.
        TextView name = activity.findViewById(ResourceIds2.promoName);
        Sessions.waitFor(() -> "蓝牙耳机".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds2.promoCard).getVisibility());
        assertEquals("199.00", ((TextView) activity.findViewById(ResourceIds2.promoPrice)).getText().toString());

        AppTestRunner.passClickThrottle();
        // The goods button starts GoodsDetailActivity; the intent is polled because it may start
        // after a request.
        activity.findViewById(ResourceIds2.goodsButton).performClick();
        Intent[] next = new Intent[1];
        AppTestRunner.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.alraro.mall.activity.GoodsDetailActivity", next[0].getComponent().getClassName());
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, next[0]).setup().get();
        TextView goodsName = page.findViewById(R.id.goods_name);
        Sessions.waitFor(() -> "蓝牙耳机".equals(goodsName.getText().toString()));
        // The detail page shows the same price with a ¥ prefix.
        assertEquals("¥199.00", ((TextView) page.findViewById(R.id.goods_price)).getText().toString());
    }

    @Test
    public void aChargedRoomIsLeftWhenTheCoinsFallShort() throws Exception {
        // An account with no coins enters the room that charges to enter.
        LiveAudienceActivity activity = LiveRooms.enter("13800000010", "101010", "10004");

        confirmCharge(activity);

        // Confirming the charge without enough coins makes the room finish with a 余额不足 toast, and
        // the balance stays at 0.
        Sessions.waitFor(activity::isFinishing);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, coins());
    }

    @Test
    public void aGiftBeyondTheCoinsIsRefusedAndTheWalletOpens() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000010", "101010", "10001");

        // The same rose costs coins this account does not have.
        sendARose(activity);

        // no coins and no wallet balance to exchange: the wallet is opened to recharge
        Sessions.waitFor(() -> "钱包余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alraro.main.activity.MyWalletActivity", next.getComponent().getClassName());
        assertEquals(0, coins());
    }

    @Test
    public void theGiftPanelsLastTabOpensItsLastPageTheBackpack() throws Exception {
        LiveAudienceActivity activity = LiveRooms.enter("13800000002", "654321", "10001");
        AppTestRunner.passClickThrottle();
        // menuButton2 opens the gift panel dialog.
        Views.tap(onScreen(activity, ResourceIds2.menuButton2));
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
        View root = panel.getDialog().getWindow().getDecorView();
        LiveRooms.layout(root);

        // one tab a page: the last tab, 背包, shows the pager's last page
        List<TabTextView> tabs = tabs(root.findViewById(ViewIds.indicator));
        ViewPager pager = root.findViewById(ViewIds.viewPager);
        assertEquals(pager.getAdapter().getCount(), tabs.size());
        TabTextView last = tabs.get(tabs.size() - 1);
        assertEquals("背包", last.getText().toString());
        Views.tap(last);
        // Tapping the last tab moves the pager to its last index, count minus one.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    /** The room's gift button, the panel's first gift (the rose), its send button; the panel's root. */
    private static View sendARose(LiveAudienceActivity activity) throws Exception {
        // Waits for the gift grid's adapter to fill and lays it out again, so position 0 has a
        // view holder. It picks that gift, taps send, and returns the panel root so the caller can
        // read its coin label.
        AppTestRunner.passClickThrottle();
        Views.tap(onScreen(activity, ResourceIds2.menuButton2));
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
        assertNotNull(panel);
        View root = panel.getDialog().getWindow().getDecorView();
        LiveRooms.layout(root);
        RecyclerView grid = root.findViewById(R.id.gift_page_grid);
        Sessions.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        LiveRooms.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.findViewById(R.id.gift_page_send).performClick();
        return root;
    }

    /** The pay dialog a charged or timed room opens once its trial is over (at most a minute): confirm. */
    private static void confirmCharge(LiveAudienceActivity activity) throws Exception {
        // Each poll idles one simulated second, so trial time passes until the check dialog is
        // added; the room must be paused once it is shown.
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return payDialog(activity) != null;
        });
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isPlayPaused());
        AppTestRunner.passClickThrottle();
        payDialog(activity).getDialog().findViewById(ResourceIds2.btnConfirm).performClick();
    }

    /** Logs in, taps the room of that title in the main screen's live tab and waits for its dialog, the room paused. */
    private static LiveAudienceActivity enterAsked(String account, String password, String title) throws Exception {
        // The room must be paused by the time its check dialog appears.
        Sessions.login(account, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveAudienceActivity room = LiveRooms.enterFromHome(main, title);
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return payDialog(room) != null;
        });
        assertTrue(room.isPlayPaused());
        return room;
    }

    /** The password dialog's field, typed into, and its confirm button, tapped as drawn. */
    private static void enterPassword(LiveAudienceActivity activity, String password) {
        // Sets the field, idles so the text is taken in, then taps confirm through Views.tap.
        android.app.Dialog dialog = payDialog(activity).getDialog();
        ((EditText) dialog.findViewById(ResourceIds2.etInput)).setText(password);
        ShadowLooper.idleMainLooper();
        Views.tap(dialog.findViewById(ResourceIds2.btnConfirm));
    }

    private static DialogFragment payDialog(LiveAudienceActivity activity) {
        // Null while no check dialog is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveRoomCheckDialogFragment2");
    }

    private static long payDialogs(LiveAudienceActivity activity) {
        // Counts every fragment with the dialog's tag, so a second dialog added on top would show
        // up as two.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "LiveRoomCheckDialogFragment2".equals(f.getTag())).count();
    }

    /**
     * Reads the balance from the server; the coin field is parsed as a double and truncated, so
     * 190.00 gives 190.
     */
    private static long coins() {
        Sessions.Reply reply = new Sessions.Reply();
        LiveApi.getCoin(Sessions.into(reply));
        try {
            Sessions.waitFor(() -> reply.code != null);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return (long) Double.parseDouble(JSON.parseObject(reply.info[0]).getString("coin"));
    }

    /** The chat button, the text, confirm. */
    private static void say(LiveAudienceActivity activity, String text) {
        AppTestRunner.passClickThrottle();
        Views.tap(onScreen(activity, ResourceIds2.menuButton));
        // The chat dialog is the latest dialog: its first EditText takes the line and its positive
        // button sends it.
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        Views.first(latest.getWindow().getDecorView(), EditText.class).setText(text);
        ((android.app.AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The room's view as the phone's window lays it out (LiveRooms.enter measured the room at a larger size). */
    private static View onScreen(LiveAudienceActivity activity, int id) {
        // Requests a new layout and idles, so the room is laid out at the configured 780dp height,
        // which the assert checks before the view is returned.
        View decor = activity.getWindow().getDecorView();
        decor.requestLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(780, decor.getHeight());
        return activity.findViewById(id);
    }

    /** The chat list's lines once it holds at least count of them. */
    private static List<String> chatLines(LiveAudienceActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(ResourceIds2.chatList);
        // Waits for at least count items, and then reads every item present, so callers' size
        // asserts catch any extra line.
        Sessions.waitFor(() -> list.getAdapter().getItemCount() >= count);
        LiveRooms.layout(list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(ResourceIds2.chatText);
            lines.add(text.getText().toString());
        }
        return lines;
    }

    private static List<TabTextView> tabs(View view) {
        // Collects TabTextView views depth first in child order, so the last one is the last tab
        // in the tree.
        List<TabTextView> out = new ArrayList<>();
        if (view instanceof TabTextView) {
            out.add((TabTextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(tabs(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> texts(View view) {
        // Collects every TextView text depth first in child order, including texts inside nested
        // groups.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
