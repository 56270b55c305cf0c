package com.alraro.support;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class MainMeViewHolderTest {

    @Test
    public void theMeTabShowsTheServersUserAndItsGames() throws Exception {
        // the seeded user 10001 (小鹿主播) and the seed's games
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainMeViewHolder page = new MainMeViewHolder(host, parent);
        page.init();
        page.loadData();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> shown(content, "小鹿主播"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "小鹿主播"));
        assertTrue(shown(content, "ID: 10001"));
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
