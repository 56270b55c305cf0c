/*
 * Checks that the system-message screen lists a seeded user's notices. The test caches that user's
 * uid and token, opens SystemMessageActivity, and polls until the second notice is shown. It then
 * asserts the full, ordered list of visible texts.
 */
package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void theServersNoticesForTheUserAreListed() throws Exception {
        // the seeded user 10001 and its two system notices (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        // Both values are set before the activity is built, so the screen's request goes out as
        // this user.
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);

        // The wait is on the last expected notice, so the assert after it sees the whole list.
        AppTestRunner.waitUntil(() -> ComposeScreens.texts(content).contains("您的提现申请已受理，预计1-3个工作日到账。"));
        // The exact list also fixes the order: the back button and the title first, then the two
        // notices.
        assertEquals(List.of("返回", "系统消息", "欢迎加入Alraro直播，请遵守社区规范。",
                "您的提现申请已受理，预计1-3个工作日到账。"), ComposeScreens.texts(content));
    }
}
