/*
 * Drives a Compose charge screen through its semantics tree instead of Android views: a recursive
 * search finds the Compose root inside the content view, nodes are located by their exact text,
 * and clicks go to the nearest ancestor that has an OnClick action. The test reads the wallet
 * balance, picks the 支付宝 channel and the 50 amount, submits, and expects a dialog naming an unpaid
 * order. After a resume and its reload settle, the balances must be unchanged.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alraro.support.ApiConfig;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void pickingAChannelAndAnAmountCreatesAnUnpaidOrder() throws Exception {
        // the seeded user 10002 and the charge rules of channel 1 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10002");
        CacheManager2.getInstance().putString("token", "c4e8a2f6b0d1e3f5a7c9b1d3e5f7a9c0");
        // the app's start has its signing keys (AppContext's Site.GetSecurityConfig) before a screen opens:
        // a Sync.Balance signed without them is refused (1001)
        AppTestRunner.waitUntil(() -> !ApiConfig.instance.getApiSecret().isEmpty());
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RootForTest root = rootOf(activity.findViewById(android.R.id.content));
        // Waiting for both texts means the charge rules and the diamond balance have both arrived
        // before anything is read.
        AppTestRunner.waitUntil(() -> node(root, "50") != null && node(root, "钻石: 200") != null);
        // Index 3 of the flattened texts is the wallet line; its number is kept to compare after
        // the order is placed.
        double wallet = amount(texts(root).get(3));

        click(node(root, "支付宝"));
        // Waits again for the 50 option after the channel tap, so the click below finds a node on
        // the current tree.
        AppTestRunner.waitUntil(() -> node(root, "50") != null);
        click(node(root, "50"));
        click(node(root, "立即充值"));
        // The confirmation dialog appears only after the order request is answered, hence the
        // wait.
        AppTestRunner.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = Shadows.shadowOf(dialog);
        assertEquals("订单已提交", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString(), shown.getMessage().toString().contains("/pay/?orderno=10002_"));
        // not paid: the balances shown stay as they were
        activity.onResume();
        // onResume starts reloads; waiting for OkGo to have no running calls and then idling the
        // main looper lets their callbacks update the screen before the comparison.
        AppTestRunner.waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // Compared with a tolerance of 0.001 because the value is a parsed double.
        assertEquals(wallet, amount(texts(root).get(3)), 0.001);
        assertEquals("钻石: 200", texts(root).get(4));
    }

    /** The number of a "name: amount" line. */
    private static double amount(String line) {
        // Takes everything after the first colon: "钻石: 200" gives " 200", trimmed to 200.0; a line
        // without a colon parses whole, since indexOf returns -1 and the start becomes 0.
        return Double.parseDouble(line.substring(line.indexOf(':') + 1).trim());
    }

    /**
     * A text node often carries no action itself, so this climbs parents until one holds OnClick,
     * fails if none does, invokes it, then idles the main looper so recomposition and posted work
     * run before the next lookup.
     */
    private static void click(SemanticsNode node) {
        SemanticsNode n = node;
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            n = n.getParent();
        }
        assertTrue("not clickable", n != null);
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the whole unmerged tree in pre-order and returns the first node whose first text
     * entry equals the string exactly; null means the text is not on screen yet, which the wait
     * conditions rely on.
     */
    private static SemanticsNode node(RootForTest root, String text) {
        List<SemanticsNode> all = new ArrayList<>();
        nodes(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        for (SemanticsNode n : all) {
            List<AnnotatedString> t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (t != null && !t.isEmpty() && text.equals(t.get(0).getText())) {
                return n;
            }
        }
        return null;
    }

    /**
     * Pre-order walk: a node is added before its children.
     */
    private static void nodes(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            nodes(child, out);
        }
    }

    /**
     * Collects every text entry in pre-order, so positions such as 3 and 4 follow the order of the
     * composition.
     */
    private static List<String> texts(RootForTest root) {
        List<String> texts = new ArrayList<>();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        return texts;
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose test root; returns
     * null when none is found.
     */
    private static RootForTest rootOf(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RootForTest root = rootOf(group.getChildAt(i));
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    /**
     * Adds each text entry of a node, since one node can hold several, before recursing into its
     * children.
     */
    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString t : text) {
                out.add(t.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
