/*
 * Holds small shared UI building blocks for a stats sheet: a loading box, an empty-message box, an
 * error column with optional retry button, a one-line inline error, and two rows of selectable
 * chips or tabs built from key/label pairs. Every public function follows the same path: it opens
 * a group on the `composer` under its own integer key, folds each argument's check into a `dirty`
 * bitmask, then either skips the body or emits nested nodes. It then registers a lambda that calls
 * itself again with the same arguments. The chip and tab rows report taps only through `onSelect`
 * with the tapped key; they keep no selection state of their own.
 */
package com.alraro.support;

import java.util.List;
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
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

/* compiled from: StatsCommon.kt */
public abstract class StatsCommon {
    /**
     * The only user of this value is `inlineError`, where it colours the message text; it is
     * computed once when the class loads.
     */
    private static final long errorColor = ColorKt.Color(4293212469L);

    /**
     * The `defaults` bit 1 marks `message` as omitted by the caller. In that case the passed value
     * is only a placeholder, and a fixed label replaces it before any text is drawn.
     */
    public static final void emptyState(String message, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(737489308);
        int messageDefault = defaults & 1;
        String text;
        if (messageDefault != 0) {
            // An omitted message ORs 6 into its slot, so `dirty & 3` is 2 and the argument never
            // blocks the skip path below.
            dirty = changed | 6;
            text = message;
        } else if ((changed & 6) == 0) {
            text = message;
            // The message slot holds 4 or 2 depending on `U(message)`. Bits set by the caller in
            // `changed & 6` are kept as they are and the check is not made.
            dirty = (composerStartRestartGroup.changed(message) ? 4 : 2) | changed;
        } else {
            text = message;
        }
        // Skipping needs slot bits equal to exactly 2 and `k()` to be true. For example, `dirty =
        // 2` gives `2 & 3 == 2`, so `L()` runs. With `dirty = 4`, `4 & 3 == 0`, so the body runs
        // again.
        if ((dirty & 3) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // The default label is substituted only on this non-skip path. The `text` captured
            // below is therefore the label when it was drawn, and the raw argument when the body
            // was skipped.
            text = messageDefault != 0 ? "\u6682\u65e0\u5f00\u5956\u6570\u636e" : text;
            if (ComposerKt.isTraceInProgress()) {
                // `sA.n` and the closing `sA.m` sit behind the same `ComposerKt.isTraceInProgress()` check and use the
                // same key as `composer.j`, so both run or neither does.
                ComposerKt.traceEventStart(737489308, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsEmptyState (StatsCommon.kt:46)");
            }
            Modifier modifier = ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(140));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The 64-bit value from `Iz.b` is reduced to an int with `Long.hashCode` before it is
            // written to the node through `PN1.c`.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the centered box node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Each node is opened by `J()`, created with `G(constructor)` or reused with `u()`
            // depending on `g()`, and closed by a later `x()`. Every function keeps this J…x
            // bracketing for every node it emits.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Five fixed writes go into every node in the same order: measure policy, local map,
            // key hash, the `nodeCompanion.getApplyOnDeactivatedNodeAssertion()` entry, then the modifier. The same order is
            // repeated for each nested node in this class.
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(13);
            // Only the message slot of `dirty` (`& 0xe`) is forwarded to the text call; the other
            // flag bits are constant.
            ComposeCalls.text(text, null, BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, dirty & 0xe | 0x6180, 0, 262122);
            // Closes the box opened at the `J()` above; the text is its only child.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registration happens whether the body ran or was skipped. It is skipped only when `n()`
        // returns null.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            String finalText = text;
            scopeUpdateScope.updateScope((recomposer, flags) -> emptyStateRecompose(finalText, changed, defaults, (Composer) recomposer, (Integer) flags));
        }
    }

    /**
     * Re-enters `emptyState` with the captured text, the original `changed` with bit 0 ORed in and
     * passed through `Gb1.a`, and the original `defaults`; `flags` is not used.
     */
    private static final Unit emptyStateRecompose(String message, int changed, int defaults, Composer composer, int flags) {
        emptyState(message, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays out one chip per pair in `options` in a single row with 8-unit spacing. A chip is
     * highlighted when its key equals `selected`, and a tap reports that key through `onSelect`.
     */
    public static final void equalChipsRow(List options, String selected, Function1 onSelect, Composer composer, int changed) {
        int dirty = changed;
        // Only `options` and `onSelect` are passed to `rf0.g` with their names; `selected` may be
        // null and is not checked.
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Composer composerStartRestartGroup = composer.startRestartGroup(-2106493978);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(options) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onSelect) ? 256 : 128;
        }
        // With three arguments the slots use bits 1–2, 4–5 and 7–8, and the skip value 146 is
        // 2|16|128. For example, `options` giving 4 yields 4|16|128 = 148, and `148 & 0x93 = 144`,
        // which is not 146, so the row is rebuilt.
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2106493978, dirty, -1,
                        "com.alraro.main.ui.betting.sheets.StatsEqualChipsRow (StatsCommon.kt:111)");
            }
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(V1.a.q(DpKt.getDp(8)), Alignment.Companion.getTop(), composerStartRestartGroup, 6);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the row node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // This group is closed by the `P()` after the loop, so the number of chips can vary
            // between runs inside one bracket.
            composerStartRestartGroup.startReplaceGroup(1652831265);
            // Each element is cast to `EU0`; `a()` supplies the key and `b()` the label, both cast
            // to `String`. An empty list emits only the empty row. Duplicate keys each become a
            // chip and are all highlighted together.
            for (EU0 pair : (List<EU0>) options) {
                String key = (String) pair.a();
                String label = (String) pair.b();
                // If `selected` matches no key, every chip is drawn unselected.
                boolean isSelected = Intrinsics.areEqual(selected, key);
                // Every chip gets the same 1.0F argument through `Gg1.b` and a fixed 32-unit
                // value. The tabs in `positionTabs` use fixed 32 and 64 values instead.
                Modifier chipModifier = ComposeCalls.height(Gg1.b(rowScope, Modifier.Companion, 1.0F, false, 2, null), DpKt.getDp(32));
                float chipCorner = 16;
                // A selected chip uses `primaryColor` for both fill and 1-unit border. An
                // unselected one uses `At.b.f()` for fill and `textColor` for the border, all with
                // corner 16.
                Modifier styledModifier = Fb.h(P5.d(ClipKt.clip(chipModifier, ComposeCalls.roundedCornerShape(DpKt.getDp(chipCorner))), isSelected ? BettingTheme.primaryColor() : At.b.f(), null, 2, null), DpKt.getDp(1),
                        isSelected ? BettingTheme.primaryColor() : BettingTheme.textColor(), ComposeCalls.roundedCornerShape(DpKt.getDp(chipCorner)));
                composerStartRestartGroup.startReplaceGroup(-1633490746);
                // The click lambda is rebuilt when the `onSelect` slot is exactly 256
                // (`F(onSelect)` was true) or when `U(key)` is true. Otherwise the object from
                // `D()` is reused unless it equals the `Composer.Companion.getEmpty()` marker.
                boolean invalid = (dirty & 0x380) == 256 | composerStartRestartGroup.changed(key);
                Object remembered = composerStartRestartGroup.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    // Captures this iteration's `key`, so each chip reports its own key and not
                    // the last one in the list.
                    remembered = (Function0) () -> onEqualChipClick(onSelect, key);
                    composerStartRestartGroup.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerStartRestartGroup.endReplaceGroup();
                // The remembered lambda is attached after shape, fill and border, and is passed
                // with the same 15 mask used by the other clickable elements here.
                Modifier clickableModifier = Mq.p(styledModifier, false, null, null, null, onClick, 15, null);
                MeasurePolicy chipMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int chipKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap chipLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
                Modifier chipMaterializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, clickableModifier);
                ComposeUiNode.Companion chipNodeCompanion = ComposeUiNode.Companion;
                Function0 chipConstructor = chipNodeCompanion.getConstructor();
                // emit the chip box node
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(chipConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer chipUpdater = composerStartRestartGroup;
                ComposeCalls.set(chipUpdater, chipMeasurePolicy, chipNodeCompanion.getSetMeasurePolicy());
                ComposeCalls.set(chipUpdater, chipLocalMap, chipNodeCompanion.getSetResolvedCompositionLocals());
                ComposeCalls.set(chipUpdater, chipKeyHash, chipNodeCompanion.getSetCompositeKeyHash());
                ComposeCalls.init(chipUpdater, chipNodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(chipUpdater, chipMaterializedModifier, chipNodeCompanion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                long fontSize = TextUnitKt.getSp(12);
                // Selected labels use `At.b.h()` and others `textColor`; no `dirty` bits are
                // forwarded to this text because the label is not a parameter.
                ComposeCalls.text(label, null, isSelected ? At.b.h() : BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24576, 0, 262122);
                // Closes one chip; the `x()` after the loop's `P()` closes the row itself.
                composerStartRestartGroup.endNode();
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda holds the original `options`, `selected` and `onSelect` references. A
            // later re-run redraws with those exact values unless the caller passes new ones.
            scopeUpdateScope.updateScope((recomposer, flags) -> equalChipsRowRecompose(options, selected, onSelect, changed, (Composer) recomposer, (Integer) flags));
        }
    }

    /**
     * Runs on a chip tap and forwards only the key; the label is never reported.
     */
    private static final Unit onEqualChipClick(Function1 onSelect, String key) {
        onSelect.invoke(key);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters `equalChipsRow` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final Unit equalChipsRowRecompose(List options, String selected, Function1 onSelect, int changed, Composer composer, int flags) {
        equalChipsRow(options, selected, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a centred column of at most two children: the message, then, when `showRetry` is true,
     * a rounded button whose tap calls `onRetry`.
     */
    public static final void errorState(String message, boolean showRetry, Function0 onRetry, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Composer composerStartRestartGroup = composer.startRestartGroup(123443289);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(message) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // `showRetry` fills the second slot using `b(showRetry)`, giving 32 or 16.
            dirty |= composerStartRestartGroup.changed(showRetry) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onRetry) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(123443289, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsErrorState (StatsCommon.kt:54)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Uses a 160-unit value, where the loading and empty boxes use 140.
            Modifier modifier = ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(160));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(V1.a.e(), horizontalAlignment, composerStartRestartGroup, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the column node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(13);
            long textColor = BettingTheme.textColor();
            float horizontalPadding = 24;
            // The message gets 24 units of side padding. Its slot bits are forwarded with constant
            // flags that differ from those in `emptyState`, because a modifier is passed here.
            ComposeCalls.text(message, fT0.p(modifierCompanion, DpKt.getDp(horizontalPadding), 0.0F, 2, null), textColor, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerStartRestartGroup, dirty & 0xe | 0x61b0, 0, 262120);
            // The matching `P()` comes after the `if`, so the group is balanced whether or not the
            // retry button is emitted.
            composerStartRestartGroup.startReplaceGroup(-163772371);
            if (showRetry) {
                // A 12-unit element is placed between the message and the button.
                SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, DpKt.getDp(12)), composerStartRestartGroup, 6);
                // The chain clips to corner 16, fills with `primaryColor`, attaches `onRetry`, and
                // then adds 24 by 8 padding around the label.
                Modifier retryModifier = fT0.o(Mq.p(P5.d(ClipKt.clip(modifierCompanion, ComposeCalls.roundedCornerShape(DpKt.getDp(16))), BettingTheme.primaryColor(), null, 2, null), false, null, null, null,
                        onRetry, 15, null), DpKt.getDp(horizontalPadding), DpKt.getDp(8));
                MeasurePolicy retryMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                int retryKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap retryLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
                Modifier retryMaterializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, retryModifier);
                // The button reuses the column's `nodeCompanion`, so node creation and the five
                // writes go through the same entries.
                Function0 retryConstructor = nodeCompanion.getConstructor();
                // emit the retry button box node
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(retryConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer retryUpdater = composerStartRestartGroup;
                ComposeCalls.set(retryUpdater, retryMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeCalls.set(retryUpdater, retryLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeCalls.set(retryUpdater, retryKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeCalls.init(retryUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(retryUpdater, retryMaterializedModifier, nodeCompanion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                long retryFontSize = TextUnitKt.getSp(13);
                // The fixed label string is drawn in `At.b.h()` on the `primaryColor` fill.
                ComposeCalls.text("\u91cd\u8bd5", null, At.b.h(), null, retryFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24966, 0, 262122);
                composerStartRestartGroup.endNode();
            }
            composerStartRestartGroup.endReplaceGroup();
            // Closes the column; the button box, when present, was closed just above.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((recomposer, flags) -> errorStateRecompose(message, showRetry, onRetry, changed, (Composer) recomposer, (Integer) flags));
        }
    }

    private static final Unit errorStateRecompose(String message, boolean showRetry, Function0 onRetry, int changed, Composer composer, int flags) {
        errorState(message, showRetry, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Places the message and an optional tappable retry label side by side in one full-width row,
     * with extra space below it. This makes it suited to sitting inside other content, unlike the
     * standalone `errorState`.
     */
    public static final void inlineError(String message, boolean showRetry, Function0 onRetry, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Composer composerStartRestartGroup = composer.startRestartGroup(-2124820259);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(message) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(showRetry) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onRetry) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2124820259, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsInlineError (StatsCommon.kt:83)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Only the fourth padding value (6) is given; mask 7 leaves the first three at their
            // defaults.
            Modifier modifier = fT0.r(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 0.0F, 0.0F, DpKt.getDp(6), 7, null);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(V1.a.i(), verticalAlignment, composerStartRestartGroup, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the row node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(12);
            long color = errorColor;
            // The message receives the 1.0F share through `Gg1.b`, so the retry label sits after
            // it at the end of the row.
            ComposeCalls.text(message, Gg1.b(rowScope, modifierCompanion, 1.0F, false, 2, null), color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerStartRestartGroup, dirty & 0xe | 0x6180, 0, 262120);
            // Balanced by the `P()` after the `if`, whether or not `showRetry` is true.
            composerStartRestartGroup.startReplaceGroup(-1349741164);
            if (showRetry) {
                long retryFontSize = TextUnitKt.getSp(12);
                long retryColor = BettingTheme.primaryColor();
                // Here the retry is plain text in `primaryColor`, with `onRetry` attached before 4
                // units of padding. No box node is emitted, unlike in `errorState`.
                ComposeCalls.text("\u91cd\u8bd5", fT0.n(Mq.p(modifierCompanion, false, null, null, null, onRetry, 15, null), DpKt.getDp(4)), retryColor, null, retryFontSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 24966, 0, 262120);
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Re-registration captures the original `changed`, not `dirty`.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((recomposer, flags) -> inlineErrorRecompose(message, showRetry, onRetry, changed, (Composer) recomposer, (Integer) flags));
        }
    }

    private static final Unit inlineErrorRecompose(String message, boolean showRetry, Function0 onRetry, int changed, Composer composer, int flags) {
        inlineError(message, showRetry, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Takes no data, so the only skip test is whether `changed` is 0.
     */
    public static final void loadingState(Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(269721054);
        // Any nonzero `changed`, including the bit ORed in by the restart lambda, forces the body
        // to run.
        if (changed == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(269721054, changed, -1, "com.alraro.main.ui.betting.sheets.StatsLoadingState (StatsCommon.kt:35)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifier = ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(140));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the centered box node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The indicator gets a fixed 28-unit size and a 2-unit stroke, in `primaryColor`.
            Modifier indicatorModifier = Xr1.n(modifierCompanion, DpKt.getDp(28));
            float strokeWidth = DpKt.getDp(2);
            ProgressKt.drawProgress(indicatorModifier, BettingTheme.primaryColor(), strokeWidth, 0L, 0, 0.0F, composerStartRestartGroup, 438, 56);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((recomposer, flags) -> loadingStateRecompose(changed, (Composer) recomposer, (Integer) flags));
        }
    }

    /**
     * Re-enters `loadingState` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final Unit loadingStateRecompose(int changed, Composer composer, int flags) {
        loadingState(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Works like `equalChipsRow`, but the tabs have fixed sizes with 12-unit side padding and the
     * row is built over a `Dl1.d` state. The tab whose key equals `primaryPosition` is
     * highlighted.
     */
    public static final void positionTabs(List options, String primaryPosition, Function1 onSelect, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Composer composerStartRestartGroup = composer.startRestartGroup(-446825628);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(options) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(primaryPosition) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onSelect) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-446825628, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsPositionTabs (StatsCommon.kt:144)");
            }
            // The `Dl1.d` state starts at 0 and is created inside this call, so it is tied to this
            // group and not supplied by the caller.
            Modifier modifier = Dl1.c(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Dl1.d(0, composerStartRestartGroup, 0, 1), false, null, false, 14, null);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(V1.a.q(DpKt.getDp(8)), Alignment.Companion.getTop(), composerStartRestartGroup, 6);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // emit the scrollable row node
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = composerStartRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composerStartRestartGroup.startReplaceGroup(1581612818);
            for (EU0 pair : (List<EU0>) options) {
                String key = (String) pair.a();
                String label = (String) pair.b();
                boolean isSelected = Intrinsics.areEqual(primaryPosition, key);
                // Each tab gets a fixed 32-unit value and a 64-unit value, so the tab count does
                // not change the tab size.
                Modifier tabModifier = Xr1.u(ComposeCalls.height(Modifier.Companion, DpKt.getDp(32)), DpKt.getDp(64), 0.0F, 2, null);
                float tabCorner = 16;
                Modifier styledModifier = Fb.h(P5.d(ClipKt.clip(tabModifier, ComposeCalls.roundedCornerShape(DpKt.getDp(tabCorner))), isSelected ? BettingTheme.primaryColor() : At.b.f(), null, 2, null), DpKt.getDp(1),
                        isSelected ? BettingTheme.primaryColor() : BettingTheme.textColor(), ComposeCalls.roundedCornerShape(DpKt.getDp(tabCorner)));
                composerStartRestartGroup.startReplaceGroup(-1633490746);
                // The same rule as in `equalChipsRow`: rebuild when the `onSelect` slot is 256 or
                // `U(key)` is true; otherwise reuse the object from `D()`.
                boolean invalid = (dirty & 0x380) == 256 | composerStartRestartGroup.changed(key);
                Object remembered = composerStartRestartGroup.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> onPositionTabClick(onSelect, key);
                    composerStartRestartGroup.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerStartRestartGroup.endReplaceGroup();
                // The 12-unit horizontal padding is added after the click is attached.
                Modifier clickableModifier = fT0.p(Mq.p(styledModifier, false, null, null, null, onClick, 15, null), DpKt.getDp(12), 0.0F, 2, null);
                MeasurePolicy tabMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int tabKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap tabLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
                Modifier tabMaterializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, clickableModifier);
                ComposeUiNode.Companion tabNodeCompanion = ComposeUiNode.Companion;
                Function0 tabConstructor = tabNodeCompanion.getConstructor();
                // emit the tab box node
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(tabConstructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer tabUpdater = composerStartRestartGroup;
                ComposeCalls.set(tabUpdater, tabMeasurePolicy, tabNodeCompanion.getSetMeasurePolicy());
                ComposeCalls.set(tabUpdater, tabLocalMap, tabNodeCompanion.getSetResolvedCompositionLocals());
                ComposeCalls.set(tabUpdater, tabKeyHash, tabNodeCompanion.getSetCompositeKeyHash());
                ComposeCalls.init(tabUpdater, tabNodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(tabUpdater, tabMaterializedModifier, tabNodeCompanion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                long fontSize = TextUnitKt.getSp(12);
                ComposeCalls.text(label, null, isSelected ? At.b.h() : BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24576, 0, 262122);
                // Closes one tab; the row closes after the loop's `P()`.
                composerStartRestartGroup.endNode();
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((recomposer, flags) -> positionTabsRecompose(options, primaryPosition, onSelect, changed, (Composer) recomposer, (Integer) flags));
        }
    }

    /**
     * Forwards the tapped tab's key to `onSelect`.
     */
    private static final Unit onPositionTabClick(Function1 onSelect, String key) {
        onSelect.invoke(key);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters `positionTabs` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final Unit positionTabsRecompose(List options, String primaryPosition, Function1 onSelect, int changed, Composer composer, int flags) {
        positionTabs(options, primaryPosition, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
