/*
 * Binds video 2 into a VideoPlayViewHolder built on the application context and checks its like
 * button and its like count. seededVideoTwo logs in as user 10002, fetches a list through VideoApi
 * and parses its second entry; each test then calls init before bindData. The like test also calls
 * likeVideo directly afterwards, to learn from the server's answer that the tap was stored.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.pelbelia.video.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideoPlayViewHolderTest {

    @Test
    public void aTapOnLikeIsKeptByTheServerAndShownLiked() throws Exception {
        // the seeded user 10002 and video 2 with 30 likes
        VideoBean video = seededVideoTwo();
        assertEquals("2", video.getId());

        VideoPlayViewHolder holder = new VideoPlayViewHolder(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        holder.init();
        // The like test sets an empty Drawable array before binding; the count test binds without
        // calling setFrames.
        holder.setFrames(new android.graphics.drawable.Drawable[0]);
        holder.bindData(video, null);
        ImageView like = holder.findViewById(R.id.btn_like);
        // ClickThrottle keeps its last tap in a static field, so a tap from an earlier test could
        // make this click be ignored.
        AppTestRunner.passClickThrottle();
        like.performClick();
        // The holder writes the result into the same VideoBean it was bound with, so the test
        // reads the state from that object.
        Sessions.waitFor(() -> video.getLike() == 1);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon is
        // compared by id, not by pixels.
        assertEquals(R.mipmap.newui_icon_like_liked2, shadowOf(like.getDrawable()).getCreatedFromResId());

        // the server kept the like: a second like request takes it back, to the seeded count
        Sessions.Reply again = new Sessions.Reply();
        // This request toggles: had the tap not been stored, islike would come back 1 instead of
        // 0.
        VideoApi.likeVideo("test", "2", Sessions.into(again));
        Sessions.waitFor(() -> again.code != null);
        assertEquals(0, JSON.parseObject(again.info[0]).getIntValue("islike"));
        assertEquals("30", JSON.parseObject(again.info[0]).getString("likes"));
    }

    @Test
    public void aBoundVideoShowsItsOwnLikeCount() throws Exception {
        VideoBean video = seededVideoTwo();
        assertEquals("30", video.getLikeNum());

        VideoPlayViewHolder holder = new VideoPlayViewHolder(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        holder.init();
        holder.bindData(video, null);
        assertEquals("30", ((TextView) holder.findViewById(R.id.like_count)).getText().toString());
        // Binding must leave the bean's own count alone: "30" before and after, and the same value
        // on screen.
        assertEquals("30", video.getLikeNum());
    }

    /** Video 2 (30 likes) as class 1's list gives it to the seeded user 10002 (stubs/backend/seed.json). */
    private static VideoBean seededVideoTwo() throws InterruptedException {
        // Each call rewrites uid and token, replacing whatever an earlier test logged in with.
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        Sessions.Reply list = new Sessions.Reply();
        VideoApi.getVideoList(1, 1, Sessions.into(list));
        Sessions.waitFor(() -> list.code != null);
        // info[1] is the list's second entry; getId is checked against "2" by the caller.
        return JSON.parseObject(list.info[1], VideoBean.class);
    }
}
