/*
 * Checks invite binding across two users on the promotion screen. Users are switched by
 * overwriting uid and token in CacheManager2 before each activity is built. The invited user's
 * screen first shows no own code; the other user's code is typed and bound. The inviter's screen
 * must then show its own code, the team members' names and a commission amount.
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
public class PromoteActivityTest {

    @Test
    public void aBoundInviteCodePutsTheUserInTheInvitersTeam() throws Exception {
        // the seeded user 10002 binds the invite code of 10001 (A10001)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        PromoteActivity invited = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        View content = invited.findViewById(android.R.id.content);
        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("我的邀请码：暂无"));
        // The code is typed in lower case with spaces around it, and the success toast below shows
        // it is still accepted as A10001's code.
        ComposeScreens.type(content, "填写邀请人的邀请码", " a10001 ");
        ComposeScreens.click(content, "绑定");
        AppTestRunner.waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // 10001's page: its code, its team (the seed's 10009 and now 10002) and its commissions
        CacheManager2.getInstance().putString("uid", "10001");
        // Both keys are replaced before the next activity is built, so that activity's requests go
        // out as the inviter.
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        PromoteActivity inviter = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        View page = inviter.findViewById(android.R.id.content);
        // The wait is on one team member's name; the other texts are checked after it.
        AppTestRunner.waitUntil(() -> ComposeScreens.texts(page).contains("幸运观众"));
        assertTrue(ComposeScreens.texts(page).toString(), ComposeScreens.texts(page).contains("幸运观众"));
        assertTrue(ComposeScreens.texts(page).contains("我的邀请码：A10001"));
        assertTrue(ComposeScreens.texts(page).contains("违规用户"));
        assertTrue(ComposeScreens.texts(page).contains("15.50"));
    }
}
