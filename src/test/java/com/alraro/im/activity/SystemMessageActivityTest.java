package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void theServersNoticesForTheUserAreListed() throws Exception {
        // the seeded user 10001 and its two system notices (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RootForTest root = rootOf(activity.findViewById(android.R.id.content));

        List<String> texts = new ArrayList<>();
        AppTestRunner.waitUntil(() -> {
            texts.clear();
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            return texts.contains("您的提现申请已受理，预计1-3个工作日到账。");
        });
        assertEquals(List.of("返回", "系统消息", "欢迎加入Alraro直播，请遵守社区规范。",
                "您的提现申请已受理，预计1-3个工作日到账。"), texts);
    }

    private static RootForTest rootOf(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup || group.getChildAt(i) instanceof RootForTest) {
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
