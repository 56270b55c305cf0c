/*
 * Draws, with Jetpack Compose, a full-width column holding one centred row: game tab, 16 dp
 * spacer, close icon, 16 dp spacer, live tab. HuodongTabCard picks which tab is highlighted from
 * selectedIndex. It wraps onTabClick in two remembered lambdas that log and report index 0 or 1,
 * and wires onCloseClick to the icon. HuodongTabItem draws one rounded, bordered, clickable label
 * whose colours and font weight follow its selected flag. Both functions run the same sequence:
 * build per-argument change flags, then either skip or emit their layout nodes, then register a
 * restart lambda that re-runs them with the same arguments.
 */
package com.alraro.support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;

public final class HuodongTabCardKt {
    /**
     * Click handler for the game tab: logs, then reports index 0, which is the value that makes
     * gameSelected true below.
     */
    private static final Unit HuodongTabCard$lambda$0(Function1 onTabClick) {
        Logger3.log("HuodongTabCard", "=== 游戏活动按钮 clicked ===");
        onTabClick.invoke(0);
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the live tab; index 1 is the value that makes liveSelected true.
     */
    private static final Unit HuodongTabCard$lambda$1(Function1 onTabClick) {
        Logger3.log("HuodongTabCard", "=== 直播活动按钮 clicked ===");
        onTabClick.invoke(1);
        return Unit.INSTANCE;
    }

    /**
     * i holds a 3-bit slot per parameter starting at bit 1, so selectedIndex uses values 2/4/6,
     * onTabClick 16/32/48, and so on up to the modifier at 65536/131072/196608; i2 sets bit k when
     * parameter k was omitted.
     */
    public static final void HuodongTabCard(final int selectedIndex, final Function1 onTabClick, final Function0 onCloseClick, final String gameActivityText, final String liveActivityText, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3 = i;
        Modifier modifier2;
        // The restart group opened here is closed by endRestartGroup on both the skipping path and
        // the composing path.
        Composer startRestartGroup = composer.startRestartGroup(1940711112);
        // An omitted argument gets slot value 6 and is never compared. Otherwise, unless the
        // caller already filled the slot, changed() records 4 for a new value and 2 for an
        // unchanged one.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(selectedIndex) ? 4 : 2) | i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            // Lambdas are compared with changedInstance, which checks identity rather than equals.
            i3 |= startRestartGroup.changedInstance(onTabClick) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changedInstance(onCloseClick) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(gameActivityText) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= startRestartGroup.changed(liveActivityText) ? 16384 : 8192;
        }
        // i4 remembers whether the modifier was omitted, so that the default can be substituted
        // later, on the composing path only.
        int i4 = i2 & 32;
        if (i4 != 0) {
            i3 |= 196608;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((i & 196608) == 0) {
                i3 |= startRestartGroup.changed(modifier) ? 131072 : 65536;
            }
        }
        // 74898 is 2+16+128+1024+8192+65536, the unchanged value of all six slots, and the mask
        // 74899 also takes in bit 0. If gameActivityText changed, its slot holds 2048 instead of
        // 1024, the masked value is 73874, and the body recomposes. Otherwise the group is skipped
        // when getDefaultsInvalid() also returns true.
        if ((i3 & 74899) == 74898 && startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipCurrentGroup();
        } else {
            // On the skip path the passed modifier is kept as is; the restart lambda still
            // receives i2, so a re-run substitutes the default again.
            if (i4 != 0) {
                modifier2 = Modifier.Companion;
            }
            // Tracing runs only while a trace is active, and it is closed by traceEventEnd after
            // both nodes end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1940711112, i3, -1, "com.alraro.main.ui.huodong.HuodongTabCard (HuodongTabCard.kt:49)");
            }
            // The caller's modifier is stretched to full width, then given 20 dp and 0 through
            // ComposeCalls.padding.
            Modifier padding = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier2, 1.0F), DpKt.getDp(20), 0.0F);
            Alignment.Companion companion = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = companion.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The column stacks from the top and centres its child horizontally.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, startRestartGroup, 48);
            // The key hash, the composition locals and the materialized modifier are read before
            // the node starts, then written onto it by the set calls below.
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // Emitting a node needs an applier; invalidApplier throws when there is none.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is built with the constructor; on recomposition the
            // existing node at this position is reused. Each start is matched by a later endNode,
            // innermost first.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.set(updater, columnMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compoundKeyHash, companion2.getSetCompositeKeyHash());
            ComposeCalls.init(updater, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializeModifier, companion2.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion3 = Modifier.Companion;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion3, 1.0F);
            // The row fills the width and centres its five children on both axes.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getCenter(), companion.getCenterVertically(), startRestartGroup, 54);
            int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, fillMaxWidth);
            Function0 constructor2 = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater2 = startRestartGroup;
            ComposeCalls.set(updater2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.set(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater2, compoundKeyHash2, companion2.getSetCompositeKeyHash());
            ComposeCalls.init(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater2, materializeModifier2, companion2.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Any selectedIndex other than 0 or 1 leaves both tabs unselected.
            boolean gameSelected = selectedIndex == 0;
            startRestartGroup.startReplaceableGroup(5004770);
            // i5 isolates the onTabClick slot. It is 32 only when changedInstance saw a new lambda
            // on this pass; 16 (same) or 48 (omitted) keep the cached handler.
            int i5 = i3 & 112;
            boolean tabClickChanged = i5 == 32;
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The handler is rebuilt when onTabClick changed or when nothing is cached yet, so a
            // new onTabClick replaces the cached handler.
            if (tabClickChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0) () -> HuodongTabCard$lambda$0(onTabClick);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function0 onGameClick = (Function0) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // (i3 >> 9) & 14 moves the gameActivityText slot into HuodongTabItem's first slot:
            // 2048 becomes 4 (changed) and 1024 becomes 2. The final 8 marks the item's modifier
            // as omitted.
            HuodongTabItem(gameActivityText, gameSelected, onGameClick, null, startRestartGroup, (i3 >> 9) & 14, 8);
            // Both spacers are 16 dp wide.
            float f = 16;
            SpacerKt.Spacer(ComposeCalls.width(companion3, DpKt.getDp(f)), startRestartGroup, 6);
            long color = ColorKt.Color(4281545523L);
            // The interaction source is created only when the remembered slot is empty, so the
            // close icon keeps the same source across recompositions.
            startRestartGroup.startReplaceableGroup(1849434622);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            Composer.Companion companion4 = Composer.Companion;
            if (rememberedValue2 == companion4.getEmpty()) {
                rememberedValue2 = InteractionSourceKt.MutableInteractionSource();
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            MutableInteractionSource stateTracker = (MutableInteractionSource) rememberedValue2;
            startRestartGroup.endReplaceableGroup();
            // The icon's click target is an enabled clickable modifier that calls onCloseClick;
            // its colour comes from above, and the remaining arguments are fixed.
            CloseIconRipple.drawCloseIcon(ComposeCalls.clickable(companion3, stateTracker, null, true, null, null, onCloseClick), 0.0F, 0.0F, color, false, 0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, startRestartGroup, 3072, 0, 8182);
            SpacerKt.Spacer(ComposeCalls.width(companion3, DpKt.getDp(f)), startRestartGroup, 6);
            boolean liveSelected = selectedIndex == 1;
            // Same remembered-handler pattern as the game tab, reusing i5, in a group of its own.
            startRestartGroup.startReplaceableGroup(5004770);
            boolean tabClickChanged2 = i5 == 32;
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (tabClickChanged2 || rememberedValue3 == companion4.getEmpty()) {
                rememberedValue3 = (Function0) () -> HuodongTabCard$lambda$1(onTabClick);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function0 onLiveClick = (Function0) rememberedValue3;
            startRestartGroup.endReplaceableGroup();
            // (i3 >> 12) & 14 maps the liveActivityText slot the same way: 16384 becomes 4 and
            // 8192 becomes 2.
            HuodongTabItem(liveActivityText, liveSelected, onLiveClick, null, startRestartGroup, (i3 >> 12) & 14, 8);
            // Ends the row first, then the column, in reverse order of their start.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing can trigger a re-run. Otherwise the scope
        // stores a lambda that calls this function again with the captured arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((obj, obj2) -> HuodongTabCard$lambda$11(selectedIndex, onTabClick, onCloseClick, gameActivityText, liveActivityText, modifier3, i, i2, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Re-runs HuodongTabCard with the captured arguments. The incoming int is ignored; the flags
     * are the original i with bit 0 set, passed through BitMixUtils.mixBits, together with the
     * original default mask.
     */
    private static final Unit HuodongTabCard$lambda$11(int i, Function1 onTabClick, Function0 onCloseClick, String gameActivityText, String liveActivityText, Modifier modifier, int i2, int i3, Composer composer, int i4) {
        HuodongTabCard(i, onTabClick, onCloseClick, gameActivityText, liveActivityText, modifier, composer, BitMixUtils.mixBits(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same flag layout as HuodongTabCard over four parameters: text 2/4/6, selected
     * 16/32/48, onClick 128/256/384, modifier 1024/2048/3072. Bit 8 of i2 omits the modifier.
     */
    private static final void HuodongTabItem(final String text, final boolean selected, final Function0 onClick, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        Composer startRestartGroup = composer.startRestartGroup(-106206964);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(text) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
            modifier2 = modifier;
        } else if ((i & 3072) == 0) {
            modifier2 = modifier;
            i3 |= startRestartGroup.changed(modifier2) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        int i4 = i3;
        // 1170 is 2+16+128+1024, all four slots unchanged. For example, a changed selected puts 32
        // where 16 was, so the masked value is 1154 and the label recomposes.
        if ((i4 & 1171) == 1170 && startRestartGroup.getDefaultsInvalid()) {
            startRestartGroup.skipCurrentGroup();
        } else {
            if ((i2 & 8) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-106206964, i4, -1, "com.alraro.main.ui.huodong.HuodongTabItem (HuodongTabCard.kt:112)");
            }
            // The text colour is one of two constants, chosen by selected.
            long color = selected ? ColorKt.Color(4286470082L) : ColorKt.Color(4284900966L);
            // The border colour (color2) and the background colour (color3) switch on selected as
            // well.
            long color2 = ColorKt.Color(selected ? 4286470082L : 2583691263L);
            long color3 = ColorKt.Color(selected ? 545150914 : 285212671);
            // Chain order matters here: the 8 dp rounded clip comes first, so the rectangle-shaped
            // background drawn after it shows rounded corners. The 0.5 dp border then traces the
            // same 8 dp shape.
            Modifier border = ComposeCalls.border(ComposeCalls.background(ClipKt.clip(modifier2, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(8))), color3, RectangleShapeKt.getRectangleShape()), DpKt.getDp(0.5f), color2, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(8)));
            // One interaction source per item, created only while the remembered slot is empty.
            startRestartGroup.startReplaceableGroup(1849434622);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableInteractionSource stateTracker = (MutableInteractionSource) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            Function0 function0 = onClick;
            // The enabled click area calls onClick directly.
            Modifier clickable = ComposeCalls.clickable(border, stateTracker, null, true, null, null, function0);
            // Padding of 42 dp and 12 dp comes after clickable in the chain.
            Modifier padding = ComposeCalls.padding(clickable, DpKt.getDp(42), DpKt.getDp(12));
            Alignment.Companion companion2 = Alignment.Companion;
            // The box centres its single child, the text column.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getCenter(), false);
            int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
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
            ComposeCalls.set(updater, rememberBoxMeasurePolicy, companion3.getSetMeasurePolicy());
            ComposeCalls.set(updater, currentCompositionLocalMap, companion3.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compoundKeyHash, companion3.getSetCompositeKeyHash());
            ComposeCalls.init(updater, companion3.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializeModifier, companion3.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal centerHorizontally = companion2.getCenterHorizontally();
            Modifier.Companion companion4 = Modifier.Companion;
            // The inner column has no modifiers of its own and centres the text horizontally.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, startRestartGroup, 48);
            int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, companion4);
            Function0 constructor2 = companion3.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater2 = startRestartGroup;
            ComposeCalls.set(updater2, columnMeasurePolicy, companion3.getSetMeasurePolicy());
            ComposeCalls.set(updater2, currentCompositionLocalMap2, companion3.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater2, compoundKeyHash2, companion3.getSetCompositeKeyHash());
            ComposeCalls.init(updater2, companion3.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater2, materializeModifier2, companion3.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(14);
            FontWeight.Companion companion5 = FontWeight.Companion;
            // Selected labels are bold and the others normal, at 14 sp; (i4 & 14) hands the text's
            // own change slot to the text call unchanged.
            ComposeCalls.text(text, null, color, null, fontSize, null, selected ? companion5.getBold() : companion5.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, (i4 & 14) | 24576, 0, 262058);
            // Ends the column first, then the box.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a re-run with the same arguments whenever a scope is returned.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((obj, obj2) -> HuodongTabItem$lambda$22(text, selected, onClick, modifier3, i, i2, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Re-runs HuodongTabItem with its captured arguments, with the flags rebuilt from i with bit 0
     * set through BitMixUtils.mixBits; the incoming int is ignored.
     */
    private static final Unit HuodongTabItem$lambda$22(String text, boolean z, Function0 onClick, Modifier modifier, int i, int i2, Composer composer, int i3) {
        HuodongTabItem(text, z, onClick, modifier, composer, BitMixUtils.mixBits(i | 1), i2);
        return Unit.INSTANCE;
    }
}
