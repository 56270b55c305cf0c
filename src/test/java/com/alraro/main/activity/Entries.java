package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alraro.support.UserSession;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** How the tests reach a screen by its drawn entry: the screen a tap started, MainActivity's tabs, the wallet. */
final class Entries {

    private Entries() {
    }

    /** The screen of that type that the last tap on from started, opened with the app's intent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps MainActivity's tab and waits until its page shows the text; the screen's content. */
    static View tab(MainActivity main, String tab, String text) throws InterruptedException {
        View content = main.findViewById(android.R.id.content);
        ComposeScreens.click(content, tab);
        Sessions.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return ComposeScreens.texts(content).contains(text);
        });
        return content;
    }

    /** The 我的 tab, once it shows the signed-in user (its rows act for that user from then on). */
    static View meTab(MainActivity main) throws InterruptedException {
        return tab(main, "我的", "ID: " + UserSession.getInstance().getUid());
    }

    /** The signed-in user's wallet, from the 我的 tab's 钱包. */
    static MyWalletActivity wallet() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeScreens.click(meTab(main), "钱包");
        return opened(main, MyWalletActivity.class);
    }
}
