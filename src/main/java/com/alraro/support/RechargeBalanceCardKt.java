/*
 * Draws a balance card with Jetpack Compose. RechargeBalanceCardInner lays out a full-width column
 * with an inner card background and calls RechargeBalanceCardContent. Content emits a row holding
 * a wallet BalanceItem, a vertical BalanceDivider and a diamond BalanceItem, then a horizontal
 * RechargeDivider, then ExchangeRow. Every composable follows one pattern: open a restart group,
 * fold changed and defaults into a dirty mask, skip when nothing differs, otherwise emit layout
 * nodes, then register a lambda that replays the call on recomposition. A parent passes change
 * state to a child by shifting its dirty bits into the child's parameter slots.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.ClickableKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class RechargeBalanceCardKt {
    /**
     * Takes no parameters, so it draws only when changed is nonzero or the composer is not
     * skipping. Content passes 0, so a skipping composer leaves it untouched.
     */
    private static final void BalanceDivider(Composer composer, int changed) {
        // The key identifies this group to the composer across recompositions; the same number is
        // reused in the trace call.
        Composer startRestartGroup = composer.startRestartGroup(-1751363220);
        if (changed != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751363220, changed, -1, "com.alraro.main.ui.recharge.BalanceDivider (RechargeBalanceCard.kt:124)");
            }
            // A childless Box, 1 dp wide and 40 dp tall; the brush does all the drawing.
            Modifier modifier = Modifier.Companion;
            // Vertical line that fades out towards both ends.
            BoxKt.Box(BackgroundModifiers.background(ComposeCalls.height(ComposeCalls.width(modifier, DpKt.getDp(1)), DpKt.getDp(40)), ComposeCalls.verticalGradient(Brush.Companion, CollectionsKt.listOf(ComposeCalls.boxColor(ColorValues.fromArgb(0L)), ComposeCalls.boxColor(ColorKt.Color(1303616987)), ComposeCalls.boxColor(ColorValues.fromArgb(0L))), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the Box emitted on an earlier run.
            startRestartGroup.skipToGroupEnd();
        }
        // When this returns null no replay lambda is registered, and the group is not restarted on
        // its own.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay starts again from the caller's original changed value.
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> balanceDividerRecompose(changed, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    /**
     * Sets bit 0 of the caller's original flags before handing them to mixBits, then reruns the
     * divider.
     */
    private static final Unit balanceDividerRecompose(int changed, Composer composer, int force) {
        BalanceDivider(composer, BitMixUtils.mixBits(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Each parameter owns a slot in changed above bit 0: label uses mask 6, amount mask 48 and
     * modifier mask 384. In a slot, 2 means unchanged and 4 means changed. 6 is set for omitted
     * arguments and counts as unchanged. 0 means the caller did not know, so the composer is
     * asked.
     */
    private static final void BalanceItem(String label, String amount, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier appliedModifier;
        Composer startRestartGroup = composer.startRestartGroup(-509654581);
        // Bit 1 of defaults marks label as omitted; its slot is then forced to 6 without asking
        // the composer.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 6) == 0) {
                dirty |= startRestartGroup.changed(label) ? 4 : 2;
            }
        }
        // Bit 2 of defaults does the same for amount with mask 48.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(amount) ? 32 : 16;
        }
        // Kept in a local because Modifier.Companion may only replace the argument after the skip
        // test.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
            appliedModifier = modifier;
        } else {
            if ((changed & 384) == 0) {
                appliedModifier = modifier;
                // The ternary is inverted but means the same thing: unchanged gives 128 and
                // changed gives 256.
                dirty |= !startRestartGroup.changed(appliedModifier) ? 128 : 256;
            } else {
                appliedModifier = modifier;
            }
        }
        // 147 picks bit 0 (force) and the low bit of each slot. 146 means force is clear and every
        // slot is 2 or 6. For example, label 2, amount 48 and modifier 128 make dirty 178, and 178
        // & 147 = 146, so the item skips. A changed amount (32) gives 162 & 147 = 130, so it
        // redraws.
        if ((dirty & 147) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The substitution happens only when drawing; a skipped call keeps whatever
                // modifier was passed, and the replay lambda captures that.
                appliedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-509654581, dirty, -1, "com.alraro.main.ui.recharge.BalanceItem (RechargeBalanceCard.kt:97)");
            }
            // A label containing "钻石" takes "钻石" as its unit; any other label takes "元". For
            // example, "钻石余额" with "120" shows "120 钻石", and "钱包余额" with "8.50" shows "8.50 元".
            String unit = StringUtils.contains$default(label, "钻石", false, 2, null) ? "钻石" : "元";
            Alignment.Horizontal centerHorizontal = Alignment.Companion.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children stack from the top and are centred horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontal, startRestartGroup, 48);
            // Long.hashCode folds the long composite key hash into the int stored on the node.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startRestartGroup, appliedModifier);
            Applier.Companion nodeFactory = Applier.companion;
            Function0 constructor = nodeFactory.getRootFactory();
            // A composer without an applier cannot emit nodes, so invalidApplier stops composition
            // with an error.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Must be closed by the endNode further down. Every text and spacer emitted before
            // that endNode becomes a child of this column.
            startRestartGroup.startReusableNode();
            // A new node is created only on first insertion; on later runs the existing node is
            // reused and only updated.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            // The node gets its measure policy, composition locals, key hash, deactivation check
            // and modifier through the factory setters before any child is emitted.
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetCompositionLocalMap());
            ComposeCalls.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getDeactivationCheck());
            ComposeCalls.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // (dirty & 14) forwards the label's change bits into the first slot of the text call,
            // so the text sees the same change state for its string.
            ComposeCalls.text(label, null, ColorKt.Color(4280427042L), null, TextUnitKt.getSp(11), null, fontWeights.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, (dirty & 14) | 1597824, 0, 262058);
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(6)), startRestartGroup, 6);
            // This string is rebuilt on every run, so its text call gets only fixed flags and no
            // bits from this item's slots.
            String amountText = amount + " " + unit;
            ComposeCalls.text(amountText, null, ColorKt.Color(4284364209L), null, TextUnitKt.getSp(14), null, fontWeights.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597824, 0, 262058);
            // Closes the column opened by startReusableNode.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied to an effectively final local so the lambda can capture it.
            Modifier finalModifier = appliedModifier;
            // The replay passes the original changed and defaults, so default handling and change
            // checks run again from the start.
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> balanceItemRecompose(label, amount, finalModifier, changed, defaults, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    /**
     * Same replay scheme as balanceDividerRecompose, with label, amount and modifier carried over
     * as captured.
     */
    private static final Unit balanceItemRecompose(String label, String amount, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        BalanceItem(label, amount, modifier, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Slots: onClick uses mask 6, enabled mask 48 and modifier mask 384. Bits 1, 2 and 4 of
     * defaults mark each of these as omitted. Only enabled and modifier get substituted values,
     * and only when the body runs.
     */
    private static final void ExchangeRow(Function0 onClick, boolean enabled, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier appliedModifier;
        Composer startRestartGroup = composer.startRestartGroup(529262459);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 6) == 0) {
                // changedInstance compares the function by reference, so a new lambda object from
                // the parent counts as changed.
                dirty |= startRestartGroup.changedInstance(onClick) ? 4 : 2;
            }
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(enabled) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
            appliedModifier = modifier;
        } else {
            if ((changed & 384) == 0) {
                appliedModifier = modifier;
                dirty |= !startRestartGroup.changed(appliedModifier) ? 128 : 256;
            } else {
                appliedModifier = modifier;
            }
        }
        // Same test as BalanceItem: force clear and all three slots unchanged or set to 6.
        if ((dirty & 147) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                // An omitted enabled becomes true, but only when drawing.
                enabled = true;
            }
            if (modifierDefault != 0) {
                appliedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(529262459, dirty, -1, "com.alraro.main.ui.recharge.ExchangeRow (RechargeBalanceCard.kt:146)");
            }
            Modifier rowModifier = PaddingModifiers.paddingSides(Mq.p(appliedModifier, enabled, null, null, null, onClick, 14, null), 0.0f, 0.0f, DpKt.getDp(75), 0.0f, 11, null);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertical = alignments.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // SpaceBetween puts the text column at the start and the arrow at the end, both
            // centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), centerVertical, startRestartGroup, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Applier.Companion nodeFactory = Applier.companion;
            Function0 constructor = nodeFactory.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the row node, which the last endNode closes after the arrow text.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.set(updater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, rowLocalMap, nodeFactory.getSetCompositionLocalMap());
            ComposeCalls.set(updater, rowKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getDeactivationCheck());
            ComposeCalls.set(updater, rowMaterialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The inner column has only Modifier.Companion, so it is sized by its two texts and
            // aligned to the start.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), startRestartGroup, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            Function0 columnConstructor = nodeFactory.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the nested column; its endNode follows the two texts and comes before the
            // arrow.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = startRestartGroup;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocalMap, nodeFactory.getSetCompositionLocalMap());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeFactory.getDeactivationCheck());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // Title and subtitle are literals, so no bits from this call's slots are forwarded to
            // these text calls.
            ComposeCalls.text("兑换钻石", null, ColorKt.Color(4280427042L), null, TextUnitKt.getSp(11), null, fontWeights.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597830, 0, 262058);
            // A 2 dp gap separates the title from the subtitle.
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(2)), startRestartGroup, 6);
            ComposeCalls.text("钱包余额可兑换为钻石", null, ColorKt.Color(2147483648L), null, TextUnitKt.getSp(10), null, fontWeights.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597830, 0, 262058);
            // Must come before the arrow text, or the arrow would land inside the column under the
            // subtitle.
            startRestartGroup.endNode();
            // The arrow becomes the row's second child, placed at the far end by SpaceBetween.
            ComposeCalls.text("›", null, ColorKt.Color(1291845632), null, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 24966, 0, 262122);
            // Closes the row; the two endNode calls must stay paired with the two
            // startReusableNode calls.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // enabled may have been set to true above. The copy lets the lambda capture it, and
            // the unchanged defaults make the replay apply the same default again.
            boolean finalEnabled = enabled;
            Modifier finalModifier = appliedModifier;
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> exchangeRowRecompose(onClick, finalEnabled, finalModifier, changed, defaults, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    /**
     * Reruns ExchangeRow with the captured arguments and the original defaults.
     */
    private static final Unit exchangeRowRecompose(Function0 onClick, boolean enabled, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        ExchangeRow(onClick, enabled, modifier, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Takes no defaults mask, so all four arguments are required. Slots are walletBalance mask 6,
     * diamondBalance 48, onExchangeClick 384 (compared by reference) and exchangeEnabled 3072.
     */
    private static final void RechargeBalanceCardContent(String walletBalance, String diamondBalance, Function0 onExchangeClick, boolean exchangeEnabled, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-199321861);
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(walletBalance) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(diamondBalance) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onExchangeClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(exchangeEnabled) ? 2048 : 1024;
        }
        // 1171 adds bit 10 to the 147 pattern to cover the fourth slot. For example, four
        // unchanged arguments give dirty 2 + 16 + 128 + 1024 = 1170, and 1170 & 1171 = 1170, so
        // the card skips.
        if ((dirty & 1171) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-199321861, dirty, -1, "com.alraro.main.ui.recharge.RechargeBalanceCardContent (RechargeBalanceCard.kt:51)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Full width and 98 dp tall, with 16 dp passed as the first padding value and the
            // second left to its default (mask 2).
            Modifier rowModifier = ComposeCalls.padding(ComposeCalls.height(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(98)), DpKt.getDp(16), 0.0f, 2, null);
            Alignment.Vertical centerVertical = Alignment.Companion.getCenterVertically();
            // The row's children are centred vertically and spaced evenly.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), centerVertical, startRestartGroup, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Applier.Companion nodeFactory = Applier.companion;
            Function0 constructor = nodeFactory.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetCompositionLocalMap());
            ComposeCalls.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getDeactivationCheck());
            ComposeCalls.set(updater, materialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // walletBalance sits in slot 0 here but is BalanceItem's second argument, so its bits
            // shift left by 3 into mask 112. For example, changed (4) becomes 32. The | 6 marks
            // the literal label as unchanged, and the modifier slot stays 0 so the composer
            // compares it.
            BalanceItem("钱包余额", walletBalance, RowAreaWeights.weight(rowScope, companion, 1.0f, false, 2, null), startRestartGroup, ((dirty << 3) & 112) | 6, 0);
            // Emitted between the two items so it sits in the middle; each item has weight 1.0, so
            // they share the width left beside the divider equally.
            BalanceDivider(startRestartGroup, 0);
            // diamondBalance is already in slot 1, matching BalanceItem's amount slot, so dirty &
            // 112 passes through unshifted.
            BalanceItem("钻石余额", diamondBalance, RowAreaWeights.weight(rowScope, companion, 1.0f, false, 2, null), startRestartGroup, (dirty & 112) | 6, 0);
            // Closes the balance row so the divider and exchange row that follow are its siblings,
            // not its children.
            startRestartGroup.endNode();
            // Content emits three siblings and no wrapper node of its own, so it relies on the
            // caller's column to stack them.
            RechargeDivider(startRestartGroup, 0);
            // Full width and 93 dp tall, with 74 dp as the first paddingSides value and the other
            // three left to their defaults (mask 14).
            Modifier exchangeModifier = PaddingModifiers.paddingSides(ComposeCalls.height(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(93)), DpKt.getDp(74), 0.0f, 0.0f, 0.0f, 14, null);
            // Moves the click and enabled flags into ExchangeRow's parameter slots.
            int shifted = dirty >> 6;
            // For example, dirty 256 (click changed) | 1024 (enabled unchanged) shifts to 4 | 16,
            // landing in ExchangeRow's onClick and enabled slots. The 384 marks the modifier as
            // unchanged.
            ExchangeRow(onExchangeClick, exchangeEnabled, exchangeModifier, startRestartGroup, (shifted & 14) | 384 | (shifted & 112), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay passes the caller's original changed value, not the computed dirty mask.
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> rechargeBalanceCardContentRecompose(walletBalance, diamondBalance, onExchangeClick, exchangeEnabled, changed, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    private static final Unit rechargeBalanceCardContentRecompose(String walletBalance, String diamondBalance, Function0 onExchangeClick, boolean exchangeEnabled, int changed, Composer composer, int force) {
        RechargeBalanceCardContent(walletBalance, diamondBalance, onExchangeClick, exchangeEnabled, composer, BitMixUtils.mixBits(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * This is the public entry point. Bits 1, 2, 4 and 8 of defaults mark the four arguments as
     * omitted. Only exchangeEnabled gets a substituted value, true, and only when the body runs.
     */
    public static final void RechargeBalanceCardInner(String walletBalance, String diamondBalance, Function0 onExchangeClick, boolean exchangeEnabled, Composer composer, int changed, int defaults) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-986540802);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 6) == 0) {
                dirty |= startRestartGroup.changed(walletBalance) ? 4 : 2;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(diamondBalance) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onExchangeClick) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            // The ternary is inverted but means the same thing: unchanged gives 1024 and changed
            // gives 2048.
            dirty |= !startRestartGroup.changed(exchangeEnabled) ? 1024 : 2048;
        }
        // Same four-slot skip test as RechargeBalanceCardContent.
        if ((dirty & 1171) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                // Replaced only after the skip test, so a skipped call keeps the value it was
                // given.
                exchangeEnabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-986540802, dirty, -1, "com.alraro.main.ui.recharge.RechargeBalanceCardInner (RechargeBalanceCard.kt:27)");
            }
            // Full-width modifier with every optional innerCardBackground parameter left at its
            // default; mask 31 sets all five flags.
            Modifier innerCardBackground$default = CardBackgroundsKt.innerCardBackground$default(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 0L, 0.0f, 0L, 0.0f, 31, null);
            // Top-aligned, start-aligned column, so Content's three children stack vertically.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startRestartGroup, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startRestartGroup, innerCardBackground$default);
            Applier.Companion nodeFactory = Applier.companion;
            Function0 constructor = nodeFactory.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetCompositionLocalMap());
            ComposeCalls.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getDeactivationCheck());
            ComposeCalls.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // 8190 keeps bits 1 to 12 (the four slots) and drops force bit 0. The slot order
            // matches Content's, so no shifting is needed; for example, dirty 1171 becomes 1170.
            RechargeBalanceCardContent(walletBalance, diamondBalance, onExchangeClick, exchangeEnabled, startRestartGroup, dirty & 8190);
            // Closes the card column after Content has emitted all its children.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures exchangeEnabled after any default was applied.
            boolean finalEnabled = exchangeEnabled;
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> rechargeBalanceCardInnerRecompose(walletBalance, diamondBalance, onExchangeClick, finalEnabled, changed, defaults, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    private static final Unit rechargeBalanceCardInnerRecompose(String walletBalance, String diamondBalance, Function0 onExchangeClick, boolean exchangeEnabled, int changed, int defaults, Composer composer, int force) {
        RechargeBalanceCardInner(walletBalance, diamondBalance, onExchangeClick, exchangeEnabled, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public and parameterless; like BalanceDivider, it draws only when changed is nonzero or the
     * composer is not skipping.
     */
    public static final void RechargeDivider(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(371239397);
        if (changed != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(371239397, changed, -1, "com.alraro.main.ui.recharge.RechargeDivider (RechargeBalanceCard.kt:185)");
            }
            // Full width with 16 dp as the first padding value; the height of 1 dp is applied
            // after the padding.
            Modifier padded = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(16), 0.0f, 2, null);
            // Horizontal line that fades out towards both ends.
            BoxKt.Box(BackgroundModifiers.background(ComposeCalls.height(padded, DpKt.getDp(1)), ComposeCalls.horizontalGradient(Brush.Companion, CollectionsKt.listOf(ComposeCalls.boxColor(ColorValues.fromArgb(0L)), ComposeCalls.boxColor(ColorKt.Color(1303616987)), ComposeCalls.boxColor(ColorValues.fromArgb(0L))), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the line emitted on an earlier run.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay reuses the caller's original changed value.
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> rechargeDividerRecompose(changed, (Composer) scopeComposer, (Integer) scopeForce));
        }
    }

    /**
     * Sets bit 0 of the original flags, passes them through mixBits and reruns the divider.
     */
    private static final Unit rechargeDividerRecompose(int changed, Composer composer, int force) {
        RechargeDivider(composer, BitMixUtils.mixBits(changed | 1));
        return Unit.INSTANCE;
    }
}
