package com.alraro.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.LiveBetConfirmDialog;
import com.alraro.support.QiPaiViewHolder;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The lottery tests' common steps: the seeded player, the wallet balance, and the in-room bet's confirm dialog. */
public final class Bets {

    private Bets() {
    }

    /** The seeded user 10001 (stubs/backend/seed.json), logged in. */
    public static void loginSeededPlayer() {
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
    }

    /** The games tab (QiPaiViewHolder) loaded and shown in a host activity, as MainActivity shows it. */
    public static ComponentActivity gamesTab() {
        ComponentActivity main = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(main);
        main.setContentView(parent);
        QiPaiViewHolder games = new QiPaiViewHolder(main, parent);
        games.init();
        games.loadData();
        games.setPageVisible(true);
        return main;
    }

    /** Taps the last thing that shows text on the host's Compose screens once it shows (at most 30 s: the lists load from the stand-in). */
    public static void tap(ComponentActivity host, String text) throws InterruptedException {
        View content = host.findViewById(android.R.id.content);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!shown(content, text) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, text));
        ComposeScreens.clickLast(content, text);
    }

    /** Waits in real time, the app's clock (which signs its requests) moving on as much. */
    public static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** After a frame (the game grid lays its items out in one). */
    public static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ComposeScreens.measure(content);
        return ComposeScreens.texts(content).contains(text);
    }

    /** The stand-in seals an issue 30 s before its draw (one-minute issues): waits for the open part of a minute. */
    public static void waitForOpenIssue() throws InterruptedException {
        while (LocalTime.now().getSecond() >= 20) {
            pause(500);
        }
    }

    /** Waits for a minute's first seconds, an issue's whole open part ahead (for a test that taps through the lottery page). */
    public static void waitForNewIssue() throws InterruptedException {
        while (LocalTime.now().getSecond() >= 3) {
            pause(250);
        }
    }

    /** Confirms LiveBetConfirmDialog's bet, then expects the balance to fall by stake and the newest bet to be it. */
    public static void confirmAndExpectCharged(FragmentManager fm, BigDecimal before, BigDecimal stake) throws InterruptedException {
        Sessions.waitFor(() -> fm.findFragmentByTag("LiveConfirmTouzhuDialogFragment") != null);
        LiveBetConfirmDialog dialog = (LiveBetConfirmDialog) fm.findFragmentByTag("LiveConfirmTouzhuDialogFragment");
        Sessions.waitFor(() -> dialog.getView() != null);
        waitForOpenIssue();
        dialog.getView().findViewById(R.id.tvConfirmTouzhu).performClick();
        Sessions.waitFor(() -> balanceOrNull() != null && balanceOrNull().compareTo(before.subtract(stake)) == 0);

        Sessions.Reply bets = new Sessions.Reply();
        CommonHttpApi.getMyBets(1, Sessions.into(bets));
        Sessions.waitFor(() -> bets.code != null);
        JSONObject newest = JSON.parseObject(bets.info[0]);
        assertEquals("f1k3", newest.getString("game_code"));
        assertEquals(0, stake.compareTo(newest.getBigDecimal("bet_amount")));
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The wallet balance (Sync.Balance), waiting for the security config it is signed with. */
    public static BigDecimal balance() throws InterruptedException {
        Sessions.waitFor(() -> balanceOrNull() != null);
        return balanceOrNull();
    }

    public static BigDecimal balanceOrNull() {
        Sessions.Reply reply = new Sessions.Reply();
        CommonHttpApi.getBalance(Sessions.into(reply));
        try {
            AppTestRunner.waitUntil(() -> reply.code != null);
        } catch (InterruptedException e) {
            return null;
        }
        return reply.code != null && reply.code == 0 ? new BigDecimal(reply.info[0]) : null;
    }

    /** The shown dialog fragment's window content, laid out at phone size. */
    public static View dialogRoot(FragmentManager fm, String tag) throws InterruptedException {
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            DialogFragment f = (DialogFragment) fm.findFragmentByTag(tag);
            return f != null && f.getDialog() != null;
        });
        View root = ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        layout(root);
        return root;
    }
}
