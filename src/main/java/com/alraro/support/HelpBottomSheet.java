/*
 * Shows a help bottom sheet as a Compose function. BaseBottomSheetContainer gets a fixed title,
 * the dismiss callback and a content lambda that lays out a full-width, vertically scrollable
 * column with 12 dp spacing. When plays has entries, the column shows a bold centred heading built
 * from tabName and then one helpItem block per entry. When plays is empty it falls back to the
 * built-in helpItems lines, numbered from 1. Both showHelpBottomSheet and helpItem record change
 * flags, skip unchanged recompositions and register a restart lambda that calls them again with
 * the same arguments.
 */
package com.alraro.support;

import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.text.font.FontWeight;

public abstract class HelpBottomSheet {
    /**
     * Three fixed lines, shown in order only when the caller's plays list is empty. The list is
     * created once when the class loads and is shared by every call.
     */
    private static final List helpItems = ListAccessors.listOf(new String[]{"\u9009\u62e9\u60a8\u5fc3\u4eea\u7684\u53f7\u7801\u6216\u9009\u9879\u8fdb\u884c\u6295\u6ce8\u3002",
            "\u8bbe\u7f6e\u6bcf\u6ce8\u7684\u62bc\u6ce8\u91d1\u989d\u3002",
            "\u70b9\u51fb\u786e\u8ba4\u6295\u6ce8\u5b8c\u6210\u64cd\u4f5c\u3002"});

    /**
     * Must be called during composition with the current Composer. changed carries the caller's
     * per-parameter change bits, three bits per parameter starting at bit 1, and bit 0 forces
     * recomposition.
     */
    public static final void showHelpBottomSheet(String tabName, List plays, Function0 onDismiss, Composer composer, int changed) {
        ParamChecks.requireNotNull(tabName, "tabName");
        ParamChecks.requireNotNull(plays, "plays");
        ParamChecks.requireNotNull(onDismiss, "onDismiss");
        // The group key must stay the same across calls, because the composer matches stored state
        // to this group by that key.
        Composer restartGroup = composer.startRestartGroup(-1040556587);
        int dirty;
        // When the caller has not already decided, meaning both bits of the slot are clear, the
        // composer compares each argument with its stored value. tabName sets 4 if changed and 2
        // if the same, plays 32 or 16, and onDismiss 256 or 128. plays and onDismiss are compared
        // by instance, so a new list with equal contents counts as changed.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(tabName) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(plays) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onDismiss) ? 256 : 128;
        }
        // Skips the body when no argument changed since the last composition.
        if ((dirty & 0x93) == 146 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1040556587, dirty, -1,
                        "com.alraro.main.ui.betting.sheets.HelpBottomSheet (HelpBottomSheet.kt:34)");
            }
            // The content lambda is keyed by a fixed number. In the final flags, dirty is shifted
            // right by 3 and masked with 0x70, which moves onDismiss's bits from 7–8 to 4–5, the
            // slot of the container's second parameter, where onDismiss is passed.
            BaseBottomSheet.BaseBottomSheetContainer("\u73a9\u6cd5\u8bf4\u660e", onDismiss, null, ComposableLambdas.rememberLambda(-487638953, true, new Function3() {
                public final void content(ColumnScope $this$BaseBottomSheetContainer, Composer inner, int innerChanged) {
                    ParamChecks.requireNotNull($this$BaseBottomSheetContainer, "$this$BaseBottomSheetContainer");
                    // Skips only when the mask 0x11 gives 16: bit 4 set and the force bit 0 clear.
                    if ((innerChanged & 0x11) == 16 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-487638953, innerChanged, -1,
                                "com.alraro.main.ui.betting.sheets.HelpBottomSheet.<anonymous> (HelpBottomSheet.kt:39)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier filled = SizeModifiers.fillDefaults(companion, 0.0F, 1, null);
                    // Counter for the numbered fallback lines; it is declared before either branch
                    // but only advanced in the empty-list branch.
                    int index = 0;
                    Modifier scrolled = ScrollModifiers.scrollDefaults(filled, ScrollModifiers.rememberScrollStateDefaults(0, inner, 0, 1), false, null, false, 14, null);
                    Arrangements.Vertical spacing = Arrangements.INSTANCE.spacedBy(Dimensions.dp(12));
                    List list = plays;
                    String name = tabName;
                    MeasurePolicy measurePolicy = ColumnMeasure.measurePolicy(spacing, Alignments.Companion.getStart(), inner, 6);
                    // Measure policy, composition locals, key hash and the materialised modifier
                    // are computed before the node starts, then written into it through the
                    // updater.
                    int hashCode = Long.hashCode(ComposerHelpers.currentKeyHash(inner, 0));
                    CompositionLocalMap locals = inner.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(inner, scrolled);
                    UiNode.Companion nodeCompanion = UiNode.Companion;
                    Function0 factory = nodeCompanion.getConstructor();
                    // A missing applier is reported before any node is opened, since nodes can
                    // only be created or reused through one.
                    if (inner.getApplier() == null) {
                        ComposerHelpers.invalidApplier();
                    }
                    // Inserting means this position has no node yet, so a new one is built from
                    // the factory; otherwise the existing node is reused and only its properties
                    // are updated below. startReusableNode must be balanced by the endNode after
                    // the children.
                    inner.startReusableNode();
                    if (inner.getInserting()) {
                        inner.createNode(factory);
                    } else {
                        inner.useNode();
                    }
                    Composer updater = NodeUpdater.of(inner);
                    ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                    ComposeCalls.set(updater, locals, nodeCompanion.getSetLocals());
                    ComposeCalls.set(updater, hashCode, nodeCompanion.getSetKeyHash());
                    ComposeCalls.init(updater, nodeCompanion.getInitBlock());
                    ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
                    ColumnScope scopeInstance = ColumnScopeInstance.INSTANCE;
                    // The two branches use different replace-group keys, so switching between an
                    // empty and a non-empty plays list replaces the column's children instead of
                    // reusing the other branch's slots.
                    if (!list.isEmpty()) {
                        inner.startReplaceGroup(276931578);
                        // The heading wraps tabName between two fixed characters.
                        String title = "\ud83c\udfc6 " + name + " \ud83c\udfc6";
                        long fontSize = TextUnits.sp(14);
                        FontWeight weight = FontWeight.Companion.getBold();
                        long color = AppColors.getHighlight();
                        int align = TextAlignment.Companion.getCenter();
                        TextComposables.text(title, PaddingModifiers.paddingDefaults(SizeModifiers.fillDefaults(companion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, Dimensions.dp(4), 7, null), color, null, fontSize,
                                null, weight, null, 0L, null, TextAlignment.of(align), 0L, 0, false, 0, 0, null, null, inner, 1597872, 0,
                                261032);
                        // Each entry is cast to HelpItem, so a list holding any other type fails
                        // with ClassCastException at that entry.
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            HelpBottomSheet.accessHelpItem((HelpItem) iterator.next(), inner, 0);
                        }
                        inner.endReplaceGroup();
                    } else {
                        inner.startReplaceGroup(277416356);
                        for (Object line : HelpBottomSheet.getHelpItems()) {
                            // next is computed before it is used, so the first line reads "1. "
                            // followed by its text, the second "2. ", and so on. A negative index
                            // means the counter wrapped past Integer.MAX_VALUE, and
                            // throwIndexOverflow is then called.
                            int next = index + 1;
                            if (index < 0) {
                                ListAccessors.throwIndexOverflow();
                            }
                            String text = next + ". " + (String) line;
                            long fontSize = TextUnits.sp(13);
                            // Uses a fixed colour, 13 sp text and 20.8 sp line height, the same
                            // colour and sizes used for help item descriptions.
                            TextComposables.text(text, null, ColorValues.fromArgb(4282664004L), null, fontSize, null, null, null, 0L, null, null, TextUnits.sp(20.8),
                                    0, false, 0, 0, null, null, inner, 24960, 48, 260074);
                            index = next;
                        }
                        inner.endReplaceGroup();
                    }
                    // Closes the column node opened by startReusableNode after either branch has
                    // emitted its children.
                    inner.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composerArg, Object flags) {
                    content((ColumnScope) scope, (Composer) composerArg, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restartGroup, 54), restartGroup, dirty >> 3 & 0x70 | 0xc06, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means this group can be recomposed on its own; the registered lambda
        // then calls the sheet again with the same three arguments.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartHelpBottomSheet(tabName, plays, onDismiss, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Re-enters with bit 0 set in changed, so the call is forced and is not skipped on the saved
     * flags alone; updateChangedFlags adjusts the flags for the new call.
     */
    private static final Unit restartHelpBottomSheet(String tabName, List plays, Function0 onDismiss, int changed, Composer composer, int force) {
        showHelpBottomSheet(tabName, plays, onDismiss, composer, ComposeFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Renders one help entry as a full-width column with a bold title line above a description
     * line, both 13 sp with 20.8 sp line height in fixed colours. It follows the same skip and
     * restart steps as showHelpBottomSheet, with item in the slot checked by mask 6.
     */
    private static final void helpItem(HelpItem item, Composer composer, int changed) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(-1593557845);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(item) ? 4 : 2) | changed;
        }
        // Skips when item was reported unchanged (2) and the force bit is clear. For example,
        // dirty 3 has the force bit set, fails the test and always runs the body.
        if ((dirty & 3) == 2 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1593557845, dirty, -1, "com.alraro.main.ui.betting.sheets.HelpItem (HelpBottomSheet.kt:72)");
            }
            Modifier filled = SizeModifiers.fillDefaults(Modifier.Companion, 0.0F, 1, null);
            MeasurePolicy measurePolicy = ColumnMeasure.measurePolicy(Arrangements.INSTANCE.getTop(), Alignments.Companion.getStart(), restartGroup, 0);
            int hashCode = Long.hashCode(ComposerHelpers.currentKeyHash(restartGroup, 0));
            CompositionLocalMap locals = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartGroup, filled);
            UiNode.Companion nodeCompanion = UiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposerHelpers.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(factory);
            } else {
                restartGroup.useNode();
            }
            Composer updater = NodeUpdater.of(restartGroup);
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeCompanion.getSetLocals());
            ComposeCalls.set(updater, hashCode, nodeCompanion.getSetKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getInitBlock());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScope scopeInstance = ColumnScopeInstance.INSTANCE;
            // getTitle and getDescription are read on every run of the body, so the item's current
            // values decide what appears.
            String title = item.getTitle();
            long titleSize = TextUnits.sp(13);
            FontWeight weight = FontWeight.Companion.getBold();
            TextComposables.text(title, null, ColorValues.fromArgb(4284364209L), null, titleSize, null, weight, null, 0L, null, null, TextUnits.sp(20.8), 0, false, 0, 0, null,
                    null, restartGroup, 1597824, 48, 260010);
            String description = item.getDescription();
            long descriptionSize = TextUnits.sp(13);
            TextComposables.text(description, null, ColorValues.fromArgb(4282664004L), null, descriptionSize, null, null, null, 0L, null, null, TextUnits.sp(20.8), 0, false, 0, 0,
                    null, null, restartGroup, 24960, 48, 260074);
            restartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartHelpItem(item, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Same forced restart as restartHelpBottomSheet, for a single item.
     */
    private static final Unit restartHelpItem(HelpItem item, int changed, Composer composer, int force) {
        helpItem(item, composer, ComposeFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public forwarding entry point that the content lambda calls for each play; it adds no logic
     * of its own.
     */
    public static final void accessHelpItem(HelpItem item, Composer composer, int changed) {
        helpItem(item, composer, changed);
    }

    /**
     * Returns the class-level list itself, so every caller gets the same instance.
     */
    public static final List getHelpItems() {
        return helpItems;
    }
}
