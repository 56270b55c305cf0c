/*
 * A Robolectric test of VideoChooseClassActivity. It loads the app config through UserSession
 * first, then opens the screen with videoId 2. It checks that three classes are listed and the
 * second is marked, clicks the third and reads the result the activity finishes with.
 */
package com.pelbelia.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ConfigBean;
import com.alraro.main.R;
import com.alraro.support.Callback;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds3;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class VideoChooseClassActivityTest {

    @Test
    public void theServersVideoClassesAreListedAndTheTappedOneGoesBack() throws Exception {
        // the classes come from the server's config (stubs/backend/seed.json: 推荐, 搞笑, 音乐)
        ConfigBean[] config = new ConfigBean[1];
        UserSession.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                config[0] = bean;
            }
        });
        // The class list comes from the loaded config, so the activity is built only after the
        // callback has stored it.
        AppTestRunner.waitUntil(() -> config[0] != null);

        // Id 2 is expected to be marked at adapter position 1, and a click at position 2 returns
        // id 3, so in this data the ids follow list order starting from 1.
        Intent intent = new Intent().putExtra("videoId", 2);
        VideoChooseClassActivity activity = Robolectric.buildActivity(VideoChooseClassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds3.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View current = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("搞笑", ((TextView) current.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_class_check).getVisibility());

        AppTestRunner.passClickThrottle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The result code and extras are read from the Robolectric shadow, which records what the
        // activity set before finishing.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("videoId", 0));
        assertEquals("音乐", shadowOf(activity).getResultIntent().getStringExtra("className"));
    }
}
