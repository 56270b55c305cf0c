/*
 * Builds, with Jetpack Compose, a side menu that slides in from the left: a row holding a
 * fixed-width panel of tab-group entries beside a small arrow tab that toggles it.
 * LeftFloatMenuContent turns the caller's expanded flag into an animated horizontal offset and an
 * animated arrow rotation, then composes LeftMenuPanel and LeftArrowButton. The panel composes one
 * LeftMenuItem per group, and each item draws its label through LeftJustifiedText. Expanded state
 * and the selected index stay with the caller, and taps return only through onExpandedChange and
 * onTabSelected, with a selection collapsing the menu first. Each composable compares its
 * arguments, skips when all are unchanged, emits its nodes and registers a restart lambda.
 */
package com.alraro.support;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.interaction.HoverInteractionKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

/**
 * Holds only static members and, being abstract, is not instantiated; the composables here are
 * reached through LeftFloatMenuContent.
 */
public abstract class LeftFloatMenu {
    /**
     * When collapsed, the row shifts left by exactly this width in pixels. The arrow tab comes
     * after the panel in the row, so it stays at the screen edge. The row is this plus
     * ARROW_BUTTON_WIDTH wide: 72 + 25 = 97 dp.
     */
    private static final float MENU_WIDTH = DpKt.getDp(72); // panel width and hidden offset
    /**
     * Arrow tab size, 25 by 56 dp, applied with one size call; the triangle is centred inside this
     * box.
     */
    private static final float ARROW_BUTTON_WIDTH = DpKt.getDp(25);
    private static final float ARROW_BUTTON_HEIGHT = DpKt.getDp(56);
    /**
     * Corner size of the arrow tab's two rounded corners and of its blurred shadow rect, converted
     * to pixels at draw time.
     */
    private static final float ARROW_CORNER_RADIUS = DpKt.getDp(8);
    /**
     * Corner size shared by the panel's clip, its border and its shadow.
     */
    private static final float PANEL_CORNER_RADIUS = DpKt.getDp(10);
    /**
     * Border stroke drawn on top of the panel background along the same rounded shape.
     */
    private static final float BORDER_WIDTH = DpKt.getDp(0.75F);
    private static final float SMALL_SPACING = DpKt.getDp(13);
    /**
     * Horizontal inset applied after the click and background modifiers. The highlighted area
     * therefore spans the full 72 dp, while the text gets 72 − 2 × 8 = 56 dp.
     */
    private static final float ITEM_HORIZONTAL_PADDING = DpKt.getDp(8);
    /**
     * The divider's height comes out of ITEM_HEIGHT because the label box above it is weighted,
     * leaving 44 dp for the clickable box.
     */
    private static final float DIVIDER_HEIGHT = DpKt.getDp(1);
    /**
     * Side of the square canvas that the arrow triangle fills.
     */
    private static final float TRIANGLE_SIZE = DpKt.getDp(8);
    /**
     * Height of each item and the unit of the panel height: n groups ask for n × 45 dp.
     */
    private static final float ITEM_HEIGHT = DpKt.getDp(45);
    /**
     * Cap on the panel height. Eight groups need exactly 360 dp; a ninth would need 405 dp and is
     * reached by scrolling instead.
     */
    private static final float PANEL_MAX_HEIGHT = DpKt.getDp(360);

    /**
     * Handler given to the panel for item taps. It collapses first, so the caller gets
     * onExpandedChange(false) before onTabSelected(index) and sees the selection with the menu
     * already closing. It returns Unit to fit the Function1 that wraps it.
     */
    private static final Unit collapseAndSelect(Function1 onExpandedChange, Function1 onTabSelected, int index) {
        onExpandedChange.invoke(Boolean.FALSE);
        onTabSelected.invoke(index);
        return Unit.INSTANCE;
    }

    /**
     * Reports the opposite of the expanded value captured when the lambda was built; the caller is
     * expected to feed the new value back in. Because the value is captured, LeftFloatMenuContent
     * rebuilds the remembered wrapper whenever expanded reports a change.
     */
    private static final Unit toggleExpanded(Function1 onExpandedChange, boolean expanded) {
        onExpandedChange.invoke(!expanded);
        return Unit.INSTANCE;
    }

    /**
     * Target of the restart lambda. It re-enters LeftFloatMenuContent with the previous pass's
     * arguments and the original defaults, so defaulted parameters are replaced again on re-entry.
     * changed has bit 0 set and goes through IntegerExtensions.mixBits.
     */
    private static final Unit restartLeftFloatMenuContent(boolean expanded, Function1 onExpandedChange, List tabGroups, List tabLabels, int selectedIndex, Function1 onTabSelected, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        LeftFloatMenuContent(expanded, onExpandedChange, tabGroups, tabLabels, selectedIndex, onTabSelected, modifier, composer, IntegerExtensions.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reads the current animated x offset. It is called from inside the offset lambda, so the read
     * happens when that lambda runs rather than during composition.
     */
    private static final float animatedOffset$lambda$levitate(State<Float> valueHolder3) {
        return ((Number) valueHolder3.getValue()).floatValue();
    }

    /**
     * Reads the current rotation in degrees. The read happens during composition, so each
     * animation frame recomposes LeftFloatMenuContent.
     */
    private static final float animatedRotation$lambda$levitate(State<Float> valueHolder3) {
        return ((Number) valueHolder3.getValue()).floatValue();
    }

    /**
     * Computes the row offset during layout from the animated state, rounded to whole pixels. At
     * density 2, MENU_WIDTH is 144 px; midway through collapsing, −72.4 becomes −72 and the row
     * sits 72 px left of its place. The Density receiver is only null-checked.
     */
    private static final IntOffset animatedOffset(State<Float> valueHolder3, Density layoutConfig) {
        Intrinsics.checkNotNullParameter(layoutConfig, "$this$offset");
        // x in the high 32 bits, y = 0 in the low 32 bits
        return IntOffsets.box(IntOffsets.create((long) MathUtils.roundToInt(animatedOffset$lambda$levitate(valueHolder3)) << 32 | 0 & 0xffffffffL));
    }

    /**
     * Lays text out in a full-width row with one equally weighted, centred cell per character, so
     * the letters spread evenly across the available width. A defaulted modifier becomes
     * Modifier.Companion only when the body runs. Example: "Tab1" inside the 56 dp left after item
     * padding gives four 14 dp cells. Empty text produces an empty row.
     */
    private static final void LeftJustifiedText(String text, long color, FontWeight fontWeight, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(2052094383);
        // Each parameter owns a three-bit slot in changed and dirty: text at 0x6, color at 0x30,
        // fontWeight at 0x180, modifier at 0xc00. A defaulted parameter gets both low bits of its
        // slot. A parameter the caller gave no answer for is compared here: it gets 4 when it
        // differs from the last pass and 2 when it is the same.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(color) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(fontWeight) ? 256 : 128;
        }
        // Kept in a local because the same test later decides whether to swap in
        // Modifier.Companion.
        int modifierDefault = defaults & 8;
        Modifier textModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            textModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            textModifier = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            textModifier = modifier;
        }
        // 0x493 selects bit 0 plus the "same" bit of each of the four slots. The result equals
        // 1170 (0x492) only when every parameter reported same and bit 0 is clear. Example: a
        // changed text puts 4 in its slot, so bit 1 is clear, the comparison fails and the body
        // runs. Skipping also needs the composer to allow it.
        if ((dirty & 0x493) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // The default is applied only when the body runs. The restart lambda receives the
            // original argument with defaults, so the swap repeats on every re-entry.
            if (modifierDefault != 0) {
                textModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2052094383, dirty, -1,
                        "com.example.main.ui.betting.components.LeftJustifiedText (LeftFloatMenu.kt:458)");
            }
            // The row takes the whole width so the cell weights divide all the space the item box
            // gives it.
            Modifier rowModifier = SizeKt.fillMaxWidth(textModifier, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerStartRestartGroup, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap rowLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, rowModifier);
            Applier.Companion nodes = Applier.companion;
            Function0 rowFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emits the row node. A new node is created when the composer is inserting; otherwise
            // the existing node is reused. The measure policy, composition locals, key hash and
            // materialised modifier are then written into it, the children are composed, and
            // endNode closes it. Every node in this file follows this sequence.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rowFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowUpdater = composerStartRestartGroup;
            ComposeCalls.set(rowUpdater, rowPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, rowLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(rowUpdater, rowKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(rowUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(rowUpdater, rowMaterialized, nodes.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A replaceable group around the loop holds the character cells together, so their
            // number can change from one pass to the next.
            composerStartRestartGroup.startReplaceGroup(-1252286095);
            // One equally weighted cell per character
            for (int index = 0; index < text.length(); index++) {
                String character = String.valueOf(text.charAt(index));
                // Weight 1 for every cell gives each character the same share of the row width.
                Modifier cellModifier = ColumnWeightKt.weight$default(rowScope, Modifier.Companion, 1.0F, false, 2, null);
                int textAlign = TextAlignment.Companion.getCenter();
                // Each cell renders one character at 12 sp, centred, in the caller's colour and
                // weight. The flag expression shifts this function's color and fontWeight change
                // bits left into new positions for the text call.
                ComposeCalls.text(character, cellModifier, color, null, TextUnits.sp(12), null, fontWeight, null, 0L, null, TextAlignment.of(textAlign), 0L, 0, false, 0, 0, null, null,
                        composerStartRestartGroup, dirty << 3 & 0x380 | 0x6000 | dirty << 12 & 0x380000, 0, 261032);
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a scope is returned, the lambda registered on it re-enters this function with the
        // same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            Modifier finalModifier = textModifier;
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftJustifiedText(text, color, fontWeight, finalModifier, changed, defaults, (Composer) restartedComposer, (Integer) force));
        }
    }

    /**
     * Restart target for LeftJustifiedText. It takes the same arguments, with bit 0 of changed set
     * and passed through IntegerExtensions.mixBits.
     */
    private static final Unit restartLeftJustifiedText(String text, long color, FontWeight fontWeight, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        LeftJustifiedText(text, color, fontWeight, modifier, composer, IntegerExtensions.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * One clickable menu row, ITEM_HEIGHT tall: a centred label box that takes the remaining
     * height, then an optional divider. The background follows a fixed priority. A selected row
     * shows the diagonal gradient whatever the hover state; otherwise a hovered row gets the hover
     * colour; otherwise there is none. Selection also switches the label to the accent colour and
     * bold weight.
     */
    private static final void LeftMenuItem(String text, boolean selected, Function0 onClick, boolean showDivider, Composer composer, int changed) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-709900958);
        // There is no defaults mask, so all four parameters are required. onClick is compared with
        // changedInstance, so a different lambda object counts as a change.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changed(showDivider) ? 2048 : 1024;
        }
        // Same test as in LeftJustifiedText: bit 0 plus the four "same" bits, expected as 0x492.
        if ((dirty & 0x493) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-709900958, dirty, -1,
                        "com.example.main.ui.betting.components.LeftMenuItem (LeftFloatMenu.kt:395)");
            }
            composerStartRestartGroup.startReplaceGroup(1849434622);
            // The interaction source is created once per item and kept across passes. The hover
            // state below and the clickable modifier share it, so hover events from the clickable
            // reach collectIsHoveredAsState.
            Object interactionValue = composerStartRestartGroup.rememberedValue();
            if (interactionValue == Composer.Companion.getEmpty()) {
                interactionValue = InteractionSourceFactory.create();
                composerStartRestartGroup.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composerStartRestartGroup.endReplaceGroup();
            State hovered = HoverInteractionKt.collectIsHoveredAsState(interactionSource, composerStartRestartGroup, 6);
            // Colours are resolved on every pass that runs the body, so a theme value change shows
            // at the next recomposition.
            long textColor = selected ? ThemeProvider.INSTANCE.getAccentColor() : BettingTheme.getTextColor();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight fontWeight = selected ? fontWeights.getBold() : fontWeights.getNormal();
            Modifier modifier = Modifier.Companion;
            // Outer column: full width, fixed ITEM_HEIGHT, content stacked from the top.
            Modifier itemModifier = ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), ITEM_HEIGHT);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignments.getStart(), composerStartRestartGroup, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap columnLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, itemModifier);
            Applier.Companion nodes = Applier.companion;
            Function0 columnFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(columnFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer columnUpdater = composerStartRestartGroup;
            ComposeCalls.set(columnUpdater, columnPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodes.getSetModifier());
            // Weight 1 inside the column makes the label box take whatever height the divider
            // leaves: 45 dp without a divider, 44 dp with one.
            Modifier weightedModifier = ColumnWeightKt.weight(ColumnScopeInstance.INSTANCE, SizeKt.fillMaxWidth(modifier, 1.0F), 1.0F, false, 2, null);
            Modifier backgroundModifier;
            // Selected is tested first, so the hover state is not read at all for a selected row.
            if (selected) {
                Brush.Companion factory = Brush.Companion;
                List colors = CollectionsK.listOf(new Object[]{ThemeProvider.box(BettingTheme.getGradientStart()), ThemeProvider.box(BettingTheme.getGradientEnd())});
                // Gradient from Offset(0, 0) to Offset(Infinity, Infinity)
                long start = Offsets.create((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
                int infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                backgroundModifier = AnimationKt.withAnimationDefaults(modifier,
                        ComposeCalls.linearGradient(factory, colors, start,
                                Offsets.create(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL
                                        | (long) infinityBits << 32), 0, 8, null), null, 0.0F, 6, null);
            } else if (!isItemHovered(hovered)) {
                backgroundModifier = modifier;
            } else {
                backgroundModifier = AnimationKt.withDelayDefaults(modifier, BettingTheme.getHoverBackground(), null, 2, null);
            }
            // Order matters here. Background and clickable come before the horizontal padding, so
            // the whole row width highlights and reacts to taps while only the label is inset by
            // ITEM_HORIZONTAL_PADDING.
            Modifier boxModifier = ComposeCalls.padding(ClickableModifiers.clickable$default(weightedModifier.then(backgroundModifier), interactionSource, null, false, null, null, onClick, 28, null), ITEM_HORIZONTAL_PADDING, 0.0F, 2, null);
            // The label box centres its content. LeftJustifiedText already fills the width, so the
            // centring acts vertically.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap boxLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, boxModifier);
            Function0 boxFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(boxFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer boxUpdater = composerStartRestartGroup;
            ComposeCalls.set(boxUpdater, boxPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, boxLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(boxUpdater, boxKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(boxUpdater, boxMaterialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Only the text bits (dirty & 0xe) are forwarded. textColor and fontWeight are derived
            // here, so LeftJustifiedText compares them itself. Defaults value 8 leaves its
            // modifier to become Modifier.Companion.
            LeftJustifiedText(text, textColor, fontWeight, null, composerStartRestartGroup, dirty & 0xe, 8);
            composerStartRestartGroup.endNode();
            // A separate replaceable group lets the divider appear or disappear between passes
            // without disturbing the slots around it.
            composerStartRestartGroup.startReplaceGroup(-1122606509);
            // The panel passes true for every index below the last, so the final row has no line
            // under it.
            if (showDivider) {
                BoxKt.Box(AnimationKt.withDelayDefaults(ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), DIVIDER_HEIGHT), BettingTheme.getDividerColor(), null, 2, null), composerStartRestartGroup, 6);
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restart registration; onClick and showDivider are replayed as they were.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftMenuItem(text, selected, onClick, showDivider, changed, (Composer) restartedComposer, (Integer) force));
        }
    }

    /**
     * Reads the hover state; only reached for unselected rows.
     */
    private static final boolean isItemHovered(State<Boolean> valueHolder3) {
        return (Boolean) valueHolder3.getValue();
    }

    private static final Unit restartLeftMenuItem(String text, boolean selected, Function0 onClick, boolean showDivider, int changed, Composer composer, int force) {
        LeftMenuItem(text, selected, onClick, showDivider, composer, IntegerExtensions.mixBits(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lists one item per entry of tabGroups in a fixed-width column that is semi-transparent and
     * drawn above siblings; an empty list shows a placeholder text instead. Labels come from
     * labels by position, falling back to "Tab" plus the 1-based position. Taps call onTabSelected
     * with the 0-based position. The panel holds no selection state: selectedIndex decides
     * highlighting, and a value outside 0 to size − 1 highlights nothing.
     */
    private static final void LeftMenuPanel(List tabGroups, List labels, int selectedIndex, Function1 onTabSelected, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(970658324);
        // Defaults bits are 1 for tabGroups, 2 for labels, 4 for selectedIndex and 8 for
        // onTabSelected. Only the labels bit changes a value in the body; the others just mark the
        // slot.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(tabGroups) ? 4 : 2) | changed;
        }
        int labelsDefault = defaults & 2;
        List tabLabels;
        if (labelsDefault != 0) {
            dirty |= 0x30;
            tabLabels = labels;
        } else if ((changed & 0x30) == 0) {
            tabLabels = labels;
            dirty |= composerStartRestartGroup.changedInstance(labels) ? 32 : 16;
        } else {
            tabLabels = labels;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(selectedIndex) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onTabSelected) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // A defaulted labels list becomes empty, so every entry gets its "TabN" name.
            if (labelsDefault != 0) {
                tabLabels = CollectionsK.emptyList();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(970658324, dirty, -1,
                        "com.example.main.ui.betting.components.LeftMenuPanel (LeftFloatMenu.kt:295)");
            }
            float zero = 0;
            float topStart = DpKt.getDp(zero);
            float bottomStart = DpKt.getDp(zero);
            float radius = PANEL_CORNER_RADIUS;
            // The first and last corner sizes are zero and the middle two are PANEL_CORNER_RADIUS.
            // The same shape drives both the clip and the border.
            RoundedCorners shape = ShapeFactory.rounded(topStart, radius, radius, bottomStart);
            // Height grows with the group count (at least one row), capped at PANEL_MAX_HEIGHT
            float panelHeight = ((DimensionUtils) MathUtils.coerceAtMost(DimensionUtils.box(DpKt.getDp(Math.max(tabGroups.size(), 1) * ITEM_HEIGHT)), DimensionUtils.box(PANEL_MAX_HEIGHT))).unbox();
            Modifier.Companion modifier = Modifier.Companion;
            // The chain applies, in order, a fixed width and height, 0.7 alpha, zIndex 5 to draw
            // above overlapping siblings, then the clip. Heights for example: 3 groups give 135
            // dp, an empty list still gets 45 dp for the placeholder, and 10 groups are capped at
            // 360 dp.
            Modifier panelModifier = ClipModifiers.clip(ZIndexModifierKt.zIndex(AlphaKt.alpha(ComposeCalls.height(ComposeCalls.width(modifier, MENU_WIDTH), panelHeight), 0.7F), 5.0F), shape);
            composerStartRestartGroup.startReplaceGroup(1849434622);
            // The shadow lambda captures no parameters, so it is remembered once without keys; it
            // reads the glow colour each time it draws.
            Object shadowValue = composerStartRestartGroup.rememberedValue();
            if (shadowValue == Composer.Companion.getEmpty()) {
                shadowValue = (Function1) drawScope -> drawPanelShadow((DrawingScope) drawScope);
                composerStartRestartGroup.updateRememberedValue(shadowValue);
            }
            Function1 drawShadow = (Function1) shadowValue;
            composerStartRestartGroup.endReplaceGroup();
            // drawBehind comes after the clip and before the background. The shadow therefore
            // paints beneath the panel colour within the clipped bounds, and the border goes on
            // top along the shape.
            Modifier borderedModifier = BorderModifiers.border(AnimationKt.withDelayDefaults(DrawModifiers.drawBehind(panelModifier, drawShadow), BettingTheme.getPanelBackground(), null, 2, null), BORDER_WIDTH, BettingTheme.getBorderColor(), shape);
            Alignment.Companion alignments = Alignment.Companion;
            // The outer box aligns its content top-start.
            MeasurePolicy panelPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
            int panelKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap panelLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier panelMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, borderedModifier);
            Applier.Companion nodes = Applier.companion;
            Function0 panelFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(panelFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer panelUpdater = composerStartRestartGroup;
            ComposeCalls.set(panelUpdater, panelPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(panelUpdater, panelLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(panelUpdater, panelKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(panelUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(panelUpdater, panelMaterialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            tabGroups.size();
            // A full-width inner box that holds the scrolling column.
            Modifier contentModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy contentPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
            int contentKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap contentLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, contentModifier);
            Function0 contentFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(contentFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer contentUpdater = composerStartRestartGroup;
            ComposeCalls.set(contentUpdater, contentPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(contentUpdater, contentLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(contentUpdater, contentKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(contentUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(contentUpdater, contentMaterialized, nodes.getSetModifier());
            // Scrolling on the column lets groups beyond the capped height be reached: with 10
            // groups, 450 dp of rows scroll inside 360 dp. The scroll state is remembered,
            // starting at position 0.
            Modifier scrollModifier = ScrollModifiers.scrollDefaults(SizeKt.fillMaxWidth(modifier, 1.0F), ScrollKt.rememberScrollState(0, composerStartRestartGroup, 0, 1), false, null, false, 14, null);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignments.getStart(), composerStartRestartGroup, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap columnLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, scrollModifier);
            Function0 columnFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(columnFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer columnUpdater = composerStartRestartGroup;
            ComposeCalls.set(columnUpdater, columnPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // With an empty list the panel keeps its one-row height and shows a centred
            // placeholder instead of items. The two branches sit in differently keyed groups, so
            // switching between them replaces the content.
            if (tabGroups.isEmpty()) {
                composerStartRestartGroup.startReplaceGroup(-966327835);
                Modifier loadingModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, DpKt.getDp(20), 1, null);
                MeasurePolicy loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
                int loadingKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
                CompositionLocalMap loadingLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
                Modifier loadingMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, loadingModifier);
                Function0 loadingFactory = nodes.getRootFactory();
                if (composerStartRestartGroup.getRecomposeScope() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(loadingFactory);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer loadingUpdater = composerStartRestartGroup;
                ComposeCalls.set(loadingUpdater, loadingPolicy, nodes.getSetMeasurePolicy());
                ComposeCalls.set(loadingUpdater, loadingLocals, nodes.getSetCompositionLocalMap());
                ComposeCalls.set(loadingUpdater, loadingKeyHash, nodes.getSetCompositeKeyHash());
                ComposeCalls.init(loadingUpdater, nodes.getDeactivationCheck());
                ComposeCalls.set(loadingUpdater, loadingMaterialized, nodes.getSetModifier());
                long fontSize = TextUnits.sp(11);
                // Fixed placeholder string, drawn at 11 sp in the theme text colour.
                ComposeCalls.text("\u52a0\u8f7d\u4e2d...", null, BettingTheme.getTextColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerStartRestartGroup, 24966, 0, 262122);
                composerStartRestartGroup.endNode();
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-965801331);
                // Walks the list with a manual index so each entry knows its position for the
                // label, the highlight and the click.
                Iterator iterator = tabGroups.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object group = iterator.next();
                    int position = index + 1;
                    // index turns negative only by wrapping past Integer.MAX_VALUE;
                    // CollectionsK.throwIndexOverflow reports that case.
                    if (index < 0) {
                        CollectionsK.throwIndexOverflow();
                    }
                    // Each element must be a List, or this cast throws ClassCastException.
                    List tabs = (List) group;
                    // A missing or null label falls back to a 1-based name. With labels ["Live"]
                    // and two groups, the rows read "Live" and "Tab2".
                    String label = (String) CollectionsK.getOrNull(tabLabels, index);
                    if (label == null) {
                        label = "Tab" + position;
                    }
                    // Exactly one row is highlighted when selectedIndex is in range; a negative or
                    // too large value highlights none.
                    boolean selected = index == selectedIndex;
                    composerStartRestartGroup.startReplaceGroup(-1633490746);
                    // 0x1c00 is the onTabSelected slot, and 2048 there means it changed. The
                    // single | makes changed(index) run on every pass whatever the first test
                    // gives, so this group's slots are read in the same order each time.
                    boolean invalid = (dirty & 0x1c00) == 2048 | composerStartRestartGroup.changed(index);
                    Object clickValue = composerStartRestartGroup.rememberedValue();
                    if (invalid || clickValue == Composer.Companion.getEmpty()) {
                        int tabIndex = index;
                        // The index is copied to a local so the lambda captures this iteration's
                        // value.
                        clickValue = (Function0) () -> selectTab(onTabSelected, tabIndex);
                        composerStartRestartGroup.updateRememberedValue(clickValue);
                    }
                    Function0 onClick = (Function0) clickValue;
                    composerStartRestartGroup.endReplaceGroup();
                    // Changed flags of 0 make LeftMenuItem compare every argument itself.
                    LeftMenuItem(label, selected, onClick, index < CollectionsK.getLastIndex(tabGroups), composerStartRestartGroup, 0);
                    index = position;
                }
                composerStartRestartGroup.endReplaceGroup();
            }
            // Closes, innermost first, the scrolling column, the content box and the outer panel
            // box.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restart registration. finalLabels is the list after any default was applied, and
        // defaults is passed again.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            List finalLabels = tabLabels;
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftMenuPanel(tabGroups, finalLabels, selectedIndex, onTabSelected, changed, defaults, (Composer) restartedComposer, (Integer) force));
        }
    }

    /**
     * Draws the panel's glow on the native Android canvas: a blurred rounded rect the panel's
     * height, shifted 4 dp right. At density 2 with a 144 px wide panel, the rect spans x from 8
     * to 152 px with a 40 px blur radius. The size arrives packed in a long: width in the high 32
     * bits, height in the low 32, both as float bits.
     */
    private static final Unit drawPanelShadow(DrawingScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. A new Paint is allocated on each draw.
        Paint paint = new Paint(1);
        paint.setColor(ColorFactory.toArgb(BettingTheme.getGlowColor()));
        // BlurMaskFilter takes pixels, hence the dp conversion through the draw scope. NORMAL
        // blurs both inside and outside the shape edge.
        paint.setMaskFilter(new BlurMaskFilter(drawScope.toPx(DpKt.getDp(20)), BlurMaskFilter.Blur.NORMAL));
        float px = drawScope.toPx(DpKt.getDp(4));
        Canvas androidCanvas = NativeCanvases.nativeCanvas(drawScope.getDrawContext().getCanvas());
        // Blurred rounded rect shifted right to act as a shadow
        float right = px + Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        float radius = PANEL_CORNER_RADIUS;
        androidCanvas.drawRoundRect(px, 0.0F, right, bottom, drawScope.toPx(radius), drawScope.toPx(radius), paint);
        return Unit.INSTANCE;
    }

    /**
     * Click handler for one row; forwards its fixed 0-based index.
     */
    private static final Unit selectTab(Function1 onTabSelected, int index) {
        onTabSelected.invoke(index);
        return Unit.INSTANCE;
    }

    private static final Unit restartLeftMenuPanel(List tabGroups, List labels, int selectedIndex, Function1 onTabSelected, int changed, int defaults, Composer composer, int force) {
        LeftMenuPanel(tabGroups, labels, selectedIndex, onTabSelected, composer, IntegerExtensions.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The arrow tab: a 25 by 56 dp box with a horizontal gradient, clipped to a shape rounded on
     * two corners, with a blurred shadow, centring the triangle icon. Hovering animates its alpha
     * between 0.7 and 0.75 over 80 ms. The rotation goes straight to the triangle, and onClick is
     * wired to a clickable that shares the hover interaction source.
     */
    private static final void LeftArrowButton(float rotation, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1974398094);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(rotation) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        // With two parameters the mask is 0x13: bit 0 plus the "same" bits 0x2 and 0x10, expected
        // as 18.
        if ((dirty & 0x13) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1974398094, dirty, -1,
                        "com.example.main.ui.betting.components.LeftArrowButton (LeftFloatMenu.kt:202)");
            }
            float zero = 0;
            float topStart = DpKt.getDp(zero);
            float bottomStart = DpKt.getDp(zero);
            float radius = ARROW_CORNER_RADIUS;
            // Same corner layout as the panel shape, sized by ARROW_CORNER_RADIUS.
            RoundedCorners shape = ShapeFactory.rounded(topStart, radius, radius, bottomStart);
            composerStartRestartGroup.startReplaceGroup(1849434622);
            Object interactionValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (interactionValue == companion.getEmpty()) {
                interactionValue = InteractionSourceFactory.create();
                composerStartRestartGroup.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composerStartRestartGroup.endReplaceGroup();
            // The animated alpha is used twice: as the alpha of the button's graphics layer and as
            // the triangle's own layer alpha. Nested layers multiply, so the triangle shows at 0.7
            // × 0.7 = 0.49 at rest and about 0.56 when hovered.
            State floatState = FloatAnimations.animateFloat(isArrowHovered(HoverInteractionKt.collectIsHoveredAsState(interactionSource, composerStartRestartGroup, 6)) ? 0.75F : 0.7F, TweenSpecs.tween$default(80, 0, null, 6, null), 0.0F, "leftArrowBtnAlpha",
                    null, composerStartRestartGroup, 3120, 20);
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT);
            composerStartRestartGroup.startReplaceGroup(1849434622);
            // The shadow lambda captures nothing, so it is remembered once.
            Object shadowValue = composerStartRestartGroup.rememberedValue();
            if (shadowValue == companion.getEmpty()) {
                shadowValue = (Function1) drawScope -> drawArrowShadow((DrawingScope) drawScope);
                composerStartRestartGroup.updateRememberedValue(shadowValue);
            }
            Function1 drawShadow = (Function1) shadowValue;
            composerStartRestartGroup.endReplaceGroup();
            // Order here is size, then the shadow drawBehind, then the clip, then the gradient
            // background. Unlike the panel's, this shadow comes before the clip in the chain, so
            // it can spread outside the rounded box.
            Modifier backgroundModifier = AnimationKt.withAnimationDefaults(ClipModifiers.clip(DrawModifiers.drawBehind(sizeModifier, drawShadow), shape),
                    ComposeCalls.horizontalGradient(Brush.Companion, CollectionsK.listOf(new Object[]{ThemeProvider.box(BettingTheme.getArrowGradientStart()), ThemeProvider.box(BettingTheme.getArrowGradientEnd())}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6,
                    null);
            composerStartRestartGroup.startReplaceGroup(5004770);
            // The State object stays the same across passes, so the layer lambda is normally kept.
            // It reads the current alpha each time the layer block runs, not at composition.
            boolean alphaChanged = composerStartRestartGroup.changed(floatState);
            Object layerValue = composerStartRestartGroup.rememberedValue();
            if (alphaChanged || layerValue == companion.getEmpty()) {
                layerValue = (Function1) layerScope -> applyArrowAlpha(floatState, (GraphicsLayerScope) layerScope);
                composerStartRestartGroup.updateRememberedValue(layerValue);
            }
            Function1 applyAlpha = (Function1) layerValue;
            composerStartRestartGroup.endReplaceGroup();
            // The clickable comes last and uses the shared interaction source, so hovering over
            // the tab drives the alpha animation.
            Modifier clickableModifier = ClickableModifiers.clickable$default(GraphicsLayerModifierKt.graphicsLayer(backgroundModifier, applyAlpha), interactionSource, null, false, null, null, onClick, 28, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap boxLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, clickableModifier);
            Applier.Companion nodes = Applier.companion;
            Function0 boxFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(boxFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer boxUpdater = composerStartRestartGroup;
            ComposeCalls.set(boxUpdater, boxPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, boxLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(boxUpdater, boxKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(boxUpdater, boxMaterialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Only the rotation bits (dirty & 0xe) go through, so the triangle compares alpha
            // itself; defaults 0 means alpha is used as passed.
            LeftArrowTriangleIcon(rotation, arrowAlpha(floatState), composerStartRestartGroup, dirty & 0xe, 0);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftArrowButton(rotation, onClick, changed, (Composer) restartedComposer, (Integer) force));
        }
    }

    private static final boolean isArrowHovered(State<Boolean> valueHolder3) {
        return (Boolean) valueHolder3.getValue();
    }

    private static final float arrowAlpha(State<Float> valueHolder3) {
        return ((Number) valueHolder3.getValue()).floatValue();
    }

    /**
     * Same glow as the panel at a smaller scale: 10 dp blur, 2 dp right shift, ARROW_CORNER_RADIUS
     * corners, in the arrow glow colour.
     */
    private static final Unit drawArrowShadow(DrawingScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        Paint paint = new Paint(1);
        paint.setColor(ColorFactory.toArgb(BettingTheme.getArrowGlow()));
        paint.setMaskFilter(new BlurMaskFilter(drawScope.toPx(DpKt.getDp(10)), BlurMaskFilter.Blur.NORMAL));
        float px = drawScope.toPx(DpKt.getDp(2));
        Canvas androidCanvas = NativeCanvases.nativeCanvas(drawScope.getDrawContext().getCanvas());
        float right = px + Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        float radius = ARROW_CORNER_RADIUS;
        androidCanvas.drawRoundRect(px, 0.0F, right, bottom, drawScope.toPx(radius), drawScope.toPx(radius), paint);
        return Unit.INSTANCE;
    }

    /**
     * Sets the layer alpha from the animation state each time the layer block runs.
     */
    private static final Unit applyArrowAlpha(State<Float> valueHolder3, GraphicsLayerScope layerScope) {
        Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
        layerScope.setAlpha(arrowAlpha(valueHolder3));
        return Unit.INSTANCE;
    }

    private static final Unit restartLeftArrowButton(float rotation, Function0 onClick, int changed, Composer composer, int force) {
        LeftArrowButton(rotation, onClick, composer, IntegerExtensions.mixBits(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the accent-coloured triangle in an 8 dp square canvas and turns it with a graphics
     * layer that also carries the alpha. With defaults bit 2 set, alpha falls back to 1.
     */
    private static final void LeftArrowTriangleIcon(float rotation, float alpha, Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1542959327);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(rotation) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int alphaDefault = defaults & 2;
        if (alphaDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changed(alpha) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // The alpha default is applied only when the body runs; the restart lambda then
            // captures 1.0.
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1542959327, dirty, -1,
                        "com.example.main.ui.betting.components.LeftArrowTriangleIcon (LeftFloatMenu.kt:264)");
            }
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, TRIANGLE_SIZE);
            composerStartRestartGroup.startReplaceGroup(-1633490746);
            // The layer lambda captures rotation and alpha by value, so it is rebuilt when either
            // reported a change: 4 in the rotation slot or 32 in the alpha slot.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object layerValue = composerStartRestartGroup.rememberedValue();
            if (invalid != 0 || layerValue == Composer.Companion.getEmpty()) {
                float currentAlpha = alpha;
                layerValue = (Function1) layerScope -> applyTriangleLayer(rotation, currentAlpha, (GraphicsLayerScope) layerScope);
                composerStartRestartGroup.updateRememberedValue(layerValue);
            }
            Function1 applyLayer = (Function1) layerValue;
            composerStartRestartGroup.endReplaceGroup();
            Modifier layerModifier = GraphicsLayerModifierKt.graphicsLayer(sizeModifier, applyLayer);
            composerStartRestartGroup.startReplaceGroup(1849434622);
            // The draw lambda captures nothing and reads the size at draw time, so it is
            // remembered once.
            Object drawValue = composerStartRestartGroup.rememberedValue();
            if (drawValue == Composer.Companion.getEmpty()) {
                drawValue = (Function1) drawScope -> drawTriangle((DrawScope) drawScope);
                composerStartRestartGroup.updateRememberedValue(drawValue);
            }
            Function1 draw = (Function1) drawValue;
            composerStartRestartGroup.endReplaceGroup();
            CanvasKt.Canvas(layerModifier, draw, composerStartRestartGroup, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            float finalAlpha = alpha;
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftArrowTriangleIcon(rotation, finalAlpha, changed, defaults, (Composer) restartedComposer, (Integer) force));
        }
    }

    /**
     * Rotation turns about the layer's default pivot, the centre, so 180 degrees makes the
     * right-pointing triangle point left in place.
     */
    private static final Unit applyTriangleLayer(float rotation, float alpha, GraphicsLayerScope layerScope) {
        Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
        layerScope.setRotationZ(rotation);
        layerScope.setAlpha(alpha);
        return Unit.INSTANCE;
    }

    private static final Unit drawTriangle(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // Unpacks the canvas size: width from the high 32 bits, height from the low 32, each
        // stored as float bits. At density 2 both are 16 px, so the tip lands at (16, 8).
        float width = Float.intBitsToFloat((int) (ComposeCalls.drawSize(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (ComposeCalls.drawSize(drawScope) & 0xffffffffL));
        // Right-pointing triangle filling the canvas
        Path composePath = AndroidPath_androidKt.Path();
        composePath.moveTo(0.0F, 0.0F);
        composePath.lineTo(width, height / 2.0F);
        composePath.lineTo(0.0F, height);
        composePath.close();
        // Filled with the accent colour, read at draw time.
        ComposeCalls.drawPath(drawScope, composePath, ThemeProvider.INSTANCE.getAccentColor(), 0.0F, null, null, 0, 60, null);
        return Unit.INSTANCE;
    }

    private static final Unit restartLeftArrowTriangleIcon(float rotation, float alpha, int changed, int defaults, Composer composer, int force) {
        LeftArrowTriangleIcon(rotation, alpha, composer, IntegerExtensions.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry point. Callers own expanded and selectedIndex and update them from the
     * callbacks; onExpandedChange, tabGroups and onTabSelected must be non-null. Defaults bit 0x8
     * replaces tabLabels with an empty list and 0x40 replaces modifier with Modifier.Companion;
     * the other bits only mark their slot. When collapsed, the 97 dp row shifts left by
     * MENU_WIDTH, so only the arrow tab stays on screen.
     */
    public static final void LeftFloatMenuContent(boolean expanded, Function1 onExpandedChange, List tabGroups, List tabLabels, int selectedIndex, Function1 onTabSelected, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // These checks run before the restart group starts, so a null argument fails before
        // anything is composed.
        Intrinsics.checkNotNullParameter(onExpandedChange, "onExpandedChange");
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        Intrinsics.checkNotNullParameter(onTabSelected, "onTabSelected");
        Composer composerStartRestartGroup = composer.startRestartGroup(-816407496);
        // Seven parameters, seven slots: expanded 0x6, onExpandedChange 0x30, tabGroups 0x180,
        // tabLabels 0xc00, selectedIndex 0x6000, onTabSelected 0x30000, modifier 0x180000. Lists
        // and lambdas are compared by instance.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(expanded) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onExpandedChange) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(tabGroups) ? 256 : 128;
        }
        int labelsDefault = defaults & 8;
        List labels;
        if (labelsDefault != 0) {
            dirty |= 0xc00;
            labels = tabLabels;
        } else if ((changed & 0xc00) == 0) {
            labels = tabLabels;
            dirty |= composerStartRestartGroup.changedInstance(tabLabels) ? 2048 : 1024;
        } else {
            labels = tabLabels;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changed(selectedIndex) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onTabSelected) ? 131072 : 65536;
        }
        int modifierDefault = defaults & 0x40;
        Modifier menuModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            menuModifier = modifier;
        } else {
            menuModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= composerStartRestartGroup.changed(modifier) ? 1048576 : 524288;
            }
        }
        // 0x92493 is bit 0 plus the seven "same" bits. 599186 (0x92492) means all seven reported
        // same with no bit 0.
        if ((dirty & 0x92493) == 599186 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Same rule as the other defaulted parameters: a defaulted tabLabels becomes an empty
            // list, giving "Tab1", "Tab2"… labels, and a defaulted modifier becomes
            // Modifier.Companion.
            labels = labelsDefault != 0 ? CollectionsK.emptyList() : labels;
            menuModifier = modifierDefault != 0 ? Modifier.Companion : menuModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-816407496, dirty, -1,
                        "com.example.main.ui.betting.components.LeftFloatMenu (LeftFloatMenu.kt:153)");
            }
            // Reads the local density so the pixel width follows the current display.
            Density density = (Density) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            composerStartRestartGroup.startReplaceGroup(5004770);
            boolean densityChanged = composerStartRestartGroup.changed(density);
            Object widthValue = composerStartRestartGroup.rememberedValue();
            // The conversion is remembered and redone only when the density object changes:
            // density 2.0 gives 144 px, 3.0 gives 216 px.
            if (densityChanged || widthValue == Composer.Companion.getEmpty()) {
                widthValue = ComposeCalls.toPx(density, MENU_WIDTH);
                composerStartRestartGroup.updateRememberedValue(widthValue);
            }
            float menuWidthPx = ((Number) widthValue).floatValue();
            composerStartRestartGroup.endReplaceGroup();
            // Slides the whole menu off-screen to the left when collapsed
            float targetOffset = expanded ? 0.0F : -menuWidthPx;
            // Both animations use a 300 ms fast-out-slow-in tween, so the slide and the arrow turn
            // stay in step. The string labels name them for tooling.
            State offsetX = FloatAnimations.animateFloat(targetOffset, TweenSpecs.tween$default(300, 0, Easings.getFastOutSlowIn(), 2, null), 0.0F, "leftMenuOffsetX", null, composerStartRestartGroup, 3072, 20);
            // The triangle points right when collapsed and, turned 180 degrees, left when
            // expanded, matching the direction the panel will move.
            float targetRotation = expanded ? 180.0F : 0.0F;
            AnimationSpec rotationSpec = TweenSpecs.tween$default(300, 0, Easings.getFastOutSlowIn(), 2, null);
            State rotation = FloatAnimations.animateFloat(targetRotation, rotationSpec, 0.0F, "leftArrowRotation", null, composerStartRestartGroup, 3072, 20);
            // Row width covers the panel and the tab: 72 + 25 = 97 dp.
            Modifier widthModifier = ComposeCalls.width(menuModifier, DpKt.getDp(MENU_WIDTH + ARROW_BUTTON_WIDTH));
            composerStartRestartGroup.startReplaceGroup(5004770);
            // The offset lambda captures the State object, not its value, so it is rebuilt only if
            // that object changes.
            boolean offsetChanged = composerStartRestartGroup.changed(offsetX);
            Object offsetValue = composerStartRestartGroup.rememberedValue();
            if (offsetChanged || offsetValue == Composer.Companion.getEmpty()) {
                offsetValue = (Function1) layoutConfig -> animatedOffset(offsetX, (Density) layoutConfig);
                composerStartRestartGroup.updateRememberedValue(offsetValue);
            }
            Function1 offset = (Function1) offsetValue;
            composerStartRestartGroup.endReplaceGroup();
            // Lambda-based offset: the animated value is read while placing the row, not while
            // composing this function.
            Modifier offsetModifier = OffsetKt.offset(widthModifier, offset);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
            // Panel first, then arrow, top-aligned and packed from the start.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerStartRestartGroup, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap rowLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, offsetModifier);
            Applier.Companion nodes = Applier.companion;
            Function0 rowFactory = nodes.getRootFactory();
            if (composerStartRestartGroup.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rowFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowUpdater = composerStartRestartGroup;
            ComposeCalls.set(rowUpdater, rowPolicy, nodes.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, rowLocals, nodes.getSetCompositionLocalMap());
            ComposeCalls.set(rowUpdater, rowKeyHash, nodes.getSetCompositeKeyHash());
            ComposeCalls.init(rowUpdater, nodes.getDeactivationCheck());
            ComposeCalls.set(rowUpdater, rowMaterialized, nodes.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composerStartRestartGroup.startReplaceGroup(-1633490746);
            // 0x70 isolates the onExpandedChange slot, where 32 means it changed. Both remembered
            // lambdas below capture it.
            int onExpandedChangeBits = dirty & 0x70;
            // Rebuilt when onTabSelected (slot 0x70000, 131072 for changed) or onExpandedChange
            // changed. Otherwise the same Function1 instance reaches the panel, which then keeps
            // its per-row click lambdas.
            int selectInvalid = ((0x70000 & dirty) == 131072 ? 1 : 0) | (onExpandedChangeBits == 32 ? 1 : 0);
            Object selectValue = composerStartRestartGroup.rememberedValue();
            if (selectInvalid != 0 || selectValue == Composer.Companion.getEmpty()) {
                selectValue = (Function1) index -> collapseAndSelect(onExpandedChange, onTabSelected, (Integer) index);
                composerStartRestartGroup.updateRememberedValue(selectValue);
            }
            Function1 onSelect = (Function1) selectValue;
            composerStartRestartGroup.endReplaceGroup();
            // Shifting dirty right by 6 moves the tabGroups, tabLabels and selectedIndex slots
            // onto the panel's first three slots, and mask 0x3fe keeps only bits 1 to 9. Example:
            // an unchanged tabGroups has 0x80 here, which becomes 0x2, "same", in the panel's
            // tabGroups slot. The onTabSelected slot stays 0, so the panel compares onSelect
            // itself.
            LeftMenuPanel(tabGroups, labels, selectedIndex, onSelect, composerStartRestartGroup, dirty >> 6 & 0x3fe, 0);
            // Read during composition, so each frame of the turn recomposes this function and
            // hands LeftArrowButton a new angle.
            float arrowRotation = animatedRotation$lambda$levitate(rotation);
            composerStartRestartGroup.startReplaceGroup(-1633490746);
            // Rebuilt when onExpandedChange changed or expanded changed (4 in slot 0x6), because
            // the lambda captures expanded as a value.
            int toggleInvalid = (onExpandedChangeBits == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object toggleValue = composerStartRestartGroup.rememberedValue();
            if (toggleInvalid != 0 || toggleValue == Composer.Companion.getEmpty()) {
                toggleValue = (Function0) () -> toggleExpanded(onExpandedChange, expanded);
                composerStartRestartGroup.updateRememberedValue(toggleValue);
            }
            Function0 onToggle = (Function0) toggleValue;
            composerStartRestartGroup.endReplaceGroup();
            // Changed flags of 0 make LeftArrowButton compare the rotation and the toggle lambda
            // itself.
            LeftArrowButton(arrowRotation, onToggle, composerStartRestartGroup, 0);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restart registration. Labels and modifier are captured after defaulting, together with
        // the original changed and defaults.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroupScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroupScope != null) {
            List finalLabels = labels;
            Modifier finalModifier = menuModifier;
            scopeUpdateScopeEndRestartGroupScope.updateScope((restartedComposer, force) -> restartLeftFloatMenuContent(expanded, onExpandedChange, tabGroups, finalLabels, selectedIndex, onTabSelected, finalModifier, changed, defaults, (Composer) restartedComposer,
                    (Integer) force));
        }
    }
}
