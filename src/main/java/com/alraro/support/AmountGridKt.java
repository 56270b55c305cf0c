/*
 * Draws a bet-amount picker with Jetpack Compose. BetSection lays out a column holding a faded
 * divider, a label and two rows of five AmountButton tiles, one row from SMALL_AMOUNTS and one
 * from LARGE_AMOUNTS. Each tile shows its number and is drawn selected when it equals
 * selectedAmount. When not disabled, a tile reports its amount through the shared callback on
 * click. Both composables record which parameters changed in bit flags so the runtime can skip
 * unchanged calls, and both register a restart lambda that re-enters them through the
 * restart/Update helper pair with the same arguments. The caller owns the selected value; nothing
 * here stores it.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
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
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

public abstract class AmountGridKt {
    /**
     * Amounts for the first row, drawn left to right; none of them repeats in LARGE_AMOUNTS, so at
     * most one tile across both rows can match selectedAmount.
     */
    private static final List SMALL_AMOUNTS = CollectionsKt.listOf(new Integer[]{20, 60, 100, 500, 1000});
    /**
     * Amounts for the second row; the row splits its width equally among however many entries the
     * list holds.
     */
    private static final List LARGE_AMOUNTS = CollectionsKt.listOf(new Integer[]{2000, 4000, 6000, 8000, 10000});

    /**
     * Entry point of the restart lambda registered by BetSection; it only forwards to
     * BetSectionUpdate, which sets bit 0 of changed before calling BetSection again.
     */
    public static Unit restartBetSection(int selectedAmount, boolean disabled, Function1 onAmountSelected, Modifier modifier, int changed, int changed1, Composer composer, int force) {
        return BetSectionUpdate(selectedAmount, disabled, onAmountSelected, modifier, changed, changed1, composer, force);
    }

    /**
     * Entry point of the restart lambda registered by AmountButton; it only forwards to
     * AmountButtonUpdate.
     */
    public static Unit restartAmountButton(int amount, boolean selected, boolean disabled, Function1 onAmountClick, Modifier modifier, int changed, int changed1, Composer composer, int force) {
        return AmountButtonUpdate(amount, selected, disabled, onAmountClick, modifier, changed, changed1, composer, force);
    }

    /**
     * Emits one tappable tile: a 36 dp high rounded box with a gradient fill and border chosen by
     * selected, drawn at 45% opacity when disabled, and shrinking to 95% while pressed. A set bit
     * 16 in defaults replaces modifier with the empty Modifier, but only after the skip test.
     */
    public static final void AmountButton(int amount, boolean selected, boolean disabled, Function1 onAmountClick, Modifier modifier, Composer composer, int changed, int defaults) {
        // Each parameter owns three bits of dirty: amount bits 1-3, selected 4-6, disabled 7-9,
        // onAmountClick 10-12 and modifier 13-15. Within a slot the second bit means changed and
        // the first means same. Bit 0 comes straight from changed, because no branch below adds
        // it.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onAmountClick, "onAmountClick");
        Composer restartComposer = composer.startRestartGroup(747310243);
        // Constant 1, used below as the amount term of the click-callback invalidation test.
        int amountChangedFlag = 1;
        // Record which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            // A defaulted parameter gets both low bits of its slot (6 here), which the skip test
            // reads as unchanged.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The composer is only asked when the caller left both bits of this slot clear; amount
            // going from 100 to 500 yields 4, staying at 100 yields 2.
            dirty = (restartComposer.changed(amount) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(disabled) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // changedInstance compares the callback by identity, so a new lambda object with the
            // same behaviour still counts as changed.
            dirty |= restartComposer.changedInstance(onAmountClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier currentModifier;
        // currentModifier keeps the passed value in all three branches, so a skipped call still
        // hands the original argument to the restart lambda.
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            currentModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        } else {
            currentModifier = modifier;
        }
        // The mask 0x2493 picks bit 0 and the same-bit of each of the five slots
        // (1+2+16+128+1024+8192 = 9363). The body is skipped only when all five are unchanged and
        // bit 0 is clear (9362) and the composer allows skipping. A set bit 0 in changed therefore
        // always forces the body to run.
        if ((dirty & 0x2493) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(747310243, dirty, -1, "com.alraro.main.ui.betting.components.AmountButton (AmountGrid.kt:107)");
            }
            // The interaction source is kept in its own remembered group so the same instance
            // survives recompositions. It must be the same object later passed to clickable, or
            // the pressed state would never see the taps.
            restartComposer.startReplaceGroup(1849434622);
            Object interactionValue = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (interactionValue == composerCompanion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                restartComposer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            restartComposer.endReplaceGroup();
            // The pressed state comes from the interaction source. A disabled tile gets no
            // clickable, so nothing reports presses and the tile stays at full size.
            float targetScale = isButtonScaled(PressInteractionKt.collectIsPressedAsState(interactionSource, restartComposer, 6)) ? 0.95F : 1.0F;
            // Moves toward the target scale over 100 ms instead of jumping.
            State scale = AnimateAsStateKt.animateFloatAsState(targetScale, TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "amountButtonScale", null, restartComposer, 3120, 20);
            // Both gradients run from the zero offset to an end offset whose x and y are both
            // positive infinity, packed with x in the high 32 bits and y in the low 32 bits.
            // Compose reads infinite gradient coordinates as the far edge of the drawn area, which
            // gives a top-left to bottom-right fill.
            Brush background = selected
                    ? ComposeCalls.linearGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.selectedGradientStart()), ComposeCalls.boxColor(BettingTheme.selectedGradientEnd())}), ComposeCalls.offsetZero(),
                    ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null)
                    : ComposeCalls.linearGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.unselectedGradientStart()), ComposeCalls.boxColor(BettingTheme.unselectedGradientEnd())}), ComposeCalls.offsetZero(),
                    ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            long borderColor = selected ? BettingTheme.selectedContent() : BettingTheme.unselectedContent();
            long textColor = selected ? BettingTheme.selectedText() : BettingTheme.unselectedText();
            // Opacity is the only visual sign of a disabled tile; clicks are blocked separately by
            // leaving out the clickable below.
            float alpha = disabled ? 0.45F : 1.0F;
            // Height comes first, then the press scale, then the opacity. The border and fill are
            // added after them, so scale and alpha apply to the whole 36 dp tile.
            Modifier scaledModifier = AlphaKt.alpha(ScaleKt.scale(ComposeCalls.height(currentModifier, DpKt.getDp(36)), getScaleValue(scale)), alpha);
            float borderWidth = DpKt.getDp((float) 0.75);
            float cornerRadius = 6;
            // The border is added before the clip and the fill after it, so the fill is cut to the
            // 6 dp rounded corners. Both use the same radius, so outline and fill line up.
            Modifier styledModifier = BackgroundModifiers.background(ClipKt.clip(ComposeCalls.border(scaledModifier, borderWidth, borderColor, ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), background, null, 0.0F, 6, null);
            // Keeps the enabled branch in its own group, so the remembered click callback exists
            // only while the tile is enabled.
            restartComposer.startReplaceGroup(905659378);
            Modifier clickModifier;
            if (!disabled) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                restartComposer.startReplaceGroup(-1633490746);
                // Recreate the click callback only when the amount or the callback changed
                int invalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0xe) != 4 ? 0 : amountChangedFlag);
                Object onClickValue = restartComposer.rememberedValue();
                if (invalid != 0 || onClickValue == composerCompanion.getEmpty()) {
                    onClickValue = (Function0) () -> invokeAmountClick(onAmountClick, amount);
                    restartComposer.updateRememberedValue(onClickValue);
                }
                Function0 onClick = (Function0) onClickValue;
                restartComposer.endReplaceGroup();
                // Presses are reported into the same interactionSource that drives the scale
                // animation.
                clickModifier = ClickableModifiers.clickable(modifierCompanion, interactionSource, null, false, null, null, onClick, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            restartComposer.endReplaceGroup();
            // Appends the click handling inside the styling. For a disabled tile it appends the
            // empty Modifier, which leaves the chain unchanged.
            Modifier boxModifier = styledModifier.then(clickModifier);
            // The box centers its single child, the amount text.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // A missing applier is reported before any node is created or reused.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the layout node of the box
            restartComposer.startReusableNode();
            // A node is created on first composition and the existing one is reused afterwards.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The only child shows the amount as plain decimal text, e.g. 2000 appears as "2000"
            // with no separators, in the selected or unselected text color.
            ComposeCalls.text(String.valueOf(amount), null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TypographyDefaults.INSTANCE.bodyStyle(), restartComposer, 0, 12582912, 131066);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this group can be asked to recompose. The
        // lambda then re-runs the tile with the captured arguments.
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // The captured modifier may already be the substituted empty Modifier. Defaults is
            // also passed along, so a restart repeats the same substitution.
            Modifier finalModifier = currentModifier;
            scopeUpdate.updateScope((nextComposer, force) -> restartAmountButton(amount, selected, disabled, onAmountClick, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Unboxes the pressed flag produced by collectIsPressedAsState.
     */
    private static final boolean isButtonScaled(State state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Unboxes the animated scale. Reading it during composition makes the tile recompose on each
     * animation frame.
     */
    private static final float getScaleValue(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Body of the remembered click lambda: it boxes the amount and passes it to the callback,
     * returning Unit as Function0 requires.
     */
    private static final Unit invokeAmountClick(Function1 onAmountClick, int amount) {
        onAmountClick.invoke(Integer.valueOf(amount));
        return Unit.INSTANCE;
    }

    /**
     * Sets bit 0 of changed before handing it to ChangedFlagsUpdater.mixBits, and passes changed1
     * through as the defaults flags of AmountButton.
     */
    private static final Unit AmountButtonUpdate(int amount, boolean selected, boolean disabled, Function1 onAmountClick, Modifier modifier, int changed, int changed1, Composer composer, int force) {
        AmountButton(amount, selected, disabled, onAmountClick, modifier, composer, ChangedFlagsUpdater.mixBits(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    /**
     * Lays out the whole picker in a column and gives every tile the same disabled flag and
     * callback; selectedAmount only decides which tile, if any, is drawn selected. Its slots in
     * dirty are selectedAmount bits 1-3, disabled 4-6, onAmountSelected 7-9 and modifier 10-12.
     */
    public static final void BetSection(int selectedAmount, boolean disabled, Function1 onAmountSelected, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onAmountSelected, "onAmountSelected");
        Composer restartComposer = composer.startRestartGroup(-22118443);
        // Record which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(selectedAmount) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(disabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onAmountSelected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // The mask 0x493 = 1+2+16+128+1024 = 1171 checks bit 0 and the same-bit of all four slots.
        // A result of 1170 means every slot is unchanged and no run is forced.
        if ((dirty & 0x493) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-22118443, dirty, -1, "com.alraro.main.ui.betting.components.BetSection (AmountGrid.kt:202)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Column children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignmentCompanion.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, currentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the layout node of the column
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnFactory);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Divider line that fades out at both ends
            BoxKt.Box(BackgroundModifiers.background(ComposeCalls.height(SizeKt.fillMaxWidth(PaddingModifiers.paddingSides(modifierCompanion, 0.0F, DpKt.getDp(14), 0.0F, 0.0F, 13, null), 1.0F), DpKt.getDp(1)),
                    ComposeCalls.horizontalGradient(Brush.Companion,
                    CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(MathOperators.copy$default(BettingTheme.dividerColor(), 0.0F, 0.0F, 0.0F, 0.0F, 14, null)), ComposeCalls.boxColor(BettingTheme.dividerColor()),
                    ComposeCalls.boxColor(MathOperators.copy$default(BettingTheme.dividerColor(), 0.0F, 0.0F, 0.0F, 0.0F, 14, null))}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6,
                    null), restartComposer, 6);
            TextStyle labelStyle = TypographyDefaults.INSTANCE.bodyStyle();
            long labelColor = BettingTheme.labelColor();
            float labelPadding = 8;
            // Label text comes from a fixed escaped string, padded by labelPadding (8 dp) on two
            // sides.
            ComposeCalls.text("\u62bc\u6ce8\u91d1\u989d\uff1a", PaddingModifiers.paddingSides(modifierCompanion, 0.0F, DpKt.getDp(labelPadding), 0.0F, DpKt.getDp(labelPadding), 5, null), labelColor, null, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, restartComposer, 438, 12582912, 131064);
            Modifier firstRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            float spacing = 6;
            // Row children sit 6 dp apart and are centered vertically; the same 6 dp spacer later
            // separates the two rows.
            MeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(spacing)), alignmentCompanion.getCenterVertically(), restartComposer, 6);
            int firstRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap firstRowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier firstRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, firstRowModifier);
            Function0 firstRowFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(firstRowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer firstRowUpdater = restartComposer;
            ComposeCalls.set(firstRowUpdater, firstRowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(firstRowUpdater, firstRowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(firstRowUpdater, firstRowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(firstRowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(firstRowUpdater, firstRowMaterialized, nodeCompanion.getSetModifier());
            RowScopeInstance firstRowScope = RowScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(-536420312);
            // Tiles inside this group are identified by their position in the loop, so reordering
            // the list moves each tile's remembered interaction source to a different amount.
            Iterator smallIterator = AmountGridKt.SMALL_AMOUNTS.iterator();
            while (smallIterator.hasNext()) {
                int amount = ((Number) smallIterator.next()).intValue();
                // This is plain equality, so a selectedAmount found in neither list, e.g. 0 or
                // 300, leaves every tile unselected.
                boolean isSelected = selectedAmount == amount;
                // Weight 1 on each tile shares the row width equally after the gaps. dirty << 3 &
                // 0x1f80 moves this function's disabled slot (bits 4-6) to the tile's disabled
                // slot (bits 7-9) and the callback slot (bits 7-9) to the tile's onAmountClick
                // slot (bits 10-12). The tile compares amount, selected and modifier itself.
                AmountButton(amount, isSelected, disabled, onAmountSelected, RowAreaWeights.weight(firstRowScope, Modifier.Companion, 1.0F, false, 2, null), restartComposer, dirty << 3 & 0x1f80, 0);
            }
            restartComposer.endReplaceGroup();
            // Closes the first row node. The endNode calls further down close the second row and
            // then the column, in that order.
            restartComposer.endNode();
            Modifier.Companion spacerCompanion = Modifier.Companion;
            // An empty 6 dp high box serves as the gap between the rows.
            BoxKt.Box(ComposeCalls.height(spacerCompanion, DpKt.getDp(spacing)), restartComposer, 6);
            Modifier secondRowModifier = SizeKt.fillMaxWidth(spacerCompanion, 1.0F);
            MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(spacing)), Alignment.Companion.getCenterVertically(), restartComposer, 6);
            int secondRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap secondRowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier secondRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, secondRowModifier);
            ComposeUiNode.Companion secondNodeCompanion = ComposeUiNode.Companion;
            Function0 secondRowFactory = secondNodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(secondRowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer secondRowUpdater = restartComposer;
            ComposeCalls.set(secondRowUpdater, secondRowPolicy, secondNodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(secondRowUpdater, secondRowLocalMap, secondNodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(secondRowUpdater, secondRowKeyHash, secondNodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(secondRowUpdater, secondNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(secondRowUpdater, secondRowMaterialized, secondNodeCompanion.getSetModifier());
            RowScopeInstance secondRowScope = RowScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(2076271071);
            Iterator largeIterator = LARGE_AMOUNTS.iterator();
            while (largeIterator.hasNext()) {
                int amount = ((Number) largeIterator.next()).intValue();
                // The same flag forwarding and equal weights as in the first row.
                AmountButton(amount, selectedAmount == amount, disabled, onAmountSelected, RowAreaWeights.weight(secondRowScope, Modifier.Companion, 1.0F, false, 2, null), restartComposer, dirty << 3 & 0x1f80, 0);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            // Closes the column opened at the start of the body.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            Modifier finalModifier = currentModifier;
            // Re-runs the whole section with the captured arguments; each tile also has its own
            // restart scope.
            scopeUpdate.updateScope((nextComposer, force) -> restartBetSection(selectedAmount, disabled, onAmountSelected, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Like AmountButtonUpdate: sets bit 0 of changed before mixBits and re-enters BetSection with
     * changed1 as its defaults flags.
     */
    private static final Unit BetSectionUpdate(int selectedAmount, boolean disabled, Function1 onAmountSelected, Modifier modifier, int changed, int changed1, Composer composer, int force) {
        BetSection(selectedAmount, disabled, onAmountSelected, modifier, composer, ChangedFlagsUpdater.mixBits(changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
