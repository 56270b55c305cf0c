/*
 * Checks the search screen for a signed-in viewer. A nickname query submitted through the
 * keyboard's search action must list the matching user and not another seeded one. A query of only
 * spaces must be turned away with a toast.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchingANicknameListsThatUserOnly() throws Exception {
        // the seeded viewer 10002 looks for the anchor 10001 (小鹿主播)
        Sessions.login("13800000002", "654321");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        View results = activity.findViewById(R.id.refresh_view);

        input.setText("小鹿");
        // Submits the query the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Sessions.waitFor(() -> Views.texts(results).contains("小鹿主播"));
        List<String> shown = Views.texts(results);
        // The shown texts go into the failure message, so a wrong result reports what was listed.
        assertTrue(shown.toString(), !shown.contains("幸运观众"));
    }

    @Test
    public void aBlankSearchIsRefusedWithAHint() throws Exception {
        Sessions.login("13800000002", "654321");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);

        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The toast is read without any wait, so the spaces-only text must be treated as blank and
        // refused on the action itself.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
