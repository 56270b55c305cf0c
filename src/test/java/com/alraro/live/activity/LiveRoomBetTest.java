package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.main.activity.MainActivity;
import com.alraro.main.activity.MemberCenterActivity;
import com.alraro.support.CacheManager2;
import com.alraro.support.UserSession;
import com.alraro.testing.ComposeScreens;
import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// by name, so the test that starts from MainActivity runs last: its screen's Compose work, left running in the
// sandbox, made the member page (Compose) time out in a test after it
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveRoomBetTest {

    // the seeded viewer 10002 (13800000002, wallet 100) in 10003's free room

    @Before
    public void passTheLastTestsTaps() {
        AppTestRunner.passClickThrottle();
    }

    @Test
    public void aViewerBetsFromTheRoomsGameControlAndOpensHistoryAndRecords() throws Exception {
        LiveAudienceActivity room = LiveRooms.enter("13800000002", "654321", "10003");
        BigDecimal before = Bets.balance();
        View panel = lotteryPanel(room);

        Views.tap(panel.findViewById(R.id.btn_lottery_history));
        assertEquals(LotteryHistoryActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        Views.tap(panel.findViewById(R.id.btn_betting_record));
        assertEquals(BettingRecordActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        bet(panel);
        Bets.confirmAndExpectCharged(room.getSupportFragmentManager(), before, BigDecimal.TEN);
    }

    @Test
    public void theRoomsLotteryPanelsTimeLeftGoesDown() throws Exception {
        Sessions.login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveAudienceActivity room = LiveRooms.enterFromHome(main, "一起来玩快3");
        // a minute's first seconds: the issue's time left is over 10 s (mm:ss, 停止下注 below) for a while
        Bets.waitForNewIssue();
        TextView left = lotteryPanel(room).findViewById(R.id.tv_end_time);
        // 剩余时间: the room socket pushes the game's info each second while the panel is open; two readings
        String[] read = new String[2];
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (read[0] = left.getText().toString()).matches("\\d\\d:\\d\\d");
        });
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !(read[1] = left.getText().toString()).equals(read[0]);
        });
        assertTrue(read[0] + " then " + read[1], read[1].compareTo(read[0]) < 0 || read[1].equals(room.getString(R.string.stop_bet)));
    }

    @Test
    public void aMemberInTheRoomTapsAViewersBetInTheChatAndPlacesTheSameBet() throws Exception {
        // viewer A, the seeded 10002 (wallet 100), enters 10003's room; viewer B, the seeded 10001 (1000 diamonds,
        // wallet 500), buys membership on the member page and enters too
        LiveAudienceActivity roomA = LiveRooms.enter("13800000002", "654321", "10003");
        String[] sessionA = {UserSession.getInstance().getUid(), UserSession.getInstance().getToken()};
        Sessions.login("13800000001", "123456");
        MemberCenterActivity memberPage = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        View memberView = memberPage.findViewById(android.R.id.content);
        Sessions.waitFor(() -> ComposeScreens.texts(memberView).contains("立即开通"));
        ComposeScreens.click(memberView, "立即开通");
        Sessions.waitFor(() -> ComposeScreens.texts(memberView).contains("立即续费"));
        memberPage.finish();
        LiveAudienceActivity roomB = LiveRooms.enter("13800000001", "123456", "10003");
        UserSession.getInstance().refresh();
        Sessions.waitFor(() -> UserSession.getInstance().isVip());
        String[] sessionB = {UserSession.getInstance().getUid(), UserSession.getInstance().getToken()};

        // one process holds both phones: A's requests go out under A's login while B's user (the member) stays
        use(sessionA);
        BigDecimal beforeA = Bets.balance();
        bet(lotteryPanel(roomA));
        Bets.confirmAndExpectCharged(roomA.getSupportFragmentManager(), beforeA, BigDecimal.TEN);

        // B's chat shows A's bet; B taps it, confirms the same bet and pays for it
        RecyclerView chat = roomB.findViewById(ResourceIds2.chatList);
        int[] line = {-1};
        Sessions.waitFor(() -> {
            for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
                if (chat.getAdapter().getItemViewType(i) == 6) {
                    line[0] = i;
                }
            }
            return line[0] >= 0;
        });
        use(sessionB);
        BigDecimal beforeB = Bets.balance();
        // once the chat has scrolled to its newest line (a tap while it settles only stops the scroll)
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return chat.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
        View row = chat.findViewHolderForAdapterPosition(line[0]).itemView;
        String shown = Views.first(row, TextView.class).getText().toString();
        assertTrue(shown, shown.contains("极速快3下注了10.0元"));
        AppTestRunner.passClickThrottle();
        Views.tap(row);
        Bets.confirmAndExpectCharged(roomB.getSupportFragmentManager(), beforeB, BigDecimal.TEN);
    }

    private static void use(String[] session) {
        CacheManager2.getInstance().putString("uid", session[0]);
        CacheManager2.getInstance().putString("token", session[1]);
    }

    /** The room's 游戏 control, then the game panel's 极速快3: the room's lottery panel, laid out. */
    private static View lotteryPanel(LiveAudienceActivity room) throws Exception {
        LiveRooms.layout(room.getWindow().getDecorView());
        Views.tap(room.findViewById(ResourceIds2.gameButton));
        View games = Bets.dialogRoot(room.getSupportFragmentManager(), "LiveRoomGameDialogFragment");
        TextView[] game = new TextView[1];
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Bets.layout(games);
            game[0] = find(games, "极速快3");
            return game[0] != null;
        });
        Views.tap(game[0]);
        View panel = Bets.dialogRoot(room.getSupportFragmentManager(), "LiveRoomTouzhuDialogFragment");
        RecyclerView plays = panel.findViewById(R.id.rv_classify);
        Sessions.waitFor(() -> {
            Bets.layout(panel);
            return plays.getChildCount() > 0;
        });
        return panel;
    }

    /** The panel's first play at 10. */
    private static void bet(View panel) {
        RecyclerView plays = panel.findViewById(R.id.rv_classify);
        Views.tap(plays.getChildAt(0));
        ((EditText) panel.findViewById(R.id.et_amount)).setText("10");
        Bets.layout(panel);
        Views.tap(panel.findViewById(R.id.btn_submit));
    }

    /** The shown TextView whose text contains text, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView t = find(((ViewGroup) view).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
