/*
 * Checks that the topic list loads, and that an IME search for "旅行" keeps the two seeded topics
 * containing that word and drops "美食打卡".
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class ActiveSearchTopicActivityTest {

    @Test
    public void theTopicsShowAndASearchFindsTheTopicsNamingIt() throws Exception {
        // the seed's topics: 今日穿搭, 旅行日记, 美食打卡, 周末旅行
        Sessions.login("13800000002", "654321");
        ActiveSearchTopicActivity activity = Robolectric.buildActivity(ActiveSearchTopicActivity.class).setup().get();
        View topics = activity.findViewById(R.id.topicRecyclerView);
        // The initial list shows names with a leading "#", and the wait lasts until a seeded topic
        // appears.
        Sessions.waitFor(() -> Views.texts(topics).contains("#美食打卡"));

        EditText input = activity.findViewById(R.id.searchEdit);
        input.setText("旅行");
        // The search runs through the editor's search action, as the keyboard key would trigger
        // it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View results = activity.findViewById(R.id.refreshView);
        // The results are read from a different container, where names appear without the "#".
        Sessions.waitFor(() -> Views.texts(results).contains("周末旅行"));
        List<String> found = Views.texts(results);
        assertTrue(found.toString(), found.contains("旅行日记"));
        // "美食打卡" does not contain "旅行", so it must be absent from the results.
        assertFalse(found.toString(), found.contains("美食打卡"));
    }
}
