/*
 * Writes a seeded user's uid and token into CacheManager2, opens the backpack and waits until the
 * view texts include the gift that user holds. It then checks that another gift is not shown.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MyBackpackActivityTest {

    @Test
    public void theBackpackListsTheGiftsTheUserHolds() throws Exception {
        // the seeded user 10002 holds three 玫瑰 (gift 1) and nothing else (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        MyBackpackActivity activity = Robolectric.buildActivity(MyBackpackActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);

        Sessions.waitFor(() -> Views.texts(content).contains("玫瑰"));
        // The failure message lists every text on screen, so a wrong backpack shows what it held
        // instead.
        assertTrue(Views.texts(content).toString(), !Views.texts(content).contains("跑车"));
    }
}
