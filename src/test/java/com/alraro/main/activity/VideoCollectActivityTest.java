/*
 * Collects a video from the player and checks that it is listed in the collection screen. It signs
 * in the seeded user by writing uid and token to the cache. It fetches the video list and passes
 * its second entry as the player's video_info extra. It taps the collect control until its label
 * changes. It then opens the collection screen and reads the title of the only row after a manual
 * layout.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.support.VideoApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideoCollectActivityTest {

    @Test
    public void aVideoCollectedInThePlayerIsListedInTheCollection() throws Exception {
        // the seeded user 10002 and video 2, "街头偶遇" (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        Sessions.Reply reply = new Sessions.Reply();
        VideoApi.getVideoList(1, 1, Sessions.into(reply));
        Sessions.waitFor(() -> reply.code != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        // Index 1 is the second entry of the reply, the video the final assertion expects by
        // title.
        intent.putExtra("video_info", reply.info[1]);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View screen = player.findViewById(android.R.id.content);
        ComposeScreens.click(screen, "收藏");
        // Waiting for the label change keeps the collection screen from loading before the collect
        // request has returned.
        Sessions.waitFor(() -> ComposeScreens.texts(screen).contains("已收藏"));

        VideoCollectActivity activity = Robolectric.buildActivity(VideoCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recycler_view);
        // The adapter may still be null while loading, so it is checked before the count.
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView that was never laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null; an exact 1080x1920 measure and
        // layout binds the visible rows first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.title);
        assertEquals("街头偶遇", title.getText().toString());
    }
}
