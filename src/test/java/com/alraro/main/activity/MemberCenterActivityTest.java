/*
 * Opens the member centre as a seeded user by writing uid and token straight into CacheManager2,
 * then waits for the Compose screen to show the diamond balance and the not-yet-opened state. It
 * then buys the first level. After the click it waits for both the renew label and the lowered
 * balance, so the purchase reply and the reloaded balance have both been applied before the toast
 * and texts are checked.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MemberCenterActivityTest {

    @Test
    public void buyingTheFirstLevelWithDiamondsMakesTheUserANoble() throws Exception {
        // the seeded user 10001 (1000 diamonds, no nobility) and the seed's levels 4-7
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);

        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("1000"));
        // Each assertion after a wait checks the condition again, with the on-screen texts as the
        // failure message.
        assertTrue(ComposeScreens.texts(content).toString(), ComposeScreens.texts(content).contains("1000"));
        assertTrue(ComposeScreens.texts(content).contains("未开通"));
        assertTrue(ComposeScreens.texts(content).contains("伯爵天卡"));

        // The balance goes from 1000 before to 970 after, so the first level costs 30 diamonds in
        // the seed.
        ComposeScreens.click(content, "立即开通");
        // the level shows as bought, then the balance as the server gives it again
        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("立即续费")
                && ComposeScreens.texts(content).contains("970"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ComposeScreens.texts(content).toString(), ComposeScreens.texts(content).contains("970"));
        assertTrue(ComposeScreens.texts(content).contains("立即续费"));
    }
}
