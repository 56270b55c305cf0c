package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.support.VideoApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class VideoCollectActivityTest {

    @Test
    public void aCollectedVideoIsListedInTheCollection() throws Exception {
        // the seeded user 10002 and video 2 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        Sessions.Reply collect = new Sessions.Reply();
        VideoApi.collectVideo("2", Sessions.into(collect));
        Sessions.waitFor(() -> collect.code != null);
        assertEquals(1, JSON.parseObject(collect.info[0]).getIntValue("iscollect"));

        VideoCollectActivity activity = Robolectric.buildActivity(VideoCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recycler_view);
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.title);
        assertEquals("街头偶遇", title.getText().toString());

        // collecting it again takes it out
        Sessions.Reply uncollect = new Sessions.Reply();
        VideoApi.collectVideo("2", Sessions.into(uncollect));
        Sessions.waitFor(() -> uncollect.code != null);
        assertEquals(0, JSON.parseObject(uncollect.info[0]).getIntValue("iscollect"));
    }
}
