package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alibaba.fastjson.JSON;
import com.alraro.main.activity.PlayVideoActivity;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

@RunWith(AppTestRunner.class)
public class VideoPageTest {

    @Test
    public void theVideoTabListsTheFirstCategorysVideosSwitchesCategoryAndOpensAVideo() throws Exception {
        // the seeded user 10001; the config's video classes and the videos (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        final boolean[] configured = {false};
        UserSession.getInstance().loadConfig(new Callback<com.alraro.common.bean.ConfigBean>() {
            @Override
            public void callback(com.alraro.common.bean.ConfigBean bean) {
                configured[0] = true;
            }
        });
        Sessions.waitFor(() -> configured[0]);

        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        VideoPage page = new VideoPage(activity, container);
        page.init();
        page.start();
        page.setPageVisible(true);
        page.loadData();
        RootForTest root = rootOf(page.getView());

        List<String> texts = new ArrayList<>();
        Sessions.waitFor(() -> texts(root, texts).contains("街头偶遇"));
        assertTrue(texts.contains("今晚的歌单"));
        assertFalse(texts.contains("猫咪的一天"));

        // the second category ("搞笑", class 2) holds video 3 only
        click(root, "搞笑");
        Sessions.waitFor(() -> texts(root, texts).contains("猫咪的一天"));
        assertFalse(texts.contains("街头偶遇"));

        // a tap on the video opens the player with that video
        click(root, "猫咪的一天");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", JSON.parseObject(intent.getStringExtra("video_info")).getString("id"));
    }

    private static List<String> texts(RootForTest root, List<String> out) {
        View view = (View) root;
        // a draw pass runs Compose's pending measure, where the lazy grid composes its items
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        out.clear();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    /** Runs the click action of the nearest clickable node around the text. */
    @SuppressWarnings("unchecked")
    private static void click(RootForTest root, String text) {
        SemanticsNode node = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        AccessibilityAction<Function0<Boolean>> action =
                (AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString t : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (t.getText().equals(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RootForTest rootOf(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest root = rootOf(group.getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
