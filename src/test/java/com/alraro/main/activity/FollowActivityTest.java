/*
 * Has a freshly registered user follow the seeded anchor 10001 and checks the relation from both
 * sides. The new user's follow list must show the anchor, and the anchor's fans list must show the
 * new user's nickname. Each screen is opened directly with a toUid extra built by to, and every
 * check polls because the lists load from the server.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class FollowActivityTest {

    @Test
    public void aUserFollowedFromTheirPageIsInMyFollowsAndIAmInTheirFans() throws Exception {
        // a new user follows the seeded anchor 10001 (小鹿主播) from the anchor's page
        Sessions.Reply me = Sessions.register("135" + (System.nanoTime() % 100_000_000L), "abc123");
        String myId = JSON.parseObject(me.info[0]).getString("id");
        String myName = JSON.parseObject(me.info[0]).getString("user_nicename");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, to(UserHomeActivity.class, "10001"))
                .setup().get();
        TextView name = home.findViewById(R.id.user_header_name);
        // The follow button is tapped only after the header name has loaded, that is, once the
        // page holds the anchor's data.
        Sessions.waitFor(() -> name.getText().length() > 0);
        TextView follow = home.findViewById(R.id.user_header_follow);

        follow.performClick();
        String followed = home.getString(R.string.user_header_followed);
        // The button's text turning into the followed string is the sign that the server accepted
        // the follow.
        Sessions.waitFor(() -> followed.equals(follow.getText().toString()));

        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, to(FollowActivity.class, myId))
                .setup().get();
        View followList = follows.findViewById(android.R.id.content);
        Sessions.waitFor(() -> Views.texts(followList).contains("小鹿主播"));
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, to(FansActivity.class, "10001"))
                .setup().get();
        View fansList = fans.findViewById(android.R.id.content);
        Sessions.waitFor(() -> Views.texts(fansList).contains(myName));
        assertTrue(Views.texts(fansList).contains(myName));
    }

    /**
     * The toUid extra selects whose page or list the screen shows: the anchor's id for the home
     * page and fans, the new user's id for the follows.
     */
    private static Intent to(Class<?> screen, String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("toUid", uid);
    }
}
