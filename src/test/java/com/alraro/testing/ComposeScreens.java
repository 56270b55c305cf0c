package com.alraro.testing;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

/** What a Compose screen shows and does, read through its semantics, as a user sees and taps it. */
public final class ComposeScreens {

    private ComposeScreens() {
    }

    /** Every text and image description on the Compose screens under view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (RootForTest root : roots(view, new ArrayList<>())) {
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** Runs the pending measure of the Compose screens under view, where lazy lists and grids compose the items that fit. */
    public static void measure(View view) {
        for (RootForTest root : roots(view, new ArrayList<>())) {
            root.measureAndLayoutForTest();
        }
    }

    /** Taps the first clickable node that shows text (or holds a child that does). */
    public static void click(View view, String text) {
        click(view, (Predicate<String>) text::equals);
    }

    /** Taps the first clickable node that shows a text that passes shown (or holds a child that does). */
    public static void click(View view, Predicate<String> shown) {
        tap(view, () -> clickable(view, shown));
    }

    /**
     * Taps the node that find gives once it is drawn on the screen (its bounds, clipped to the screen and its scrolling
     * parents, not empty), swiping its scrolling parent toward it first as a user would: forward, then back.
     */
    @SuppressWarnings("unchecked")
    private static void tap(View view, Supplier<SemanticsNode> find) {
        SemanticsNode node = find.get();
        // a page still sliding in is tapped once it stands
        for (int frames = 0; frames < 10 && !drawn(node); frames++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            measure(view);
            node = find.get();
        }
        for (float dy : new float[]{1f, -1f}) {
            SemanticsNode scroller = node.getParent();
            while (scroller != null && !scroller.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                scroller = scroller.getParent();
            }
            for (int swipes = 0; swipes < 20 && !drawn(node) && scroller != null; swipes++) {
                float step = dy * scroller.getBoundsInWindow().getHeight() / 2;
                if (!((AccessibilityAction<Function2<Float, Float, Boolean>>) scroller.getConfig()
                        .get(SemanticsActions.INSTANCE.getScrollBy())).getAction().invoke(0f, step)) {
                    break;
                }
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                measure(view);
                node = find.get();
            }
        }
        Assert.assertTrue("not drawn: " + texts(view), drawn(node));
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
    }

    private static boolean drawn(SemanticsNode node) {
        Rect bounds = node.getBoundsInWindow();
        return bounds.getWidth() > 0 && bounds.getHeight() > 0;
    }

    /** The first clickable node that shows a text that passes shown (or holds a child that does). */
    public static SemanticsNode clickable(View view, Predicate<String> shown) {
        return find(view, shown, SemanticsActions.INSTANCE.getOnClick().getName());
    }

    /** Scrolls the innermost scrollable node that shows a text that passes shown by dy pixels (dy > 0: a swipe up). */
    @SuppressWarnings("unchecked")
    public static void scroll(View view, Predicate<String> shown, float dy) {
        SemanticsNode node = find(view, shown, SemanticsActions.INSTANCE.getScrollBy().getName());
        ((AccessibilityAction<Function2<Float, Float, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()))
                .getAction().invoke(0f, dy);
    }

    /** Types into the first text field whose placeholder or text is hint. */
    @SuppressWarnings("unchecked")
    public static void type(View view, String hint, String value) {
        SemanticsNode node = find(view, hint::equals, SemanticsActions.INSTANCE.getSetText().getName());
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(value, java.util.Collections.emptyList()));
    }

    /** Types into the first text field whose placeholder or text is hint, then presses its keyboard action (search, send). */
    @SuppressWarnings("unchecked")
    public static void typeAndSubmit(View view, String hint, String value) {
        SemanticsNode node = find(view, hint::equals, SemanticsActions.INSTANCE.getSetText().getName());
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(value, java.util.Collections.emptyList()));
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnImeAction()))
                .getAction().invoke();
    }

    private static SemanticsNode find(View view, Predicate<String> text, String action) {
        for (RootForTest root : roots(view, new ArrayList<>())) {
            SemanticsNode node = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, action);
            if (node != null) {
                return node;
            }
        }
        throw new AssertionError("nothing to " + action + " shows " + text + ": " + texts(view));
    }

    private static SemanticsNode find(SemanticsNode node, Predicate<String> text, String action) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, action);
            if (found != null) {
                return found;
            }
        }
        boolean acts = false;
        for (java.util.Map.Entry<? extends androidx.compose.ui.semantics.SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
            acts |= e.getKey().getName().equals(action);
        }
        if (!acts) {
            return null;
        }
        List<String> shown = new ArrayList<>();
        collect(node, shown);
        return shown.stream().anyMatch(text) ? node : null;
    }

    private static List<RootForTest> roots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) {
            out.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                roots(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            out.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            out.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /** Taps the last clickable node that shows text (a list's entry below a same-named button). */
    public static void clickLast(View view, String text) {
        tap(view, () -> {
            String action = SemanticsActions.INSTANCE.getOnClick().getName();
            List<SemanticsNode> found = new ArrayList<>();
            for (RootForTest root : roots(view, new ArrayList<>())) {
                findAll(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, action, found);
            }
            if (found.isEmpty()) {
                throw new AssertionError("nothing to " + action + " shows " + text);
            }
            return found.get(found.size() - 1);
        });
    }

    private static void findAll(SemanticsNode node, String text, String action, List<SemanticsNode> out) {
        for (SemanticsNode child : node.getChildren()) {
            findAll(child, text, action, out);
        }
        if (find(node, (Predicate<String>) text::equals, action) == node) {
            out.add(node);
        }
    }

    /** The clickable nodes whose texts, joined, are shown, in tree order ("" for handles and icon buttons; a label drawn one character a cell). */
    public static List<SemanticsNode> clickablesShowing(View view, String shown) {
        List<SemanticsNode> out = new ArrayList<>();
        for (RootForTest root : roots(view, new ArrayList<>())) {
            clickablesShowing(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), shown, out);
        }
        return out;
    }

    private static void clickablesShowing(SemanticsNode node, String shown, List<SemanticsNode> out) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        if (String.join("", texts).equals(shown) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            out.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            clickablesShowing(child, shown, out);
        }
    }
}
