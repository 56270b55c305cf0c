/*
 * Draws a betting play card with Jetpack Compose. PlayCard first builds change bits for its
 * fifteen arguments, then either skips or resolves omitted arguments to defaults. After that it
 * takes one of three paths: an empty-state GlassCard when tabGroups is empty, an early exit that
 * draws nothing when the chosen group yields no PlayConfig, or a header-plus-play-area column
 * wrapped in GlassCard or in a plain background column. Every path closes the restart group and
 * registers a restart lambda; the restart* methods route it through private helpers back into
 * PlayCard with bit 0 of $changed set. PlayNameTitle draws the heading through
 * PlayNameTitleContent with the same skip-and-restart pattern.
 */
package com.alraro.support;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.SpacerKt;

/**
 * Holds only static members; being abstract it cannot be instantiated directly, and the restart
 * lambdas below reach the private helpers through its public static methods.
 */
public abstract class PlayCardKt {

    /**
     * Target of the restart lambda registered by PlayNameTitleContent; it returns whatever Unit
     * the helper gives back, so the lambda can be typed as returning Unit.
     */
    public static Unit restartPlayNameTitle(String text, Modifier modifier, int $changed, int $default, Composer composer,
            int force) {
        return PlayNameTitleContent$lambda$18(text, modifier, $changed, $default, composer, force);
    }

    /**
     * Restart target for the normal exit of PlayCard, the one reached after skipping or after
     * drawing the card in either wrapper.
     */
    public static Unit restartPlayCard(List tabGroups, List tabNames, int currentTabIndex, Map selectedPlays,
            int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle, Function4 onBallToggle,
            Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText, String hintText,
            Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        return PlayCard$lambda$9(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Restart target for the exit taken when the selected group has no PlayConfig; like the other
     * two it reruns the whole of PlayCard, which picks its branch anew from the arguments.
     */
    public static Unit restartPlayCardWithoutConfig(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle,
            Function4 onBallToggle, Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        return PlayCard$lambda$10(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Restart target for the empty-state exit; apart from the helper it calls, it is identical to
     * restartPlayCard, so a later rerun with non-empty tabGroups draws the full card.
     */
    public static Unit restartEmptyPlayCard(List tabGroups, List tabNames, int currentTabIndex, Map selectedPlays,
            int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle, Function4 onBallToggle,
            Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText, String hintText,
            Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        return PlayCard$lambda$8(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Parameter i has bit i of $default set when the caller omitted it, and owns three bits in
     * dirty (slots 0-9) or dirty1 (slots 0-4 for glassEnabled through modifier). Within a slot, 2
     * means unchanged, 4 changed and 6 omitted; for example selectedIndex is slot 4, so it stores
     * 8192 when unchanged and 16384 when changed. Lists, the map and the callbacks are compared
     * with changedInstance, so a new but equal list still counts as changed, while ints, booleans,
     * strings and the modifier use changed, which compares by equality.
     */
    public static final void PlayCard(final List tabGroups, final List tabNames, final int currentTabIndex,
            final Map selectedPlays, final int selectedIndex, final boolean isOpen, final String title,
            final Function2 onOptionToggle, final Function4 onBallToggle, final Function1 onAmountSelected, boolean glassEnabled,
            String statusText, String errorText, String hintText, Modifier modifier, Composer composer, final int $changed,
            final int $changed1, final int $default) {
        // Working copies: the caller's bits are kept, and a slot is only filled in here when the
        // caller left it at zero, meaning uncertain.
        int dirty = $changed;
        int dirty1 = $changed1;
        // These checks run before startRestartGroup, so a null required argument throws without
        // leaving a restart group open.
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        Intrinsics.checkNotNullParameter(tabNames, "tabNames");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onOptionToggle, "onOptionToggle");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Intrinsics.checkNotNullParameter(onAmountSelected, "onAmountSelected");
        // Every exit below reaches endRestartGroup exactly once; any new early return must also
        // close this group and register a restart scope.
        Composer $composer2 = composer.startRestartGroup(-1609289472);
        // An omitted argument gets 6 in its slot, so the composer never compares it; here
        // tabGroups would get 6, while a supplied but uncertain one gets 4 if changedInstance
        // reports a new instance, else 2.
        if (($default & 1) != 0) {
            dirty |= 6;
        } else if (($changed & 6) == 0) {
            dirty |= $composer2.changedInstance(tabGroups) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= $composer2.changedInstance(tabNames) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            // Slot 2 sits at bits 7-9: an unchanged index stores 2 << 6 = 128 and a changed one
            // stores 256.
            dirty |= $composer2.changed(currentTabIndex) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= $composer2.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if (($default & 0x10) != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= $composer2.changed(selectedIndex) ? 16384 : 8192;
        }
        if (($default & 0x20) != 0) {
            dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            dirty |= $composer2.changed(isOpen) ? 131072 : 65536;
        }
        if (($default & 0x40) != 0) {
            dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            dirty |= $composer2.changed(title) ? 1048576 : 524288;
        }
        if (($default & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            dirty |= $composer2.changedInstance(onOptionToggle) ? 8388608 : 4194304;
        }
        if (($default & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            dirty |= $composer2.changedInstance(onBallToggle) ? 67108864 : 33554432;
        }
        if (($default & 0x200) != 0) {
            dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            // Slot 9 is the last slot that fits in dirty: 2 << 27 = 268435456 for unchanged,
            // 536870912 for changed; the five later parameters spill into dirty1.
            dirty |= $composer2.changedInstance(onAmountSelected) ? 536870912 : 268435456;
        }
        if (($default & 0x400) != 0) {
            dirty1 |= 6;
        } else if (($changed1 & 6) == 0) {
            // dirty1 restarts at slot 0, so glassEnabled uses the same values 2, 4 and 6 as
            // tabGroups does in dirty.
            dirty1 |= $composer2.changed(glassEnabled) ? 4 : 2;
        }
        if (($default & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            dirty1 |= $composer2.changed(statusText) ? 32 : 16;
        }
        if (($default & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if (($changed1 & 0x180) == 0) {
            dirty1 |= $composer2.changed(errorText) ? 256 : 128;
        }
        if (($default & 0x2000) != 0) {
            dirty1 |= 0xc00;
        } else if (($changed1 & 0xc00) == 0) {
            dirty1 |= $composer2.changed(hintText) ? 2048 : 1024;
        }
        if (($default & 0x4000) != 0) {
            dirty1 |= 0x6000;
        } else if (($changed1 & 0x6000) == 0) {
            // modifier is slot 4 of dirty1, bits 13-15; the wrapper calls below shift these bits
            // down to pass them on.
            dirty1 |= $composer2.changed(modifier) ? 16384 : 8192;
        }
        // The skip test under these declarations masks bit 0 plus the low bit of every slot. It
        // passes only if bit 0 is clear and each slot holds 2 or 6, with $composer2.getSkipping() also true.
        // For example, selectedIndex stored as 16384 (0x4000) has bit 13 clear and forces the body
        // to run. dirty1 uses the same test on its five slots with mask 0x2493.
        final String titleValue;
        // Each of these finals is assigned on both branches, so the restart lambdas can capture
        // them whichever branch ran.
        final boolean glassValue;
        final String statusValue;
        final String errorValue;
        final String hintValue;
        final Modifier modifierValue;
        // Skip the body when no argument has changed.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && $composer2.getSkipping()) {
            // On a skip the previous UI stays and raw arguments are kept, even omitted ones; the
            // restart lambda passes $default again, so the next run that does not skip swaps in
            // the defaults.
            $composer2.skipToGroupEnd();
            titleValue = title;
            glassValue = glassEnabled;
            statusValue = statusText;
            errorValue = errorText;
            hintValue = hintText;
            modifierValue = modifier;
        } else {
            // Defaults for omitted arguments: a null title, glass enabled, empty status, error and
            // hint texts, and Modifier.Companion as modifier.
            titleValue = ($default & 0x40) != 0 ? null : title;
            // glassEnabled defaults to true, so a caller that omits it gets the GlassCard wrapper
            // rather than the plain column.
            glassValue = ($default & 0x400) != 0 ? true : glassEnabled;
            statusValue = ($default & 0x800) != 0 ? "" : statusText;
            errorValue = ($default & 0x1000) != 0 ? "" : errorText;
            hintValue = ($default & 0x2000) != 0 ? "" : hintText;
            modifierValue = ($default & 0x4000) != 0 ? Modifier.Companion : modifier;
            // Tracing calls come in matched start/end pairs; each exit path below ends the trace
            // before closing the restart group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1609289472, dirty, dirty1, "com.alraro.main.ui.betting.components.PlayCard (PlayCard.kt:188)");
            }
            // This replace group spans only the empty-state check and is closed on both sides of
            // it, before the empty branch returns and before the tab lookup begins.
            $composer2.startReplaceGroup(-338926847);
            // With no groups there is nothing to index, so the card shows fixed fallback text and
            // returns before the lookup; the callbacks, indexes and map go unused here. The
            // GlassCard call passes the same shifted modifier bits as the glass branch further
            // down.
            if (tabGroups.isEmpty()) {
                // No play data: show an empty-state card.
                GlassCardKt.GlassCard(modifierValue, Yx.d(-1623292028, true, new Function3() {
                    // Skips when the lambda's own change bits show no change (0x11 masked equals
                    // 16) and $composer3.getSkipping() is true.
                    public final void drawContent(BoxScope $this$GlassCard, Composer $composer3, int $changed2) {
                        // Skipping uses the lambda's own change bits, so this inner body can be
                        // skipped even when PlayCard itself reran.
                        Intrinsics.checkNotNullParameter($this$GlassCard, "$this$GlassCard");
                        if (($changed2 & 0x11) == 16 && $composer3.getSkipping()) {
                            $composer3.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1623292028, $changed2, -1,
                                    "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:192)");
                        }
                        // The outer box fills the width and is passed with 32 dp through fT0.n;
                        // its center alignment puts the text column in the middle.
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier boxModifier = fT0.n(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(32));
                        Alignment.Companion alignment = Alignment.Companion;
                        Alignment center = alignment.getCenter();
                        // Captures the resolved title so the lambda reads the value chosen in this
                        // run, not the raw argument.
                        String emptyTitle = titleValue;
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                        // The composite key hash, the locals and the materialized modifier are
                        // read before the node is created, so the new node sees the same values
                        // the composer holds at this position.
                        int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
                        CompositionLocalMap boxLocals = $composer3.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer3, boxModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 boxFactory = node.getConstructor();
                        // Node building needs an applier; invalidApplier is called when none is
                        // set, before any node call is made.
                        if ($composer3.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        // The first composition creates a node with the factory; later
                        // recompositions reuse the node already in the slot table. Each
                        // startReusableNode here is paired with an endNode at the end of this
                        // body.
                        $composer3.startReusableNode();
                        if ($composer3.getInserting()) {
                            $composer3.createNode(boxFactory);
                        } else {
                            $composer3.useNode();
                        }
                        Composer boxUpdater = $composer3;
                        ComposeCalls.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
                        ComposeCalls.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
                        ComposeCalls.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
                        ComposeCalls.init(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
                        ComposeCalls.set(boxUpdater, boxMaterialized, node.getSetModifier());
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
                        // The column takes V1.a.j() as its vertical arrangement and centers its
                        // children horizontally, so both texts line up under each other.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(V1.a.j(), centerHorizontally, $composer3, 48);
                        int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
                        CompositionLocalMap columnLocals = $composer3.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer3, companion);
                        Function0 columnFactory = node.getConstructor();
                        if ($composer3.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer3.startReusableNode();
                        if ($composer3.getInserting()) {
                            $composer3.createNode(columnFactory);
                        } else {
                            $composer3.useNode();
                        }
                        Composer columnUpdater = $composer3;
                        ComposeCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                        ComposeCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                        ComposeCalls.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
                        ComposeCalls.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
                        ComposeCalls.set(columnUpdater, columnMaterialized, node.getSetModifier());
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        // A null title, which is also the default, shows the built-in fallback;
                        // any non-null title, even an empty string, is shown as given.
                        String content = emptyTitle == null ? "\u6682\u65e0\u73a9\u6cd5\u6570\u636e" : emptyTitle;
                        long titleSize = TextUnitKt.getSp(14);
                        // First line: 14 sp in the primary text color.
                        ComposeCalls.text(content, null, BettingTheme.getTextPrimary(), null, titleSize, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, $composer3, 24960, 0, 262122);
                        // 8 dp of vertical space separates the two lines.
                        SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(8)), $composer3, 6);
                        long hintSize = TextUnitKt.getSp(12);
                        // Second line: fixed text at 12 sp, with its color computed by At.m from
                        // the primary text color and 0.6F.
                        ComposeCalls.text("\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8fd4\u56de\u91cd\u8bd5", null,
                                At.m(BettingTheme.getTextPrimary(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), null, hintSize,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 24966, 0,
                                262122);
                        // Nodes close innermost first: this endNode ends the column, the next one
                        // ends the box; swapping or dropping one would unbalance the node tree.
                        $composer3.endNode();
                        $composer3.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1, Object o2) {
                        // Bridges the generic Function3 call: the boxed int is unwrapped with
                        // Number.intValue before the typed body runs, and Unit is returned as
                        // Kotlin expects.
                        drawContent((BoxScope) o, (Composer) o1, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                }, $composer2, 54), $composer2, dirty1 >> 12 & 0xe | 0x30, 0);
                // Closes the replace group opened before the empty check; it must be closed before
                // endRestartGroup because groups end in reverse order.
                $composer2.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Closing here and returning keeps the shared endRestartGroup at the end of the
                // method from running a second time on this path.
                ScopeUpdateScope scope = $composer2.endRestartGroup();
                if (scope != null) {
                    // The restart keeps the caller's original $changed, $changed1 and $default,
                    // together with the resolved values, so a rerun rebuilds the same change bits.
                    scope.updateScope((given0, given1) -> restartEmptyPlayCard(tabGroups, tabNames, currentTabIndex,
                            selectedPlays, selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle,
                            onAmountSelected, glassValue, statusValue, errorValue, hintValue, modifierValue, $changed,
                            $changed1, $default, (Composer) given0, (Integer) given1));
                    return;
                }
                return;
            }
            $composer2.endReplaceGroup();
            // N91.n receives currentTabIndex, 0 and Ns.p(tabGroups); tabGroups.get below throws if
            // the index it returns is not a valid position, and the same index is handed to
            // playArea.
            final int index = N91.n(currentTabIndex, 0, Ns.p(tabGroups));
            // The element is cast to List without checking its element type; Ns.as(group) then
            // yields the PlayConfig, or null.
            final List group = (List) tabGroups.get(index);
            PlayConfig config = (PlayConfig) Ns.as(group);
            // Without a config nothing is drawn: the replace group was already closed, so only the
            // trace and the restart group remain to be ended before returning.
            if (config == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = $composer2.endRestartGroup();
                if (scope != null) {
                    // Captures the same values as the other exits; a later recomposition with a
                    // config present follows the full drawing path.
                    scope.updateScope((given0, given1) -> restartPlayCardWithoutConfig(tabGroups, tabNames, currentTabIndex,
                            selectedPlays, selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle,
                            onAmountSelected, glassValue, statusValue, errorValue, hintValue, modifierValue, $changed,
                            $changed1, $default, (Composer) given0, (Integer) given1));
                    return;
                }
                return;
            }
            // When Ns.at gives null for this index, the config's own play name is used as the
            // heading.
            String tabName = (String) Ns.at(tabNames, index);
            final String playName = tabName == null ? config.getPlayName() : tabName;
            // Builds the card body once: a full-width header box holding the play name and, when
            // isOpen, a status line, then the play area beneath it. Both wrappers below run this
            // same body.
            Function2 contentBody = new Function2() {
                public final void invoke(Composer $composer3, int $changed2) {
                    // The lambda skips when its change bits equal 2 and $composer3.getSkipping() is true.
                    if (($changed2 & 3) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    // The trace key matches the key given to Yx.d when this lambda is wrapped.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-226122623, $changed2, -1,
                                "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:230)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    // The body column fills the width and is passed with 10 dp through fT0.n; its
                    // children align to the start.
                    Modifier columnModifier = fT0.n(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(10));
                    V1.m top = V1.a.j();
                    Alignment.Companion alignment = Alignment.Companion;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), $composer3, 0);
                    int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
                    CompositionLocalMap columnLocals = $composer3.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer3, columnModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.Companion;
                    Function0 columnFactory = node.getConstructor();
                    if ($composer3.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer3.startReusableNode();
                    if ($composer3.getInserting()) {
                        $composer3.createNode(columnFactory);
                    } else {
                        $composer3.useNode();
                    }
                    Composer columnUpdater = $composer3;
                    ComposeCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                    ComposeCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                    ComposeCalls.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
                    ComposeCalls.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(columnUpdater, columnMaterialized, node.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    // The header box fills the width, so the name can be aligned to the
                    // center-start and the status line to the top-center of the same row.
                    Modifier boxModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
                    CompositionLocalMap boxLocals = $composer3.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer3, boxModifier);
                    Function0 boxFactory = node.getConstructor();
                    if ($composer3.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer3.startReusableNode();
                    if ($composer3.getInserting()) {
                        $composer3.createNode(boxFactory);
                    } else {
                        $composer3.useNode();
                    }
                    Composer boxUpdater = $composer3;
                    ComposeCalls.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
                    ComposeCalls.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
                    ComposeCalls.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
                    ComposeCalls.init(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(boxUpdater, boxMaterialized, node.getSetModifier());
                    BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    // Calls PlayNameTitle with $changed 0, so it checks the text for changes
                    // itself, and $default 0, so the aligned modifier is used as given.
                    PlayCardKt.PlayNameTitle(playName, boxScope.align(companion, alignment.getCenterStart()), $composer3, 0, 0);
                    // The replace group wraps the conditional text so the slot table stays
                    // consistent when isOpen flips; it is ended whether or not the text was drawn.
                    $composer3.startReplaceGroup(299266669);
                    // A true isOpen adds a fixed status text: bold, 13 sp, secondary color, 1 sp
                    // letter spacing, top-centered, and passed with 2 dp through fT0.r.
                    if (isOpen) {
                        long statusSize = TextUnitKt.getSp(13);
                        FontWeight bold = FontWeight.Companion.getBold();
                        long statusColor = BettingTheme.getTextSecondary();
                        long letterSpacing = TextUnitKt.getSp(1);
                        ComposeCalls.text("\u5c01\u76d8\u72b6\u6001\u00b7\u6682\u505c\u6295\u6ce8",
                                fT0.r(boxScope.align(companion, alignment.getTopCenter()), 0.0F, DpKt.getDp(2), 0.0F, 0.0F, 13, null),
                                statusColor, null, statusSize, null, bold, null, letterSpacing, null, null, 0L, 0,
                                false, 0, 0, null, null, $composer3, 102261126, 0, 261800);
                    }
                    $composer3.endReplaceGroup();
                    // Ends the header box only; the column stays open so the play area becomes its
                    // next child.
                    $composer3.endNode();
                    // playArea gets the selected group and index, the selection state, all three
                    // callbacks unchanged and the resolved status, error and hint texts; it owns
                    // the drawing and the interaction with the plays.
                    PlayAreaKt.playArea(group, index, selectedPlays, selectedIndex, isOpen, onOptionToggle,
                            onBallToggle, onAmountSelected, statusValue, errorValue, hintValue,
                            SizeKt.fillMaxWidth(companion, 1.0F), $composer3, 0, 48, 0);
                    // Closes the body column opened at the start of this lambda.
                    $composer3.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // Bridges the generic Function2 call to the typed body by unboxing the change
                    // int.
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            };
            // Yx.d receives the body under a fixed key; the result is invoked from whichever
            // wrapper runs, always with 6 as its change bits.
            final Function2 content = Yx.d(-226122623, true, contentBody, $composer2, 54);
            // The two wrappers use separate replace groups, so when glassValue flips the slots of
            // the other wrapper are dropped instead of being reused.
            if (glassValue) {
                $composer2.startReplaceGroup(-1913495450);
                // Bits 13-15 of dirty1 hold the modifier's change state; shifting right by 12 and
                // masking with 0xe moves them to GlassCard's slot 0, so a changed modifier, stored
                // as 16384, becomes 4. The added 0x30 puts 6 in slot 1, for the content lambda.
                GlassCardKt.GlassCard(modifierValue, Yx.d(-1589791941, true, new Function3() {
                    public final void invoke(BoxScope $this$GlassCard, Composer $composer3, int $changed2) {
                        Intrinsics.checkNotNullParameter($this$GlassCard, "$this$GlassCard");
                        // Same skip test as in the empty-state lambda: only the receiver slot, bit
                        // 0 and the skipping state decide it.
                        if (($changed2 & 0x11) == 16 && $composer3.getSkipping()) {
                            $composer3.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1589791941, $changed2, -1,
                                    "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:279)");
                        }
                        // The shared body is drawn inside the GlassCard box; its column sizes
                        // itself to the full width.
                        content.invoke($composer3, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1, Object o2) {
                        invoke((BoxScope) o, (Composer) o1, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                }, $composer2, 54), $composer2, dirty1 >> 12 & 0xe | 0x30, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1913425018);
                // Plain wrapper: modifierValue is widened to full width, passed through Xr1.w,
                // then given innerCardBackground$default with mask 31, which takes the defaults
                // for all five values before it.
                Modifier cardModifier = CardBackgroundsKt.innerCardBackground$default(
                        Xr1.w(SizeKt.fillMaxWidth(modifierValue, 1.0F), null, false, 3, null), 0.0F, 0L, 0.0F, 0L, 0.0F,
                        31, null);
                // This column is built directly on $composer2 with top arrangement and start
                // alignment, and the shared body is placed inside it as a nested column.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(V1.a.j(), Alignment.Companion.getStart(), $composer2, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
                CompositionLocalMap columnLocals = $composer2.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer2, cardModifier);
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0 columnFactory = node.getConstructor();
                if ($composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(columnFactory);
                } else {
                    $composer2.useNode();
                }
                Composer columnUpdater = $composer2;
                ComposeCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                ComposeCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                ComposeCalls.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
                ComposeCalls.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(columnUpdater, columnMaterialized, node.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // Draws the same body as the glass branch, with the same 6 as its change bits.
                content.invoke($composer2, 6);
                // Ends the background column before its replace group; the two closes must stay in
                // this order.
                $composer2.endNode();
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The shared end for the skip path and both wrapper paths; the two early returns above
        // close the group themselves.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((given0, given1) -> restartPlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays,
                    selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle, onAmountSelected, glassValue,
                    statusValue, errorValue, hintValue, modifierValue, $changed, $changed1, $default, (Composer) given0,
                    (Integer) given1));
        }
    }

    /**
     * Helper behind restartEmptyPlayCard: `$changed | 1` sets bit 0 so the rerun cannot skip,
     * updateChangedFlags adjusts both change words, and $default is passed unchanged so omitted
     * arguments get their defaults again. force is not used.
     */
    private static final Unit PlayCard$lambda$8(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle,
            Function4 onBallToggle, Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Helper behind restartPlayCardWithoutConfig, with the same flag handling as the other two
     * helpers.
     */
    private static final Unit PlayCard$lambda$10(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle,
            Function4 onBallToggle, Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Helper behind restartPlayCard; the body is the same as in the other two helpers.
     */
    private static final Unit PlayCard$lambda$9(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, Function2 onOptionToggle,
            Function4 onBallToggle, Function1 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, Modifier modifier, int $changed, int $changed1, int $default, Composer composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Draws text with the title style and a bottom padding of 14 from DpKt.getDp(14). text has slot 0
     * and modifier has slot 1 in dirty.
     */
    private static final void PlayNameTitleContent(final String text, Modifier modifier, Composer composer, final int $changed,
            final int $default) {
        // Every return passes through the endRestartGroup at the end of this method, since the
        // body has no early exit.
        Composer $composer2 = composer.startRestartGroup(1124789075);
        int dirty;
        // dirty gets a value on all three branches: omitted text gets 6, uncertain text is
        // compared by equality, and otherwise the caller's bits are used as they are.
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | ($composer2.changed(text) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        Modifier modifierValue = modifier;
        // modifier is slot 1, bits 4-6, so 0x30 marks it as omitted, 32 as changed and 16 as
        // unchanged.
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // Mask 0x13 keeps bit 0 and the low bits of both slots; 18 equals 2 plus 16, meaning both
        // unchanged and no forced run. For example, a changed text adds 4, so the masked value is
        // 16 and the body runs.
        if ((dirty & 0x13) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Only an omitted modifier is replaced; a supplied one, even Modifier.Companion, is
            // used as given.
            if (($default & 2) != 0) {
                modifierValue = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1124789075, dirty, -1, "com.alraro.main.ui.betting.components.PlayNameTitle (PlayCard.kt:77)");
            }
            // Style comes from TypographyDefaults.titleStyle(), with the color given separately as
            // the primary text color.
            TextStyle titleStyle = TypographyDefaults.INSTANCE.titleStyle();
            long textPrimary = BettingTheme.getTextPrimary();
            // The flags pass the text's slot bits through with `dirty & 0xe` and add 0x180, which
            // puts 6 in slot 2, the color argument.
            ComposeCalls.text(text, fT0.r(modifierValue, 0.0F, 0.0F, 0.0F, DpKt.getDp(14), 7, null), textPrimary, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer2, dirty & 0xe | 0x180,
                    12582912, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            final Modifier finalModifier = modifierValue;
            // The restart captures the resolved modifier but also the original $default, so an
            // omitted modifier falls back to Modifier.Companion again on the re-run.
            scope.updateScope((given0, given1) -> restartPlayNameTitle(text, finalModifier, $changed, $default, (Composer) given0,
                    (Integer) given1));
        }
    }

    /**
     * Restart helper: bit 0 is set so the rerun runs the body, and $default is passed on
     * unchanged.
     */
    private static final Unit PlayNameTitleContent$lambda$18(String text, Modifier modifier, int $changed, int $default,
            Composer composer, int force) {
        PlayNameTitleContent(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Public entry that forwards all arguments and flags unchanged to PlayNameTitleContent;
     * PlayCard's header uses it with both flag words set to zero.
     */
    public static final void PlayNameTitle(String text, Modifier modifier, Composer composer, int $changed, int $default) {
        PlayNameTitleContent(text, modifier, composer, $changed, $default);
    }
}
