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
public class MainPayViewHolderTest {

    @Test
    public void thePayTabShowsTheServersChannels() throws Exception {
        // the seeded user 10001 and the seed's charge channels 支付宝 / USDT-TRC20
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainPayViewHolder page = new MainPayViewHolder(host, parent);
        page.init();
        page.setPageVisible(true);
        View content = host.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> shown(content, "USDT-TRC20"));
        assertTrue(ComposeScreens.texts(content).toString(), shown(content, "USDT-TRC20"));
        assertTrue(shown(content, "支付宝"));
    }

    /** After a frame. */
    private static boolean shown(View content, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ComposeScreens.texts(content).contains(text);
    }
}
