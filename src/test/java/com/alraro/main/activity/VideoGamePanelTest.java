/*
 * Checks the game panel that a video player opens. openVideoGamePanel walks from the main screen's
 * video tab into a video and taps the player's game control. One test picks the lottery on the
 * panel's first page and places a 10 bet on the first play. After confirming, the balance must
 * drop by ten. The other opens a card game on another tab and expects a web page at that game's
 * entry URL. shown waits until a text is wholly on screen with no pager mid-scroll, using settled
 * and find.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Bets;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Views;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoGamePanelTest {

    @Test
    public void theVideosGamePanelPlacesALotteryBet() throws Exception {
        Bets.loginSeededPlayer();
        // The balance is read before opening anything so the charge can be measured against it
        // after the bet.
        BigDecimal before = Bets.balance();
        PlayVideoActivity video = openVideoGamePanel();
        View panel = Bets.dialogRoot(video.getSupportFragmentManager(), "LiveRoomGameDialogFragment");

        // the 快3 page lists the stand-in's lottery 极速快3 (ismy 1): it opens the room's lottery panel
        Views.tap(shown(panel, "极速快3"));
        View lottery = Bets.dialogRoot(video.getSupportFragmentManager(), "LiveRoomTouzhuDialogFragment");
        RecyclerView plays = lottery.findViewById(R.id.rv_classify);
        // The plays list fills asynchronously and creates children only when laid out, so each
        // poll lays the dialog out again before counting.
        AppTestRunner.waitUntil(() -> {
            Bets.layout(lottery);
            return plays.getChildCount() > 0;
        });
        // Any play serves; the first row is taken.
        Views.tap(plays.getChildAt(0));
        ((EditText) lottery.findViewById(R.id.et_amount)).setText("10");
        // The dialog is laid out again after the amount changes, before submit is tapped.
        Bets.layout(lottery);
        Views.tap(lottery.findViewById(R.id.btn_submit));
        Bets.confirmAndExpectCharged(video.getSupportFragmentManager(), before, BigDecimal.TEN);
    }

    @Test
    public void theVideosGamePanelOpensAThirdPartyGamesPage() throws Exception {
        Bets.loginSeededPlayer();
        PlayVideoActivity video = openVideoGamePanel();
        View panel = Bets.dialogRoot(video.getSupportFragmentManager(), "LiveRoomGameDialogFragment");

        // the 棋牌 tab's 百人牛牛 (ismy 0) enters the game and opens its page
        Views.tap(shown(panel, "棋牌"));
        Views.tap(shown(panel, "百人牛牛"));
        Intent[] opened = new Intent[1];
        // The game page opens after the tap is handled; each poll idles the looper 100 ms and
        // keeps an intent only when it names a component, stopping once one is held.
        AppTestRunner.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(video).getNextStartedActivity();
            opened[0] = next != null && next.getComponent() != null ? next : opened[0];
            return opened[0] != null;
        });
        // The message carries the latest toast and the fragment list, to show what happened when
        // no page opened.
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + video.getSupportFragmentManager().getFragments(), opened[0]);
        assertEquals(NewWebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        // The url extra must point at the entry path with the game code brnn.
        assertTrue(opened[0].getStringExtra("url").contains("/game/entry?code=brnn"));
    }

    /** MainActivity's video tab, its first video, and the player's 游戏 control. */
    private static PlayVideoActivity openVideoGamePanel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(android.R.id.content);
        // Each step waits for its label because the main screen's tabs and lists load
        // asynchronously.
        AppTestRunner.waitUntil(() -> Bets.shown(content, "视频"));
        ComposeScreens.click(content, "视频");
        AppTestRunner.waitUntil(() -> Bets.shown(content, "街头偶遇"));
        ComposeScreens.click(content, "街头偶遇");
        // The click on the video starts the player through the main activity; that intent is then
        // built into a real activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View page = video.findViewById(android.R.id.content);
        AppTestRunner.waitUntil(() -> Bets.shown(page, "游戏"));
        ComposeScreens.click(page, "游戏");
        return video;
    }

    /** The TextView showing text under root once the stand-in's lists have loaded (laid out at phone size). */
    private static TextView shown(View root, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        AppTestRunner.waitUntil(() -> {
            // Idling 100 ms runs queued and delayed tasks, and the layout then gives newly added
            // views a size.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Bets.layout(root);
            // a frame drawn (a pager's page change scrolls as its frames draw)
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
            // find runs only once every pager has settled, so the returned view is one that will
            // take the tap.
            found[0] = settled(root) ? find(root, text) : null;
            return found[0] != null;
        });
        // The shown texts go into the failure message.
        assertNotNull(Views.texts(root).toString(), found[0]);
        return found[0];
    }

    /** No pager under view is still scrolling to its page (a pager takes a touch while it scrolls). */
    private static boolean settled(View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            // A pager 1080 wide on page 2 is settled only when scrollX is 2160; any other offset
            // means it is between pages.
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }
        // The instanceof test is part of the loop condition, so a plain view ends the loop at once
        // and counts as settled.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (!settled(((android.view.ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static TextView find(View view, String text) {
        // isShown is false for every descendant of a hidden view, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return null;
        }
        android.graphics.Rect shownPart = new android.graphics.Rect();
        // wholly on screen (a pager's page that has settled)
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(shownPart) && shownPart.width() == view.getWidth()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are searched depth first in their order, and the first match is
                // returned.
                TextView t = find(group.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
