/*
 * Compose UI for betting option tiles. Five public button renderers (baccarat, niu, generic, zjh
 * and yxx styles) draw one play's name and odds, some with an icon, and the grid renderers arrange
 * configs into rows of those buttons. Each grid builds a selection key "play_<groupIndex>_<index>"
 * and marks a tile selected when selectedPlays contains that key. It also gives the tile a
 * remembered click callback that passes onToggle the key and a SelectedPlay. optionGrid first
 * expands configs with toOptionItems and shapes its rows with buildRowLayout. yxxOptionGrid places
 * fourteen ordered plays on a square board drawn by drawYxxGridLines, and uses legacyYxxGrid when
 * any of them is missing. Every composable works the same way: build dirty change flags, skip when
 * nothing changed, open and close any layout nodes in matched pairs, then register a restart
 * lambda that calls the method again with the force bit set.
 */
package com.alraro.support;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import com.alraro.main.bean.PlayConfig;
import com.alraro.main.bean.SelectedPlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holder for static composables and helpers only. All state lives in the Compose slot table
 * through the Composer passed to each call, and none of it lives in instances of this class.
 */
public abstract class OptionButtonKt {
    private static final long accentColor = ColorKt.Color(4290402272L);
    private static final long mutedColor = ColorKt.Color(4286620638L);

    /**
     * Renders one baccarat-style tile: a rounded box with a gradient fill that shrinks while
     * pressed and fades to 0.45 alpha when locked. It shows the baccaratIconRes icon for the play
     * type behind a bottom-centred column with the play name and odds at 12sp. changedFlags holds
     * the caller's change bits in 3-bit slots: config at bits 1-3, selected 4-6, locked 7-9,
     * onToggle 10-12 and modifier 13-15. defaultMask bit 0x10 says the modifier was omitted.
     */
    public static final void bjlOptionButton(PlayConfig config, boolean selected, boolean locked, Function0 onToggle,
            Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        // dirty starts as the caller's flags. For each slot the caller left at 0, it gains either
        // the low "same" bit or the middle "different" bit from the composer's own comparison.
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        // Opens the restart group that endRestartGroup closes near the end. Both the skip branch
        // and the full body reach that call, which keeps the slot table balanced.
        Composer group = composer.startRestartGroup(-627279623);
        // A defaulted argument gets 6, both low bits of its slot, and the skip test below reads
        // that as unchanged. Otherwise the composer is asked only when the caller sent 0 for this
        // slot. changedInstance compares by identity, so a config changed in place reads as the
        // same.
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(locked) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            // onToggle is compared by identity too. A caller that creates a new lambda on every
            // recomposition marks this slot different each time, and the tile then never skips.
            dirty |= group.changedInstance(onToggle) ? 2048 : 1024;
        }
        // The omitted modifier is only recorded here and resolved after the skip test. The skipped
        // path keeps what the caller passed, and the restart lambda resolves it again from
        // defaultMask.
        int modifierDefault = defaultMask & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changedFlags & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // The mask 0x2493 keeps bit 0 plus the low bit of each of the five slots (2, 16, 128,
        // 1024, 8192). The target 9362 needs bit 0 clear and every low bit set, so the body is
        // skipped only when each argument is same or defaulted and the call is not forced.
        // Example: a changed selected writes 32 instead of 16, the masked value drops to 9346, and
        // the tile is redrawn.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            // An omitted modifier becomes the empty Modifier, so the chain built below always has
            // a base to extend.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // Tracing runs only while a trace is being recorded. Each traceEventStart is matched
            // by the traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-627279623, dirty, -1,
                        "com.alraro.main.ui.betting.components.BjlOptionButton (OptionButton.kt:1500)");
            }
            int clickEnabled;
            // Clicks need both a config with betting enabled and an unlocked tile. A disabled but
            // unlocked config still draws at full alpha, because the alpha below depends on locked
            // alone.
            if (config.isBettingEnabled() && !locked) {
                clickEnabled = 1;
            } else {
                clickEnabled = 0;
            }
            // The interaction source is created once for this call site and reused on every
            // recomposition. A new one each time would reset press tracking and break the link
            // between the clickable and the press state read next.
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            // Reading the pressed state during composition subscribes this restart scope, so each
            // press and release recomposes the tile. The same source feeds the clickable below.
            // When clicks are disabled nothing reports presses, so the scale stays at 1.
            boolean pressed = bjlOptionButton$lambda$17(
                    InteractionStateKt.collectIsPressedAsState(interactionSource, group, 6));
            float fullAlpha = 1.0F;
            float targetScale = pressed ? 0.95F : 1.0F;
            // The scale target is 0.95 while pressed and 1 otherwise, reached over a 100 ms tween.
            // Reading its value in composition below means each animation frame recomposes the
            // tile.
            ValueHolder3 scaleState = FloatAnimations.animateFloatAsState(targetScale,
                    TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "bjlOptionButtonScale", null, group, 3120, 20);
            PaintBrush backgroundBrush;
            // Both branches build a two-stop linear gradient from theme colours. Only the colour
            // pair changes between the selected and normal looks.
            if (selected) {
                PaintBrush.Factory brushFactory = PaintBrush.FACTORY;
                List gradientColors = ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.selectedGradientStart()),
                        ColorConverter.toColor(BettingTheme.selectedGradientEnd())});
                long zeroOffset = VectorMath.companion.getZero();
                long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                // The end offset packs the raw bits of positive infinity (0x7f800000) into both
                // 32-bit halves. The gradient resolves that to the far corner of the drawn area,
                // so the colours run diagonally from the top-left. The two branches write the
                // halves in a different operand order but produce the same packed value.
                backgroundBrush = PaintBrush.Factory.linearGradient(brushFactory, gradientColors, zeroOffset,
                        VectorMath.packFloats(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL
                        | infinityBits << 32), 0, 8, null);
            } else {
                backgroundBrush = PaintBrush.Factory.linearGradient(PaintBrush.FACTORY,
                        ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.normalGradientStart()),
                        ColorConverter.toColor(BettingTheme.normalGradientEnd())}), VectorMath.companion.getZero(),
                        VectorMath.packFloats((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            }
            // Border, name and odds colours all switch on selected together, so a selection
            // restyles the whole tile at once.
            long borderColor = selected ? BettingTheme.selectedBorderColor() : BettingTheme.normalBorderColor();
            long textColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.normalTextColor();
            long oddsColor = selected ? BettingTheme.selectedOddsColor() : BettingTheme.normalOddsColor();
            float alpha = locked ? 0.45F : fullAlpha;
            // An unknown play type gives null here, and the tile then shows text only.
            Number iconRes = baccaratIconRes(config.getPlayType());
            // Order matters in this chain. Size is filled first, then scale and alpha wrap
            // everything added after them, so the border, clip, background and click area all
            // shrink and fade together while pressed or locked.
            Modifier styledModifier = AlphaModifiers.alpha(ScaleModifiers.scale(
                    SizeModifiers.fillMaxSize(actualModifier, 0.0F, 1, null), bjlOptionButton$lambda$18(scaleState)),
                    alpha);
            float borderWidth = DpKt.getDp((float) 0.75);
            float cornerRadius = 8;
            // The 0.75dp border follows an 8dp rounded shape. The clip uses the same radius, so
            // the gradient painted after it stays inside the rounded outline.
            Modifier decoratedModifier = BackgroundModifiers.background(ClipModifiers.clip(
                    BorderModifiers.border(styledModifier, borderWidth, borderColor,
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))),
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))), backgroundBrush, null, 0.0F, 6,
                    null);
            Modifier clickModifier;
            // Indication is passed as null, so the only press feedback is the scale animation.
            // With clicks disabled the empty Modifier is appended instead, and taps do nothing.
            if (clickEnabled != 0) {
                clickModifier = ClickableModifiers.clickable(Modifier.Companion, interactionSource, null, false, null,
                        null, onToggle, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            // The click modifier goes last, so the tappable area is the box that is already scaled
            // and clipped.
            Modifier boxModifier = decoratedModifier.then(clickModifier);
            Alignments.Presets alignments = Alignments.PRESETS;
            // The box centres its children by default. The icon fills it, and the text column sets
            // its own bottom-centre alignment.
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            // Emitting a node needs an applier, and invalidApplier reports the misuse when there
            // is none.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode is paired with the second endNode at the end of the body. A new
            // node is created only while inserting; otherwise the existing node is reused and its
            // properties refreshed below.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            // Configures the new or reused box node with its measure policy, resolved locals and
            // composite key hash. The init action runs before the materialized modifier is
            // applied.
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxArea boxArea = BoxAreaInstance.INSTANCE;
            // A replace group wraps the optional icon. Switching between icon and no icon then
            // leaves the groups that follow in the same slot positions.
            group.startReplaceGroup(1728713135);
            if (iconRes != null) {
                // The icon fills the box inside a 4dp inset and uses the play name as its content
                // description.
                ImageViews.image(PainterResources.painterResource(iconRes.intValue(), group, 0), config.getPlayName(),
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                        DpKt.getDp(4)), null, null, 0.0F, null, group, PainterFlags.STABLE | 0x180, 120);
                Unit done = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            // Mask 7 marks start, top and end as defaulted, so only the 4dp bottom padding
            // applies. align places the column at the bottom centre of the box, over the icon.
            Modifier columnModifier = PaddingModifiers.paddingSides(
                    boxArea.align(Modifier.Companion, alignments.getBottomCenter()), 0.0F, 0.0F, 0.0F,
                    DpKt.getDp(4), 7, null);
            Alignments.Horizontal horizontal = alignments.getCenterHorizontally();
            // The column centres name and odds horizontally and stacks them from the top with no
            // spacing.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(), horizontal, group,
                    48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The second node opens here, nested inside the box, and is closed by the first of the
            // two endNode calls below.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            String playName = config.getPlayName();
            TextStyleSource textStyles = TextStyleSource.INSTANCE;
            // The copy mask 16777213 has every bit set except bit 1, which leaves only the font
            // size explicit. The name therefore keeps every other property of the theme's name
            // style and is set at 12sp.
            TextViews.text(playName, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyleCopies.copy$default(textStyles.getNameStyle(), 0L, TextUnitKt.getSp(12), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                    null, 16777213, null), group, 0, 0, 131066);
            // The odds string from the config is shown unchanged, in the theme's odds style at
            // 12sp.
            TextViews.text(config.getOdds(), null, oddsColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyleCopies.copy$default(textStyles.getOddsStyle(), 0L,
                    TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                    0, 0L, null, null, null, 0, 0, null, 16777213, null), group, 0, 0, 131066);
            // The two endNode calls close the column and then the box, in reverse order of
            // opening.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the body read nothing that could invalidate this
        // scope. Otherwise the lambda lets the runtime re-run just this tile with its original
        // arguments.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            // The captured modifier is the resolved one. defaultMask is passed through as well, so
            // an omitted modifier is resolved to the empty Modifier again on restart.
            restartScope.updateScope((nextComposer, nextFlags) -> bjlOptionButton$lambda$3637(config, selected,
                    locked, onToggle, finalModifier, changedFlags, defaultMask, (Composer) nextComposer,
                    (Integer) nextFlags));
        }
    }

    /**
     * Unboxes the pressed State. Calling it during composition is what ties recomposition to press
     * changes.
     */
    private static final boolean bjlOptionButton$lambda$17(ValueHolder3 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Reads the current animated scale as a float for the scale modifier.
     */
    private static final float bjlOptionButton$lambda$18(ValueHolder3 state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart entry. updateChangedFlags(changedFlags | 1) keeps the caller's slots and sets bit 0,
     * the force bit. The skip test needs that bit clear, so a restarted tile always runs its body.
     * scopeFlags is not read.
     */
    private static final Unit bjlOptionButton$lambda$3637(PlayConfig config, boolean selected, boolean locked,
            Function0 onToggle, Modifier modifier, int changedFlags, int defaultMask, Composer composer,
            int scopeFlags) {
        bjlOptionButton(config, selected, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Lays out baccarat tiles in at most two rows of four: indices 0-3 and 4-7. Each row is kept
     * only if one of its indices is below configs.size. Each present config gets its key, its
     * selected state from selectedPlays and a remembered click. Configs past index 7 are never
     * shown. Slots in changedFlags are configs 1, groupIndex 2, selectedPlays 3, locked 4,
     * onToggle 5 and modifier 6.
     */
    public static final void bjlOptionGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(692121740);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            // selectedPlays is compared by identity. A caller that changes the same map in place
            // is seen as unchanged here, so a new map must be passed to redraw the selection.
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changedFlags & 0x30000) == 0) {
                dirty |= group.changed(modifier) ? 131072 : 65536;
            }
        }
        // With six slots, mask 0x12493 adds 65536 for the modifier slot, and 74898 is that mask
        // without bit 0. Any slot reading different, or the force bit, makes the body run.
        if ((dirty & 0x12493) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(692121740, dirty, -1,
                        "com.alraro.main.ui.betting.components.BjlOptionGrid (OptionButton.kt:1606)");
            }
            // An empty list emits nothing. Because return skips the method's shared ending, this
            // exit has to end the trace, close the restart group and register its own restart
            // lambda.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    Modifier finalModifier = actualModifier;
                    restartScope.updateScope((nextComposer, nextFlags) -> restartEmptyBjlOptionGrid(configs,
                            groupIndex, selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                            (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            // Fixed candidate rows. Example: with 6 configs both rows are kept, and row two shows
            // only indices 4 and 5, because getOrNull returns null for 6 and 7.
            Iterable rowCandidates = ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{0, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{4, 5, 6, 7})});
            ArrayList visibleRows = new ArrayList<>();
            // A row is kept once any of its indices is below configs.size, and empty rows are
            // skipped outright. With 3 configs only the first row remains, so no empty second row
            // is emitted.
            for (Object candidate : rowCandidates) {
                List row = (List) candidate;
                if (row != null && row.isEmpty()) {
                    continue;
                }
                Iterator indexIterator = row.iterator();
                while (indexIterator.hasNext()) {
                    if (((Number) indexIterator.next()).intValue() < configs.size()) {
                        visibleRows.add(candidate);
                        break;
                    }
                }
            }
            Arrangements arrangements = Arrangements.INSTANCE;
            float spacing = 8;
            // Rows are stacked 8dp apart and start-aligned inside the caller's modifier.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(arrangements.spacedBy(DpKt.getDp(spacing)),
                    Alignments.PRESETS.getStart(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            // The replace group around the row loop lets the number of rows change between
            // compositions without shifting later slots.
            group.startReplaceGroup(-605922623);
            Iterator rowIterator = visibleRows.iterator();
            while (rowIterator.hasNext()) {
                // Each visible row fills the width and spaces its tiles 8dp apart. Every tile has
                // weight 1, so a partly filled row splits its width among fewer tiles. Those tiles
                // come out wider and, with the 0.7 aspect ratio, taller.
                Iterable rowIndices = (List) rowIterator.next();
                Modifier rowModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(spacing)),
                        Alignments.PRESETS.getTop(), group, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(-1292074582);
                for (Number number : (Iterable<Number>) rowIndices) {
                    int index = number.intValue();
                    // getOrNull returns null past the end of configs. Those indices are skipped
                    // and get no placeholder.
                    PlayConfig config = (PlayConfig) ListAccessors.getOrNull(configs, index);
                    if (config != null) {
                        // The key encodes both the grid and the position, so grids with different
                        // groupIndex values keep separate selections in one shared map. Example:
                        // groupIndex 2 and index 5 give play_2_5.
                        String key = "play_" + groupIndex + "_" + index;
                        // Only the presence of the key matters here; the stored value is never
                        // read.
                        boolean containsKey = selectedPlays.containsKey(key);
                        group.startReplaceGroup(-1746271574);
                        // The click lambda is rebuilt when the config's identity changes, when
                        // onToggle's slot reads exactly 16384 (different), or when the key string
                        // changes. Otherwise the remembered lambda is reused, so the tile's
                        // onToggle stays identical and does not block its skip test.
                        boolean invalid = group.changedInstance(config) | (0xe000 & dirty) == 16384
                                | group.changed(key);
                        Object remembered = group.rememberedValue();
                        // Empty is the marker for a first composition, when no value is stored
                        // yet.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> bjlOptionGrid$lambda$50$lambda$43$lambda$38$lambda$37(
                                    config, onToggle, key);
                            group.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        group.endReplaceGroup();
                        // dirty >> 3 & 0x380 moves the grid's locked slot (bits 10-12) onto the
                        // button's locked slot (bits 7-9). The button therefore trusts the grid's
                        // comparison for locked and compares its other arguments itself.
                        // aspectRatio 0.7 makes height equal width / 0.7, so a tile 70dp wide is
                        // 100dp tall.
                        bjlOptionButton(config, containsKey, locked, onClick,
                                AspectRatioModifiers.aspectRatio$default(RowAreaWeights.weight(rowArea,
                                Modifier.Companion, 1.0F, false, 2, null), 0.7F, false, 2, null), group,
                                dirty >> 3 & 0x380, 0);
                    }
                }
                // The per-row replace group and the row node close here in that order, before the
                // next row opens.
                group.endReplaceGroup();
                group.endNode();
            }
            // After all rows, the loop's replace group closes, and then the outer column node.
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The modifier captured here is the resolved one. On restart, defaultMask resolves an
        // omitted modifier the same way again.
        Modifier finalModifier = actualModifier;
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, nextFlags) -> bjlOptionGrid$lambda$55(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Click body. When ruleType equals "none" the SelectedPlay carries an empty play type;
     * otherwise it carries the config's play type. Name and odds come from the config.
     * Intrinsics.areEqual accepts a null ruleType, which takes the play-type branch.
     */
    private static final Unit bjlOptionGrid$lambda$50$lambda$43$lambda$38$lambda$37(PlayConfig config,
            Function2 onToggle, String key) {
        String playType = Intrinsics.areEqual(config.getRuleType(), "none") ? "" : config.getPlayType();
        onToggle.invoke(key, new SelectedPlay(config.getPlayName(), playType, config.getOdds()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal ending. It sets the force bit and calls the grid with the same
     * arguments.
     */
    private static final Unit bjlOptionGrid$lambda$55(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        bjlOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered by the empty-list exit. It calls the full grid again with the force
     * bit set, so when the scope is invalidated the emptiness check runs once more.
     */
    private static final Unit restartEmptyBjlOptionGrid(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        bjlOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Niu-style tile with the same structure as bjlOptionButton. Icons come from niuIconRes, which
     * matches play types regardless of case, and the text is smaller: 11sp for the name and 10sp
     * for the odds.
     */
    public static final void nnOptionButton(PlayConfig config, boolean selected, boolean locked, Function0 onToggle,
            Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        // Opens this tile's restart group. Every path, skipped or not, reaches the endRestartGroup
        // call below.
        Composer group = composer.startRestartGroup(-1111679951);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(locked) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changedInstance(onToggle) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changedFlags & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // The same five-slot skip test as the other tiles. 9362 means every low bit is set and the
        // force bit is clear.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1111679951, dirty, -1,
                        "com.alraro.main.ui.betting.components.NnOptionButton (OptionButton.kt:591)");
            }
            // The same click rule as the other tiles, written inline: betting must be enabled and
            // the tile unlocked.
            int clickEnabled = config.isBettingEnabled() && !locked ? 1 : 0;
            // The interaction source is created once per call site and shared by the press reader
            // and the clickable.
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            // Reading the pressed state here recomposes the tile on every press change and drives
            // the scale target below.
            boolean pressed = nnOptionButton$lambda$51(
                    InteractionStateKt.collectIsPressedAsState(interactionSource, group, 6));
            float fullAlpha = 1.0F;
            float targetScale = pressed ? 0.95F : 1.0F;
            ValueHolder3 scaleState = FloatAnimations.animateFloatAsState(targetScale,
                    TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "nnOptionButtonScale", null, group, 3120, 20);
            PaintBrush backgroundBrush;
            if (selected) {
                PaintBrush.Factory brushFactory = PaintBrush.FACTORY;
                List gradientColors = ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.selectedGradientStart()),
                        ColorConverter.toColor(BettingTheme.selectedGradientEnd())});
                long zeroOffset = VectorMath.companion.getZero();
                long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                backgroundBrush = PaintBrush.Factory.linearGradient(brushFactory, gradientColors, zeroOffset,
                        VectorMath.packFloats(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL
                        | infinityBits << 32), 0, 8, null);
            } else {
                backgroundBrush = PaintBrush.Factory.linearGradient(PaintBrush.FACTORY,
                        ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.normalGradientStart()),
                        ColorConverter.toColor(BettingTheme.normalGradientEnd())}), VectorMath.companion.getZero(),
                        VectorMath.packFloats((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            }
            long borderColor = selected ? BettingTheme.selectedBorderColor() : BettingTheme.normalBorderColor();
            long textColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.normalTextColor();
            long oddsColor = selected ? BettingTheme.selectedOddsColor() : BettingTheme.normalOddsColor();
            float alpha = locked ? 0.45F : fullAlpha;
            // niuIconRes upper-cases the type before matching, so "niu_3" and "NIU_3" get the same
            // icon.
            Number iconRes = niuIconRes(config.getPlayType());
            // Fill, then scale, then alpha. Everything added after them, including border, clip
            // and click area, follows the press scale and locked fade.
            Modifier styledModifier = AlphaModifiers.alpha(ScaleModifiers.scale(
                    SizeModifiers.fillMaxSize(actualModifier, 0.0F, 1, null), nnOptionButton$lambda$52(scaleState)),
                    alpha);
            float borderWidth = DpKt.getDp((float) 0.75);
            float cornerRadius = 8;
            Modifier decoratedModifier = BackgroundModifiers.background(ClipModifiers.clip(
                    BorderModifiers.border(styledModifier, borderWidth, borderColor,
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))),
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))), backgroundBrush, null, 0.0F, 6,
                    null);
            Modifier clickModifier;
            if (clickEnabled != 0) {
                clickModifier = ClickableModifiers.clickable(Modifier.Companion, interactionSource, null, false, null,
                        null, onToggle, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            // The clickable goes last, so presses report into the same interaction source the
            // scale animation reads.
            Modifier boxModifier = decoratedModifier.then(clickModifier);
            Alignments.Presets alignments = Alignments.PRESETS;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxArea boxArea = BoxAreaInstance.INSTANCE;
            // The replace group around the optional icon keeps slot positions stable whether or
            // not the play type has an icon.
            group.startReplaceGroup(811591835);
            if (iconRes != null) {
                ImageViews.image(PainterResources.painterResource(iconRes.intValue(), group, 0), config.getPlayName(),
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                        DpKt.getDp(4)), null, null, 0.0F, null, group, PainterFlags.STABLE | 0x180, 120);
                Unit done = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            Modifier columnModifier = PaddingModifiers.paddingSides(
                    boxArea.align(Modifier.Companion, alignments.getBottomCenter()), 0.0F, 0.0F, 0.0F,
                    DpKt.getDp(4), 7, null);
            Alignments.Horizontal horizontal = alignments.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(), horizontal, group,
                    48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            String playName = config.getPlayName();
            TextStyleSource textStyles = TextStyleSource.INSTANCE;
            // Only the font size is overridden (the copy mask leaves bit 1 explicit): 11sp here
            // against 12sp in the baccarat and zjh tiles.
            TextViews.text(playName, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyleCopies.copy$default(textStyles.getNameStyle(), 0L, TextUnitKt.getSp(11), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                    null, 16777213, null), group, 0, 0, 131066);
            // Odds use 10sp, one step below the name, so longer odds strings fit the narrower niu
            // cells.
            TextViews.text(config.getOdds(), null, oddsColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyleCopies.copy$default(textStyles.getOddsStyle(), 0L,
                    TextUnitKt.getSp(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                    0, 0L, null, null, null, 0, 0, null, 16777213, null), group, 0, 0, 131066);
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda is registered only when the runtime returns a scope. Its captured
        // arguments match this call.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> nnOptionButton$lambda$61(config, selected, locked,
                    onToggle, finalModifier, changedFlags, defaultMask, (Composer) nextComposer,
                    (Integer) nextFlags));
        }
    }

    private static final boolean nnOptionButton$lambda$51(ValueHolder3 state) {
        return (Boolean) state.getValue();
    }

    private static final float nnOptionButton$lambda$52(ValueHolder3 state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart entry with bit 0 set, so the body always runs when the scope is invalidated.
     */
    private static final Unit nnOptionButton$lambda$61(PlayConfig config, boolean selected, boolean locked,
            Function0 onToggle, Modifier modifier, int changedFlags, int defaultMask, Composer composer,
            int scopeFlags) {
        nnOptionButton(config, selected, locked, onToggle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Always lays out four rows of four cells for indices 0-15. A cell with a config gets an nn
     * tile and a cell without one gets an empty box, so the grid's shape does not depend on how
     * many configs arrive. Rows and cells are 6dp apart. Configs past index 15 are not shown.
     */
    public static final void nnOptionGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        // Slot layout matches the other grids: configs 1, groupIndex 2, selectedPlays 3, locked 4,
        // onToggle 5, modifier 6.
        Composer group = composer.startRestartGroup(-1393275964);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changedFlags & 0x30000) == 0) {
                dirty |= group.changed(modifier) ? 131072 : 65536;
            }
        }
        // Six-slot skip test. Any argument reported different, or a forced restart, runs the body.
        if ((dirty & 0x12493) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1393275964, dirty, -1,
                        "com.alraro.main.ui.betting.components.NnOptionGrid (OptionButton.kt:718)");
            }
            // An empty list draws nothing. This exit closes the trace and the restart group
            // itself, because return skips the shared ending.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    Modifier finalModifier = actualModifier;
                    restartScope.updateScope((nextComposer, nextFlags) -> restartEmptyNnOptionGrid(configs,
                            groupIndex, selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                            (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            // The rows are not filtered. Example: with 5 configs, row one holds tiles 0-3, row two
            // holds tile 4 and three empty boxes, and rows three and four hold only empty boxes.
            Iterable rows = ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{0, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{4, 5, 6, 7}), ListAccessors.listOf(new Integer[]{8, 9, 10, 11}),
                    ListAccessors.listOf(new Integer[]{12, 13, 14, 15})});
            Arrangements arrangements = Arrangements.INSTANCE;
            // The same 6dp is used between rows and between cells in a row.
            float spacing = 6;
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(arrangements.spacedBy(DpKt.getDp(spacing)),
                    Alignments.PRESETS.getStart(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            group.startReplaceGroup(2060945185);
            Iterator rowIterator = rows.iterator();
            while (rowIterator.hasNext()) {
                // Each row fills the width and holds four weighted cells, so cell widths are equal
                // whether a cell holds a tile or a placeholder.
                Iterable rowIndices = (List) rowIterator.next();
                Modifier rowModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(spacing)),
                        Alignments.PRESETS.getTop(), group, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(653337965);
                for (Number number : (Iterable<Number>) rowIndices) {
                    int index = number.intValue();
                    PlayConfig config = (PlayConfig) ListAccessors.getOrNull(configs, index);
                    if (config != null) {
                        // Each cell opens a replace group whose key differs between the tile
                        // branch and the placeholder branch. Switching a cell between them
                        // replaces its content instead of reusing slots of the wrong shape.
                        group.startReplaceGroup(-797653801);
                        // Keys are positional, so a config moving to another index also moves its
                        // selection key.
                        String key = "play_" + groupIndex + "_" + index;
                        boolean containsKey = selectedPlays.containsKey(key);
                        group.startReplaceGroup(-1746271574);
                        // The click lambda is rebuilt only for a new config instance, a different
                        // onToggle, or a new key.
                        boolean invalid = group.changedInstance(config) | (0xe000 & dirty) == 16384
                                | group.changed(key);
                        Object remembered = group.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> nnOptionGrid$lambda$71$lambda$64$lambda$63(config,
                                    onToggle, key);
                            group.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        group.endReplaceGroup();
                        // Only the locked slot is forwarded, shifted from bits 10-12 to the
                        // button's bits 7-9. The aspect ratio 0.7 makes the tile taller than wide.
                        nnOptionButton(config, containsKey, locked, onClick,
                                AspectRatioModifiers.aspectRatio$default(RowAreaWeights.weight(rowArea,
                                Modifier.Companion, 1.0F, false, 2, null), 0.7F, false, 2, null), group,
                                dirty >> 3 & 0x380, 0);
                        group.endReplaceGroup();
                    } else {
                        group.startReplaceGroup(-796657275);
                        BoxLayouts.emptyBox(AspectRatioModifiers.aspectRatio$default(RowAreaWeights.weight(rowArea,
                                Modifier.Companion, 1.0F, false, 2, null), 1.0F, false, 2, null), group, 0);
                        group.endReplaceGroup();
                    }
                }
                // Closes the cell loop's group and the row node before the next row.
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> nnOptionGrid$lambda$76(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Restart entry for the empty-list exit. It runs the whole grid again with bit 0 set.
     */
    private static final Unit restartEmptyNnOptionGrid(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        nnOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * The click builds a SelectedPlay from the config's name and odds. The play type is blanked
     * when ruleType equals "none".
     */
    private static final Unit nnOptionGrid$lambda$71$lambda$64$lambda$63(PlayConfig config,
            Function2 onToggle, String key) {
        String playType = Intrinsics.areEqual(config.getRuleType(), "none") ? "" : config.getPlayType();
        onToggle.invoke(key, new SelectedPlay(config.getPlayName(), playType, config.getOdds()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal ending, forced with bit 0.
     */
    private static final Unit nnOptionGrid$lambda$76(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        nnOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Compact tile without an icon: a 48dp-wide box with name and odds stacked in the centre in
     * the theme's default text styles. A config whose play type is exactly "TIE" shows the fixed
     * label "和局" instead of its play name. Press scaling, locked fade, border and gradient work as
     * in the other tiles.
     */
    public static final void optionButton(PlayConfig config, boolean selected, boolean locked, Function0 onToggle,
            Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(-101739055);
        // clickEnabled starts at 1 here and is cleared below. The rule is the same as in the other
        // tiles.
        int clickEnabled = 1;
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(locked) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changedInstance(onToggle) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changedFlags & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // Five slots, so the test is the same 0x2493 mask against 9362 used by the other tiles.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-101739055, dirty, -1,
                        "com.alraro.main.ui.betting.components.OptionButton (OptionButton.kt:264)");
            }
            // A disabled config or a locked tile clears the click flag. Only locked also lowers
            // alpha.
            if (!config.isBettingEnabled() || locked) {
                clickEnabled = 0;
            }
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            boolean pressed = optionButton$lambda$86(
                    InteractionStateKt.collectIsPressedAsState(interactionSource, group, 6));
            float fullAlpha = 1.0F;
            // A press shrinks the tile to 95% over 100 ms through the shared interaction source.
            float targetScale = pressed ? 0.95F : 1.0F;
            ValueHolder3 scaleState = FloatAnimations.animateFloatAsState(targetScale,
                    TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "optionButtonScale", null, group, 3120, 20);
            PaintBrush backgroundBrush;
            if (selected) {
                PaintBrush.Factory brushFactory = PaintBrush.FACTORY;
                List gradientColors = ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.selectedGradientStart()),
                        ColorConverter.toColor(BettingTheme.selectedGradientEnd())});
                long zeroOffset = VectorMath.companion.getZero();
                long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                backgroundBrush = PaintBrush.Factory.linearGradient(brushFactory, gradientColors, zeroOffset,
                        VectorMath.packFloats(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL
                        | infinityBits << 32), 0, 8, null);
            } else {
                backgroundBrush = PaintBrush.Factory.linearGradient(PaintBrush.FACTORY,
                        ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.normalGradientStart()),
                        ColorConverter.toColor(BettingTheme.normalGradientEnd())}), VectorMath.companion.getZero(),
                        VectorMath.packFloats((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            }
            long borderColor = selected ? BettingTheme.selectedBorderColor() : BettingTheme.normalBorderColor();
            long textColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.normalTextColor();
            long oddsColor = selected ? BettingTheme.selectedOddsColor() : BettingTheme.normalOddsColor();
            float alpha = locked ? 0.45F : fullAlpha;
            // Unlike the other tiles, this one sets its width to 48dp instead of filling its
            // space. The height comes from the text column.
            Modifier styledModifier = AlphaModifiers.alpha(ScaleModifiers.scale(
                    SizeModifiers.width(actualModifier, DpKt.getDp(48)), optionButton$lambda$87(scaleState)),
                    alpha);
            float borderWidth = DpKt.getDp((float) 0.75);
            float cornerRadius = 8;
            Modifier decoratedModifier = BackgroundModifiers.background(ClipModifiers.clip(
                    BorderModifiers.border(styledModifier, borderWidth, borderColor,
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))),
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))), backgroundBrush, null, 0.0F, 6,
                    null);
            Modifier clickModifier;
            if (clickEnabled != 0) {
                clickModifier = ClickableModifiers.clickable(Modifier.Companion, interactionSource, null, false, null,
                        null, onToggle, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            // Click handling is appended after clip and background, so the tappable shape is the
            // rounded, scaled box.
            Modifier boxModifier = decoratedModifier.then(clickModifier);
            Alignments.Presets alignments = Alignments.PRESETS;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxAreaInstance boxArea = BoxAreaInstance.INSTANCE;
            Alignments.Horizontal horizontal = alignments.getCenterHorizontally();
            // The column carries no modifier, so the box's centre alignment places name and odds
            // in its middle.
            Modifier columnModifier = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(), horizontal, group,
                    48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            // Only the exact play type "TIE" gets this label. In optionGrid the tie item built
            // from a DRAGON_TIGER config keeps the play type DRAGON_TIGER, so it shows its item
            // label instead.
            String playName = Intrinsics.areEqual(config.getPlayType(), "TIE") ? "和局" : config.getPlayName();
            TextStyleSource textStyles = TextStyleSource.INSTANCE;
            // The theme styles are used unchanged here, with no font-size copy as in the other
            // tiles.
            TextViews.text(playName, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyles.getNameStyle(), group, 0, 12582912, 131066);
            TextViews.text(config.getOdds(), null, oddsColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyles.getOddsStyle(), group, 0, 12582912, 131066);
            // Closes the column, then the box.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> optionButton$lambda$92(config, selected, locked,
                    onToggle, finalModifier, changedFlags, defaultMask, (Composer) nextComposer,
                    (Integer) nextFlags));
        }
    }

    private static final boolean optionButton$lambda$86(ValueHolder3 state) {
        return (Boolean) state.getValue();
    }

    private static final float optionButton$lambda$87(ValueHolder3 state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart entry, forced with bit 0 so the body runs again.
     */
    private static final Unit optionButton$lambda$92(PlayConfig config, boolean selected, boolean locked,
            Function0 onToggle, Modifier modifier, int changedFlags, int defaultMask, Composer composer,
            int scopeFlags) {
        optionButton(config, selected, locked, onToggle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Generic grid. toOptionItems first expands configs into display items, buildRowLayout picks
     * the row shapes from the item count, and each item becomes an optionButton backed by a
     * PlayConfig rebuilt from that item. Keys and selection use the item's position in the
     * expanded list, not the config's position. Rows and cells are 6dp apart.
     */
    public static final void optionGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(-2054527644);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else if ((0x30000 & changedFlags) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        // Six-slot skip test, the same constants as the other grids.
        if ((0x12493 & dirty) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2054527644, dirty, -1,
                        "com.alraro.main.ui.betting.components.OptionGrid (OptionButton.kt:481)");
            }
            // An empty config list draws nothing and takes the early exit, which ends the trace
            // and restart group itself.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    Modifier finalModifier = actualModifier;
                    restartScope.updateScope((nextComposer, nextFlags) -> restartEmptyOptionGrid(configs,
                            groupIndex, selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                            (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            // Example: [DRAGON_TIGER, DRAGON_TIGER_TIE] yields three items (dragon, tiger, and a
            // tie using the second config's odds). The tie config adds no item of its own, so
            // buildRowLayout(3) returns one row [0, 1, 2].
            List optionItems = toOptionItems(configs);
            // Row shapes depend only on the item count, not on the item types.
            Iterable rows = buildRowLayout(optionItems.size());
            Arrangements arrangements = Arrangements.INSTANCE;
            float spacing = 6;
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(arrangements.spacedBy(DpKt.getDp(spacing)),
                    Alignments.PRESETS.getStart(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            group.startReplaceGroup(1924007224);
            Iterator rowIterator = rows.iterator();
            while (rowIterator.hasNext()) {
                // Each row fills the width, and its buttons split it evenly by weight 1.
                Iterable rowIndices = (List) rowIterator.next();
                Modifier rowModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(spacing)),
                        Alignments.PRESETS.getTop(), group, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(353829184);
                for (Number number : (Iterable<Number>) rowIndices) {
                    int index = number.intValue();
                    // buildRowLayout only produces indices below the item count, so getOrNull
                    // finds an item for every index here.
                    OptionItem optionItem = (OptionItem) ListAccessors.getOrNull(optionItems, index);
                    if (optionItem != null) {
                        // The index is the item's position, so the three items built from one
                        // DRAGON_TIGER config get three different keys.
                        String key = "play_" + groupIndex + "_" + index;
                        boolean containsKey = selectedPlays.containsKey(key);
                        // The tile's config takes play type, rule type, count, min and max from
                        // the source config, and name and odds from the item. Mask 232 (bits 3, 5,
                        // 6 and 7) marks the null slots as constructor defaults. A new PlayConfig
                        // is built on every recomposition.
                        PlayConfig config = new PlayConfig(optionItem.getConfig().getPlayType(),
                                optionItem.getLabel(), optionItem.getOdds(), null,
                                optionItem.getConfig().getRuleType(), null, null, null,
                                optionItem.getConfig().getCount(), optionItem.getConfig().getMin(),
                                optionItem.getConfig().getMax(), 232, null);
                        group.startReplaceGroup(-1746271574);
                        // The click lambda is keyed on the item instance, onToggle's different bit
                        // (16384) and the key string.
                        boolean invalid = group.changedInstance(optionItem) | (0xe000 & dirty) == 16384
                                | group.changed(key);
                        Object remembered = group.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> optionGrid$lambda$101$lambda$100(optionItem, onToggle,
                                    key);
                            group.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        group.endReplaceGroup();
                        // Only weight 1 is passed as the modifier. The locked slot is forwarded
                        // with the same shift the other grids use.
                        optionButton(config, containsKey, locked, onClick,
                                RowAreaWeights.weight(rowArea, Modifier.Companion, 1.0F, false, 2, null), group,
                                dirty >> 3 & 0x380, 0);
                    }
                }
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> optionGrid$lambda$106(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Uses the item's play type and label, not the rebuilt config's. Choosing the tie item of a
     * DRAGON_TIGER config therefore sends play type TIE with label 和. A ruleType of "none" on the
     * source config still blanks the play type.
     */
    private static final Unit optionGrid$lambda$101$lambda$100(OptionItem optionItem, Function2 onToggle,
            String key) {
        String playType = Intrinsics.areEqual(optionItem.getConfig().getRuleType(), "none") ? ""
                : optionItem.getPlayType();
        onToggle.invoke(key, new SelectedPlay(optionItem.getLabel(), playType, optionItem.getOdds()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal ending, forced with bit 0.
     */
    private static final Unit optionGrid$lambda$106(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        optionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the empty-list exit. It runs the grid again from the top.
     */
    private static final Unit restartEmptyOptionGrid(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        optionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Wraps one yxx tile for board use. It builds the key "play_<groupIndex>_<index>", reads the
     * selection from selectedPlays and remembers a click that calls onToggle with the key and a
     * SelectedPlay. It forwards the change bits for config, locked and modifier. Slots: config 1,
     * index 2, groupIndex 3, selectedPlays 4, locked 5, onToggle 6, modifier 7.
     */
    private static final void yxxGridButton(PlayConfig config, int index, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, Composer composer, int changedFlags,
            int defaultMask) {
        int dirty = changedFlags;
        // This method checks no arguments for null itself; its callers are the two yxx grids in
        // this class.
        Composer group = composer.startRestartGroup(1750516323);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(index) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(groupIndex) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changed(locked) ? 16384 : 8192;
        }
        if ((defaultMask & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changedFlags & 0x30000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 131072 : 65536;
        }
        int modifierDefault = defaultMask & 0x40;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else if ((0x180000 & changedFlags) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 1048576 : 524288;
        } else {
            actualModifier = modifier;
        }
        // Seven slots: mask 0x92493 adds 524288 for the modifier slot, and 599186 is the mask
        // minus bit 0.
        if ((0x92493 & dirty) == 599186 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1750516323, dirty, -1,
                        "com.alraro.main.ui.betting.components.YxxGridButton (OptionButton.kt:1409)");
            }
            // Example: the board's tenth play at groupIndex 1 gets key play_1_9. The board passes
            // its own ordered index, not the config's position in the caller's list.
            String key = "play_" + groupIndex + "_" + index;
            boolean containsKey = selectedPlays.containsKey(key);
            group.startReplaceGroup(-1746271574);
            // Here onToggle is slot 6, so its different bit is 131072; 0x70000 selects bits 16-18.
            boolean invalid = (0x70000 & dirty) == 131072 | group.changedInstance(config) | group.changed(key);
            Object remembered = group.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> yxxGridButton$lambda$119$lambda$112$lambda$111(config, onToggle, key);
                group.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            group.endReplaceGroup();
            // Shifting right by 6 moves locked (bits 13-15) onto the button's locked slot (7-9)
            // and the modifier (bits 19-21) onto the button's modifier slot (13-15). Config shares
            // slot 1 in both and passes through with mask 0xe. Selected and onToggle are left at
            // 0, so the button compares them itself.
            int shifted = dirty >> 6;
            yxxOptionButton(config, containsKey, locked, onClick, actualModifier, group,
                    dirty & 0xe | shifted & 0x380 | shifted & 0xe000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> yxxGridButton$lambda$120(config, index, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Click body. It has the same SelectedPlay rule as the other grids: an empty play type when
     * ruleType equals "none".
     */
    private static final Unit yxxGridButton$lambda$119$lambda$112$lambda$111(PlayConfig config,
            Function2 onToggle, String key) {
        String playType = Intrinsics.areEqual(config.getRuleType(), "none") ? "" : config.getPlayType();
        onToggle.invoke(key, new SelectedPlay(config.getPlayName(), playType, config.getOdds()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry with the force bit. index and groupIndex are passed back unchanged.
     */
    private static final Unit yxxGridButton$lambda$120(PlayConfig config, int index, int groupIndex,
            Map selectedPlays, boolean locked, Function2 onToggle, Modifier modifier, int changedFlags,
            int defaultMask, Composer composer, int scopeFlags) {
        yxxGridButton(config, index, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Yxx tile variant with no border and a gradient background only when selected. The icon comes
     * from animalIconRes, and the odds line joins the config's payout values with "/" when payouts
     * exist. The name is 11sp and the odds 10sp, in a column 2dp above the bottom. The tile does
     * not fill its own size; the grids pass fillMaxSize.
     */
    public static final void yxxOptionButton(PlayConfig config, boolean selected, boolean locked, Function0 onToggle,
            Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(-1989881906);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(locked) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changedInstance(onToggle) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changedFlags & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // Five-slot skip test, identical in form to the other tiles.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1989881906, dirty, -1,
                        "com.alraro.main.ui.betting.components.YxxOptionButton (OptionButton.kt:1136)");
            }
            int clickEnabled;
            if (config.isBettingEnabled() && !locked) {
                clickEnabled = 1;
            } else {
                clickEnabled = 0;
            }
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            // Kept in a local because the formatter's remember block further down checks against
            // the same empty marker.
            Composer.Companion markers = Composer.Companion;
            if (remembered == markers.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            // The pressed state is read in composition. The scale then follows presses through the
            // shared interaction source.
            boolean pressed = yxxOptionButton$lambda$127(
                    InteractionStateKt.collectIsPressedAsState(interactionSource, group, 6));
            float fullAlpha = 1.0F;
            float targetScale = pressed ? 0.95F : 1.0F;
            ValueHolder3 scaleState = FloatAnimations.animateFloatAsState(targetScale,
                    TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "yxxOptionButtonScale", null, group, 3120, 20);
            PaintBrush backgroundBrush;
            if (selected) {
                backgroundBrush = PaintBrush.Factory.linearGradient(PaintBrush.FACTORY,
                        ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.selectedGradientStart()),
                        ColorConverter.toColor(BettingTheme.selectedGradientEnd())}), VectorMath.companion.getZero(),
                        VectorMath.packFloats((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            } else {
                // With no brush, the decoration chain appends an empty Modifier instead of a
                // background. Whatever lies behind the tile stays visible, such as the lines drawn
                // by yxxOptionGrid.
                backgroundBrush = null;
            }
            if (selected) {
                ColorConverter.toColor(BettingTheme.selectedBorderColor());
            }
            long textColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.normalTextColor();
            long oddsColor = selected ? BettingTheme.selectedOddsColor() : BettingTheme.normalOddsColor();
            // Locked fades the whole tile, icon and text included, to 0.45.
            float alpha = locked ? 0.45F : fullAlpha;
            // Animal and dice play types map to icons here. The YXX_* types are included as well,
            // for configs shown through legacyYxxGrid.
            Number iconRes = animalIconRes(config.getPlayType());
            // This replace group wraps the payout branch, whose inner remember group exists on
            // only one side. Switching between payouts and plain odds therefore keeps later slots
            // aligned.
            group.startReplaceGroup(-1016020332);
            String oddsText;
            // A non-null, non-empty payout map takes the place of the odds string. Example: values
            // 2.0 and 3.5 join as "2/3.5", because formatNumber drops the fraction from whole
            // numbers. The order follows the map's values iteration.
            if (config.getPayouts() != null && !config.getPayouts().isEmpty()) {
                Iterable<Double> payoutValues = (Iterable) config.getPayouts().values();
                group.startReplaceGroup(1849434622);
                Object rememberedFormatter = group.rememberedValue();
                if (rememberedFormatter == markers.getEmpty()) {
                    // The formatter captures nothing, so it is remembered once with no key.
                    rememberedFormatter = (Callback1) value -> yxxOptionButton$lambda$139$lambda$138((Double) value);
                    group.updateRememberedValue(rememberedFormatter);
                }
                Callback1 formatter = (Callback1) rememberedFormatter;
                group.endReplaceGroup();
                // Mask 30 defaults prefix, postfix, limit and truncation, leaving the "/"
                // separator and the formatter explicit.
                oddsText = ListAccessors.joinToString(payoutValues, "/", null, null, 0, null, formatter, 30, null);
            } else {
                // Without payouts, the odds string from the config is shown as-is.
                oddsText = config.getOdds();
            }
            group.endReplaceGroup();
            // Scale and alpha wrap the clip, and the optional background is added after the clip,
            // so it paints within the rounded 8dp shape.
            Modifier decoratedModifier = ClipModifiers.clip(AlphaModifiers.alpha(ScaleModifiers.scale(actualModifier,
                    yxxOptionButton$lambda$128(scaleState)), alpha), ShapeFactory.roundedCornerShape(DpKt.getDp(8)))
                    .then(backgroundBrush != null
                    ? BackgroundModifiers.background(Modifier.Companion, backgroundBrush, null, 0.0F, 6, null)
                    : Modifier.Companion);
            Modifier clickModifier;
            if (clickEnabled != 0) {
                clickModifier = ClickableModifiers.clickable(Modifier.Companion, interactionSource, null, false, null,
                        null, onToggle, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            // The click modifier goes last, as in the other tiles, so presses feed the scale
            // animation.
            Modifier boxModifier = decoratedModifier.then(clickModifier);
            Alignments.Presets alignments = Alignments.PRESETS;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxArea boxArea = BoxAreaInstance.INSTANCE;
            group.startReplaceGroup(-2062021852);
            // The icon fills the box with a 4dp inset. The text column sits over its lower edge.
            if (iconRes != null) {
                ImageViews.image(PainterResources.painterResource(iconRes.intValue(), group, 0), config.getPlayName(),
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                        DpKt.getDp(4)), null, null, 0.0F, null, group, PainterFlags.STABLE | 0x180, 120);
                Unit done = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            // Only 2dp bottom padding here, against 4dp on the other icon tiles, so the two lines
            // of text sit closer to the edge.
            Modifier columnModifier = PaddingModifiers.paddingSides(
                    boxArea.align(Modifier.Companion, alignments.getBottomCenter()), 0.0F, 0.0F, 0.0F,
                    DpKt.getDp(2), 7, null);
            Alignments.Horizontal horizontal = alignments.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(), horizontal, group,
                    48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            String playName = config.getPlayName();
            TextStyleSource textStyles = TextStyleSource.INSTANCE;
            TextViews.text(playName, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyleCopies.copy$default(textStyles.getNameStyle(), 0L, TextUnitKt.getSp(11), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                    null, 16777213, null), group, 0, 0, 131066);
            // The odds line shows either the joined payouts or the plain odds, at 10sp.
            TextViews.text(oddsText, null, oddsColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyleCopies.copy$default(textStyles.getOddsStyle(), 0L, TextUnitKt.getSp(10), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                    null, 16777213, null), group, 0, 0, 131066);
            // Closes the column, then the box.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> yxxOptionButton$lambda$140(config, selected, locked,
                    onToggle, finalModifier, changedFlags, defaultMask, (Composer) nextComposer,
                    (Integer) nextFlags));
        }
    }

    private static final boolean yxxOptionButton$lambda$127(ValueHolder3 state) {
        return (Boolean) state.getValue();
    }

    private static final float yxxOptionButton$lambda$128(ValueHolder3 state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Adapter that turns each payout value into text for the joinToString transform.
     */
    private static final CharSequence yxxOptionButton$lambda$139$lambda$138(double value) {
        return formatNumber(value);
    }

    /**
     * Restart entry, forced with bit 0.
     */
    private static final Unit yxxOptionButton$lambda$140(PlayConfig config, boolean selected, boolean locked,
            Function0 onToggle, Modifier modifier, int changedFlags, int defaultMask, Composer composer,
            int scopeFlags) {
        yxxOptionButton(config, selected, locked, onToggle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Draws the yxx board. It looks up one config for each of fourteen fixed play types in listed
     * order. When all fourteen are present, it places them on a square 4-by-4 board with grid
     * lines behind and a logo across the two middle cells of the top row. When any is missing, it
     * renders legacyYxxGrid over the original list. defaultMask bits 0x40 and 0x80 mark extraText
     * and extraHint as omitted, and both then resolve to empty strings.
     */
    public static final void yxxOptionGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, String extraText, String extraHint, Composer composer,
            int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(-1577367743);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((0x10 & defaultMask) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else if ((0x30000 & changedFlags) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        String finalHint;
        String finalText;
        // This is the usual skip test negated: the body runs unless all six compared slots are
        // same or defaulted and the force bit is clear.
        if ((dirty & 0x12493) != 74898 || !group.getSkipping()) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // Text and hint are resolved only on the run path. The skip branch at the end passes
            // the raw arguments to the restart lambda, where defaultMask resolves them again.
            String hint = "";
            String text;
            if ((defaultMask & 0x40) != 0) {
                text = "";
            } else {
                text = extraText;
            }
            if ((0x80 & defaultMask) == 0) {
                hint = extraHint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1577367743, dirty, -1,
                        "com.alraro.main.ui.betting.components.YxxOptionGrid (OptionButton.kt:1250)");
            }
            // An empty list draws nothing. This exit closes the trace and restart group itself and
            // captures the resolved text and hint for its restart lambda.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    Modifier finalModifier = actualModifier;
                    String capturedText = text;
                    String capturedHint = hint;
                    restartScope.updateScope((nextComposer, nextFlags) -> yxxOptionGrid$lambda$146(configs,
                            groupIndex, selectedPlays, locked, onToggle, finalModifier, capturedText, capturedHint,
                            changedFlags, defaultMask, (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            Modifier resolvedModifier = actualModifier;
            String resolvedHint = hint;
            String resolvedText = text;
            // Fixed board order. Only the first config with each play type is taken, so later
            // duplicates are ignored, and play types outside this list never reach the board.
            Iterable playOrder = ListAccessors.listOf(new String[]{"FISH", "SHRIMP", "CRAB", "COIN", "GOURD", "ROOSTER",
                    "DICE_SINGLE", "DICE_DOUBLE", "DICE_STRAIGHT", "DICE_LEOPARD", "DICE_BIG", "DICE_SMALL",
                    "DICE_ODD", "DICE_EVEN"});
            ArrayList orderedConfigs = new ArrayList<>();
            Iterator orderIterator = playOrder.iterator();
            // The outer loop walks the play types and the inner loop searches configs in order.
            // match is reset for each play type, so a miss leaves no stale config behind.
            while (true) {
                boolean hasNext = orderIterator.hasNext();
                Object match = null;
                if (!hasNext) {
                    break;
                }
                String playType = (String) orderIterator.next();
                Iterator configIterator = configs.iterator();
                while (configIterator.hasNext()) {
                    Object candidate = configIterator.next();
                    // areEqual allows a null play type on a config. Such a config never matches
                    // and is simply passed over.
                    if (Intrinsics.areEqual(((PlayConfig) candidate).getPlayType(), playType)) {
                        match = candidate;
                        break;
                    }
                }
                PlayConfig config = (PlayConfig) match;
                // Play types with no config are skipped, so orderedConfigs holds at most fourteen
                // entries.
                if (config != null) {
                    orderedConfigs.add(config);
                }
            }
            group.startReplaceGroup(273076947);
            // Without all 14 known plays, fall back to the simple grid.
            if (orderedConfigs.size() < 14) {
                // toList copies the configs in their original order for the fallback.
                // legacyYxxGrid then places them by list position, not by board order.
                List fallbackConfigs = ListAccessors.toList(configs);
                if (fallbackConfigs.isEmpty()) {
                    group.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    ScopeUpdateScope restartScope = group.endRestartGroup();
                    if (restartScope != null) {
                        restartScope.updateScope((nextComposer, nextFlags) -> yxxOptionGrid$lambda$149(configs,
                                groupIndex, selectedPlays, locked, onToggle, resolvedModifier, resolvedText,
                                resolvedHint, changedFlags, defaultMask, (Composer) nextComposer,
                                (Integer) nextFlags));
                        return;
                    }
                    return;
                }
                String capturedHint = resolvedHint;
                Modifier capturedModifier = resolvedModifier;
                // 0x7fff0 keeps slots 2-6 (groupIndex, selectedPlays, locked, onToggle, modifier).
                // legacyYxxGrid uses the same slot layout, so these pass unshifted. Slot 1 stays
                // 0, so the legacy grid compares the copied list itself.
                legacyYxxGrid(fallbackConfigs, groupIndex, selectedPlays, locked, onToggle, capturedModifier, group,
                        0x7fff0 & dirty, 0);
                // The branch's replace group closes before the restart group, innermost first,
                // because this path returns before the shared ending.
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    restartScope.updateScope((nextComposer, nextFlags) -> yxxOptionGrid$lambda$152(configs,
                            groupIndex, selectedPlays, locked, onToggle, capturedModifier, resolvedText, capturedHint,
                            changedFlags, defaultMask, (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            // Past the fallback, exactly fourteen configs are in board order, one for each play
            // type in the list.
            actualModifier = resolvedModifier;
            finalHint = resolvedHint;
            finalText = resolvedText;
            group.endReplaceGroup();
            // fillMaxWidth followed by aspect ratio 1 makes the board a square as wide as the
            // space available.
            Modifier squareModifier = AspectRatioModifiers.aspectRatio$default(
                    SizeModifiers.fillMaxWidth(actualModifier, 0.0F, 1, null), 1.0F, false, 2, null);
            group.startReplaceGroup(-1633490746);
            Object rememberedDraw = group.rememberedValue();
            if (rememberedDraw == Composer.Companion.getEmpty()) {
                // The draw lambda captures nothing and reads the size from its draw scope on every
                // draw. One remembered instance therefore stays valid when the board is resized.
                rememberedDraw = (Callback1) scope -> drawYxxGridLines(4, 4, (CanvasScope) scope);
                group.updateRememberedValue(rememberedDraw);
            }
            Callback1 drawLines = (Callback1) rememberedDraw;
            group.endReplaceGroup();
            // drawBehind paints the lines before the cells. Unselected yxx tiles have no
            // background, so the lines show around their content.
            Modifier gridModifier = DrawModifiers.drawBehind(squareModifier, drawLines);
            Alignments.Presets alignments = Alignments.PRESETS;
            // TopStart alignment. The only child is a column that fills the box.
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, gridModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxAreaInstance boxArea = BoxAreaInstance.INSTANCE;
            // The column fills the square, so its four weighted rows divide the board's height
            // exactly.
            Modifier columnModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null);
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(),
                    alignments.getStart(), group, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            group.startReplaceGroup(40912996);
            // Four rows, each with weight 1 of the square's height, so every row is a quarter of
            // the board.
            for (int row = 0; row < 4; row++) {
                Modifier rowModifier = ColumnAreaWeights.weight(columnArea,
                        SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), 1.0F, false, 2, null);
                // Cells are packed from the start with no spacing, so their edges meet the drawn
                // grid lines.
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.getStart(),
                        Alignments.PRESETS.getTop(), group, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(1203929873);
                for (int column = 0; column < 4; column++) {
                    // The first row holds two plays in its outer cells and the logo across the middle.
                    int playIndex;
                    // Rows 1-3 map to column plus 2, 6 or 10. Example: row 2, column 3 gives 9,
                    // which is DICE_LEOPARD in the board order. Rows 1-3 start at 2 because the
                    // top row holds only plays 0 (FISH, at left) and 1 (SHRIMP, at right).
                    if (row != 0) {
                        if (row == 1) {
                            playIndex = column + 2;
                        } else if (row == 2) {
                            playIndex = column + 6;
                        } else if (row == 3) {
                            playIndex = column + 10;
                        } else {
                            playIndex = -1;
                        }
                    } else if (column == 0) {
                        playIndex = 0;
                    } else if (column == 3) {
                        playIndex = 1;
                    } else {
                        playIndex = -1;
                    }
                    // The logo cell has weight 2, so in this four-column row it covers columns 1
                    // and 2. The total weight of the top row is still 4, which keeps the outer
                    // cells the same width as in the rows below.
                    if (row == 0 && column == 1) {
                        group.startReplaceGroup(-1332525548);
                        Modifier root = Modifier.Companion;
                        Modifier cellModifier = SizeModifiers.fillMaxHeight(RowAreaWeights.weight(rowArea, root, 2.0F,
                                false, 2, null), 0.0F, 1, null);
                        MeasurePolicy cellPolicy = BoxLayouts.boxPolicy(Alignments.PRESETS.getCenter(), false);
                        int cellKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                        CompositionLocalMap cellLocals = group.getCurrentCompositionLocalMap();
                        Modifier cellMaterialized = ComposedModifierKt.materializeModifier(group, cellModifier);
                        UiNodes.Operations cellOps = UiNodes.OPERATIONS;
                        Function0 cellConstructor = cellOps.getConstructor();
                        if (group.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        group.startReusableNode();
                        if (group.getInserting()) {
                            group.createNode(cellConstructor);
                        } else {
                            group.useNode();
                        }
                        Composer cellUpdater = group;
                        ComposeCalls.set(cellUpdater, cellPolicy, cellOps.getSetMeasurePolicy());
                        ComposeCalls.set(cellUpdater, cellLocals, cellOps.getSetResolvedCompositionLocals());
                        ComposeCalls.set(cellUpdater, cellKeyHash, cellOps.getSetCompositeKeyHash());
                        ComposeCalls.init(cellUpdater, cellOps.getInitAction());
                        ComposeCalls.set(cellUpdater, cellMaterialized, cellOps.getSetModifier());
                        BoxAreaInstance cellArea = BoxAreaInstance.INSTANCE;
                        // The logo image fills its double-width cell, which is centred by its box.
                        ImageViews.image(PainterResources.painterResource(DrawableIds4.yxxLogoIcon, group, 0), "鱼虾蟹",
                                SizeModifiers.fillMaxSize(root, 0.0F, 1, null), null, null, 0.0F, null, group,
                                PainterFlags.STABLE | 0x1b0, 120);
                        group.endNode();
                        group.endReplaceGroup();
                    } else if (row == 0 && column == 2) {
                        group.startReplaceGroup(-1331896589);
                        group.endReplaceGroup();
                    } else if (playIndex >= 0 && playIndex < orderedConfigs.size()) {
                        group.startReplaceGroup(-1331767102);
                        Modifier root = Modifier.Companion;
                        Modifier cellModifier = SizeModifiers.fillMaxHeight(RowAreaWeights.weight(rowArea, root, 1.0F,
                                false, 2, null), 0.0F, 1, null);
                        MeasurePolicy cellPolicy = BoxLayouts.boxPolicy(Alignments.PRESETS.getCenter(), false);
                        int cellKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                        CompositionLocalMap cellLocals = group.getCurrentCompositionLocalMap();
                        Modifier cellMaterialized = ComposedModifierKt.materializeModifier(group, cellModifier);
                        UiNodes.Operations cellOps = UiNodes.OPERATIONS;
                        Function0 cellConstructor = cellOps.getConstructor();
                        if (group.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        group.startReusableNode();
                        if (group.getInserting()) {
                            group.createNode(cellConstructor);
                        } else {
                            group.useNode();
                        }
                        Composer cellUpdater = group;
                        ComposeCalls.set(cellUpdater, cellPolicy, cellOps.getSetMeasurePolicy());
                        ComposeCalls.set(cellUpdater, cellLocals, cellOps.getSetResolvedCompositionLocals());
                        ComposeCalls.set(cellUpdater, cellKeyHash, cellOps.getSetCompositeKeyHash());
                        ComposeCalls.init(cellUpdater, cellOps.getInitAction());
                        ComposeCalls.set(cellUpdater, cellMaterialized, cellOps.getSetModifier());
                        BoxAreaInstance cellArea = BoxAreaInstance.INSTANCE;
                        PlayConfig config = (PlayConfig) orderedConfigs.get(playIndex);
                        Modifier buttonModifier = SizeModifiers.fillMaxSize(root, 0.0F, 1, null);
                        // Shifting left by 3 moves the board's groupIndex, selectedPlays, locked
                        // and onToggle slots (bits 4-15) onto the grid button's slots 3-6 (bits
                        // 7-18). 0x180000 sets both low bits of the button's modifier slot, the
                        // value its own default branch writes, so the modifier is never compared.
                        // The index slot stays 0 and is compared.
                        int shifted = dirty << 3;
                        yxxGridButton(config, playIndex, groupIndex, selectedPlays, locked, onToggle, buttonModifier,
                                group, shifted & 0x70000 | (shifted & 0x380 | 0x180000 | shifted & 0x1c00
                                | 0xe000 & shifted), 0);
                        group.endNode();
                        group.endReplaceGroup();
                    } else {
                        group.startReplaceGroup(-1331268684);
                        BoxLayouts.emptyBox(SizeModifiers.fillMaxHeight(RowAreaWeights.weight(rowArea, Modifier.Companion,
                                1.0F, false, 2, null), 0.0F, 1, null), group, 0);
                        group.endReplaceGroup();
                    }
                }
                // Closes the cell loop's group and the row node.
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            // Closes the column, then the board box opened before it.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped. The restart lambda receives the raw text and hint arguments, which
            // defaultMask resolves again when it runs.
            group.skipToGroupEnd();
            finalHint = extraHint;
            finalText = extraText;
        }
        // Shared ending for both the skip path and the full board path. The earlier exits already
        // returned after their own endRestartGroup.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            String capturedText = finalText;
            String capturedHint = finalHint;
            restartScope.updateScope((nextComposer, nextFlags) -> yxxOptionGrid$lambda$157(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, capturedText, capturedHint, changedFlags,
                    defaultMask, (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Restart entry registered by the empty-list exit, forced with bit 0.
     */
    private static final Unit yxxOptionGrid$lambda$146(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, String extraText, String extraHint,
            int changedFlags, int defaultMask, Composer composer, int scopeFlags) {
        yxxOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, extraText, extraHint, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the fallback branch's empty-list check, forced with bit 0.
     */
    private static final Unit yxxOptionGrid$lambda$149(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, String extraText, String extraHint,
            int changedFlags, int defaultMask, Composer composer, int scopeFlags) {
        yxxOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, extraText, extraHint, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered after drawing the legacy fallback, forced with bit 0.
     */
    private static final Unit yxxOptionGrid$lambda$152(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, String extraText, String extraHint,
            int changedFlags, int defaultMask, Composer composer, int scopeFlags) {
        yxxOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, extraText, extraHint, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Draws the board lines behind yxxOptionGrid's cells. First come the inner dividers for a
     * columns-by-rows grid, stroked 1dp with a radial gradient from the centre. Then comes the
     * outer border, stroked with a diagonal linear gradient. The size is a packed long with the
     * width in the high 32 bits and the height in the low 32 bits.
     */
    private static final Unit drawYxxGridLines(int columns, int rows, CanvasScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        int column = 1;
        float lineDp = 1;
        // 1dp converted to pixels, so line weight follows screen density.
        float strokeWidth = drawScope.toPx(DpKt.getDp(lineDp));
        // Example: a 400 by 400 px board with 4 columns and 4 rows gives 100 px cells.
        float cellWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / columns;
        float cellHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) / rows;
        DrawPath gridPath = DrawPaths.create();
        // In that example the horizontal dividers are at y = 100, 200 and 300, each spanning the
        // full width. The outer edges are left to the border path.
        for (int row = 1; row < rows; row++) {
            float y = row * cellHeight;
            gridPath.moveTo(0.0F, y);
            gridPath.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), y);
        }
        for (; column < columns; column++) {
            float x = column * cellWidth;
            // The middle divider skips the first row, where the logo spans two cells.
            if (column == 2) {
                // In the example this vertical starts at y = 100 instead of 0, so the logo's
                // double-width area in the top row has no line through it.
                gridPath.moveTo(x, cellHeight);
                gridPath.lineTo(x, Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
            } else {
                gridPath.moveTo(x, 0.0F);
                gridPath.lineTo(x, Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
            }
        }
        PaintBrush.Factory brushFactory = PaintBrush.FACTORY;
        // Four colour stops at 0.3, 0.5, 0.8 and 1.0 of the radius. Points nearer the centre than
        // 0.3 take the first colour.
        kotlin.Pair[] colorStops = {ValuePairs.of(0.3F, ColorConverter.toColor(ColorKt.Color(4290402272L))),
                ValuePairs.of(0.5F, ColorConverter.toColor(ColorKt.Color(4294928820L))),
                ValuePairs.of(0.8F, ColorConverter.toColor(ColorKt.Color(4294278144L))),
                ValuePairs.of(1.0F, ColorConverter.toColor(ColorKt.Color(4278237396L)))};
        // The board's centre is the gradient origin. The radius is half the width, so points
        // beyond it, such as line ends near the corners, take the last stop's colour.
        float centerX = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 2.0F;
        float centerY = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) / 2.0F;
        // Mask 52 (bits 2, 4 and 5) marks alpha, colour filter and blend mode as defaulted, so the
        // 0.0F in the alpha slot does not make the lines transparent. Only the stroke style is
        // explicit.
        CanvasScope.drawPath(drawScope, gridPath,
                PaintBrush.Factory.radialGradient(brushFactory, colorStops,
                VectorMath.packFloats((long) Float.floatToRawIntBits(centerX) << 32
                | Float.floatToRawIntBits(centerY) & 0xffffffffL),
                Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 2.0F, 0, 8, null), 0.0F,
                new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30, null), null, 0, 52, null);
        // Four separate moveTo and lineTo segments trace the top, right, bottom and left edges
        // clockwise.
        DrawPath borderPath = DrawPaths.create();
        borderPath.moveTo(0.0F, 0.0F);
        borderPath.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), 0.0F);
        borderPath.moveTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), 0.0F);
        borderPath.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)),
                Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
        borderPath.moveTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)),
                Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
        borderPath.lineTo(0.0F, Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
        borderPath.moveTo(0.0F, Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)));
        borderPath.lineTo(0.0F, 0.0F);
        // The first and last colours use the same constant, so the border gradient ends on the
        // colour it starts with.
        List borderColors = ListAccessors.listOf(new ColorConverter[]{
                ColorConverter.toColor(ColorKt.Color(4290402272L)),
                ColorConverter.toColor(ColorKt.Color(4294928820L)),
                ColorConverter.toColor(ColorKt.Color(4294278144L)),
                ColorConverter.toColor(ColorKt.Color(4290402272L))});
        // The gradient runs from (0, 0) to (width, height) along the diagonal. Each packed offset
        // holds x in the high half and y in the low half.
        long startOffset = VectorMath.packFloats((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
        float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        long widthBits = Float.floatToRawIntBits(width);
        // The stroke width is recomputed from the same 1dp, matching the inner lines.
        CanvasScope.drawPath(drawScope, borderPath,
                PaintBrush.Factory.linearGradient(brushFactory, borderColors, startOffset,
                VectorMath.packFloats(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32), 0, 8, null),
                0.0F, new StrokeStyle(drawScope.toPx(DpKt.getDp(lineDp)), 0.0F, 0, 0, null, 30, null), null, 0,
                52, null);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the shared ending, forced with bit 0.
     */
    private static final Unit yxxOptionGrid$lambda$157(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, String extraText, String extraHint,
            int changedFlags, int defaultMask, Composer composer, int scopeFlags) {
        yxxOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, extraText, extraHint, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Zjh tile with the same structure and sizes as bjlOptionButton: 12sp name and odds, 4dp
     * bottom padding, 0.75dp border and 8dp corners. Icons come from zjhIconRes.
     */
    public static final void zjhOptionButton(PlayConfig config, boolean selected, boolean locked, Function0 onToggle,
            Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(529096205);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changed(locked) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changedInstance(onToggle) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changedFlags & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // Five-slot skip test: all low bits set and the force bit clear.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(529096205, dirty, -1,
                        "com.alraro.main.ui.betting.components.ZjhOptionButton (OptionButton.kt:815)");
            }
            int clickEnabled;
            // Clicks need an enabled config and an unlocked tile; only locked lowers alpha.
            if (config.isBettingEnabled() && !locked) {
                clickEnabled = 1;
            } else {
                clickEnabled = 0;
            }
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            boolean pressed = zjhOptionButton$lambda$26(
                    InteractionStateKt.collectIsPressedAsState(interactionSource, group, 6));
            float fullAlpha = 1.0F;
            float targetScale = pressed ? 0.95F : 1.0F;
            ValueHolder3 scaleState = FloatAnimations.animateFloatAsState(targetScale,
                    TweenSpecs.tween(100, 0, null, 6, null), 0.0F, "zjhOptionButtonScale", null, group, 3120, 20);
            PaintBrush backgroundBrush;
            if (selected) {
                PaintBrush.Factory brushFactory = PaintBrush.FACTORY;
                List gradientColors = ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.selectedGradientStart()),
                        ColorConverter.toColor(BettingTheme.selectedGradientEnd())});
                long zeroOffset = VectorMath.companion.getZero();
                long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                backgroundBrush = PaintBrush.Factory.linearGradient(brushFactory, gradientColors, zeroOffset,
                        VectorMath.packFloats(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL
                        | infinityBits << 32), 0, 8, null);
            } else {
                backgroundBrush = PaintBrush.Factory.linearGradient(PaintBrush.FACTORY,
                        ListAccessors.listOf(new ColorConverter[]{
                        ColorConverter.toColor(BettingTheme.normalGradientStart()),
                        ColorConverter.toColor(BettingTheme.normalGradientEnd())}), VectorMath.companion.getZero(),
                        VectorMath.packFloats((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            }
            long borderColor = selected ? BettingTheme.selectedBorderColor() : BettingTheme.normalBorderColor();
            long textColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.normalTextColor();
            long oddsColor = selected ? BettingTheme.selectedOddsColor() : BettingTheme.normalOddsColor();
            float alpha = locked ? 0.45F : fullAlpha;
            // An exact match on the play type; unknown types return null and show no icon.
            Number iconRes = zjhIconRes(config.getPlayType());
            Modifier styledModifier = AlphaModifiers.alpha(ScaleModifiers.scale(
                    SizeModifiers.fillMaxSize(actualModifier, 0.0F, 1, null), zjhOptionButton$lambda$27(scaleState)),
                    alpha);
            float borderWidth = DpKt.getDp((float) 0.75);
            float cornerRadius = 8;
            Modifier decoratedModifier = BackgroundModifiers.background(ClipModifiers.clip(
                    BorderModifiers.border(styledModifier, borderWidth, borderColor,
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))),
                    ShapeFactory.roundedCornerShape(DpKt.getDp(cornerRadius))), backgroundBrush, null, 0.0F, 6,
                    null);
            Modifier clickModifier;
            if (clickEnabled != 0) {
                clickModifier = ClickableModifiers.clickable(Modifier.Companion, interactionSource, null, false, null,
                        null, onToggle, 28, null);
            } else {
                clickModifier = Modifier.Companion;
            }
            // Click handling is appended after the visual chain, so it shares the scaled, clipped
            // area.
            Modifier boxModifier = decoratedModifier.then(clickModifier);
            Alignments.Presets alignments = Alignments.PRESETS;
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignments.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
            BoxArea boxArea = BoxAreaInstance.INSTANCE;
            group.startReplaceGroup(609356611);
            if (iconRes != null) {
                ImageViews.image(PainterResources.painterResource(iconRes.intValue(), group, 0), config.getPlayName(),
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                        DpKt.getDp(4)), null, null, 0.0F, null, group, PainterFlags.STABLE | 0x180, 120);
                Unit done = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            Modifier columnModifier = PaddingModifiers.paddingSides(
                    boxArea.align(Modifier.Companion, alignments.getBottomCenter()), 0.0F, 0.0F, 0.0F,
                    DpKt.getDp(4), 7, null);
            Alignments.Horizontal horizontal = alignments.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.getTop(), horizontal, group,
                    48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap columnLocals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            Function0 columnConstructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnConstructor);
            } else {
                group.useNode();
            }
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, nodeOps.getInitAction());
            ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            String playName = config.getPlayName();
            TextStyleSource textStyles = TextStyleSource.INSTANCE;
            TextViews.text(playName, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyleCopies.copy$default(textStyles.getNameStyle(), 0L, TextUnitKt.getSp(12), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                    null, 16777213, null), group, 0, 0, 131066);
            TextViews.text(config.getOdds(), null, oddsColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyleCopies.copy$default(textStyles.getOddsStyle(), 0L,
                    TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                    0, 0L, null, null, null, 0, 0, null, 16777213, null), group, 0, 0, 131066);
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the restart lambda for this tile when the runtime returns a scope.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> zjhOptionButton$lambda$59(config, selected, locked,
                    onToggle, finalModifier, changedFlags, defaultMask, (Composer) nextComposer,
                    (Integer) nextFlags));
        }
    }

    private static final boolean zjhOptionButton$lambda$26(ValueHolder3 state) {
        return (Boolean) state.getValue();
    }

    private static final float zjhOptionButton$lambda$27(ValueHolder3 state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart entry, forced with bit 0.
     */
    private static final Unit zjhOptionButton$lambda$59(PlayConfig config, boolean selected, boolean locked,
            Function0 onToggle, Modifier modifier, int changedFlags, int defaultMask, Composer composer,
            int scopeFlags) {
        zjhOptionButton(config, selected, locked, onToggle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Lays out zjh tiles in up to two rows of three (indices 0-2 and 3-5). A row is kept only if
     * it reaches an existing config. Rows are 8dp apart and tiles within a row 6dp apart. Configs
     * past index 5 are not shown.
     */
    public static final void zjhOptionGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Composer group = composer.startRestartGroup(-920770144);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changedFlags & 0x30000) == 0) {
                dirty |= group.changed(modifier) ? 131072 : 65536;
            }
        }
        // Six-slot skip test, the same constants as the other grids.
        if ((dirty & 0x12493) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-920770144, dirty, -1,
                        "com.alraro.main.ui.betting.components.ZjhOptionGrid (OptionButton.kt:936)");
            }
            // An empty list draws nothing and closes the trace and restart group before returning.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope restartScope = group.endRestartGroup();
                if (restartScope != null) {
                    Modifier finalModifier = actualModifier;
                    restartScope.updateScope((nextComposer, nextFlags) -> restartEmptyZjhOptionGrid(configs,
                            groupIndex, selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                            (Composer) nextComposer, (Integer) nextFlags));
                    return;
                }
                return;
            }
            // Example: with 4 configs both rows are kept. Row two shows tile 3 alone, and its
            // weight 1 stretches it to the full row width.
            Iterable rowCandidates = ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{0, 1, 2}),
                    ListAccessors.listOf(new Integer[]{3, 4, 5})});
            ArrayList visibleRows = new ArrayList<>();
            for (Object candidate : rowCandidates) {
                List row = (List) candidate;
                if (row != null && row.isEmpty()) {
                    continue;
                }
                Iterator indexIterator = row.iterator();
                while (indexIterator.hasNext()) {
                    if (((Number) indexIterator.next()).intValue() < configs.size()) {
                        visibleRows.add(candidate);
                        break;
                    }
                }
            }
            // Spacing between rows is 8dp, while spacing within a row, set below, is 6dp.
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(8)),
                    Alignments.PRESETS.getStart(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            group.startReplaceGroup(-111828971);
            Iterator rowIterator = visibleRows.iterator();
            while (rowIterator.hasNext()) {
                Iterable rowIndices = (List) rowIterator.next();
                Modifier rowModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(6)),
                        Alignments.PRESETS.getTop(), group, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(-797980950);
                for (Number number : (Iterable<Number>) rowIndices) {
                    int index = number.intValue();
                    PlayConfig config = (PlayConfig) ListAccessors.getOrNull(configs, index);
                    if (config != null) {
                        // The key is positional, like the other grids, so selection follows the
                        // index rather than the config.
                        String key = "play_" + groupIndex + "_" + index;
                        boolean containsKey = selectedPlays.containsKey(key);
                        group.startReplaceGroup(-1746271574);
                        // The click is rebuilt for a new config instance, a different onToggle, or
                        // a new key.
                        boolean invalid = group.changedInstance(config) | (0xe000 & dirty) == 16384
                                | group.changed(key);
                        Object remembered = group.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> zjhOptionGrid$lambda$84$lambda$77$lambda$72$lambda$71(
                                    config, onToggle, key);
                            group.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        group.endReplaceGroup();
                        // Only the locked slot is forwarded, shifted onto the button's bits 7-9.
                        // The tile is 0.7 as wide as it is tall.
                        zjhOptionButton(config, containsKey, locked, onClick,
                                AspectRatioModifiers.aspectRatio$default(RowAreaWeights.weight(rowArea,
                                Modifier.Companion, 1.0F, false, 2, null), 0.7F, false, 2, null), group,
                                dirty >> 3 & 0x380, 0);
                    }
                }
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier finalModifier = actualModifier;
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, nextFlags) -> zjhOptionGrid$lambda$89(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Restart entry for the empty-list exit, forced with bit 0.
     */
    private static final Unit restartEmptyZjhOptionGrid(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        zjhOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Click body with the shared SelectedPlay rule: an empty play type when ruleType equals
     * "none".
     */
    private static final Unit zjhOptionGrid$lambda$84$lambda$77$lambda$72$lambda$71(PlayConfig config,
            Function2 onToggle, String key) {
        String playType = Intrinsics.areEqual(config.getRuleType(), "none") ? "" : config.getPlayType();
        onToggle.invoke(key, new SelectedPlay(config.getPlayName(), playType, config.getOdds()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal ending, forced with bit 0.
     */
    private static final Unit zjhOptionGrid$lambda$89(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        zjhOptionGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Chooses row shapes for count items and returns lists of indices. Counts below 4 form one
     * row. Counts 4 to 16 use fixed shapes, mostly four per row, with 6 and 9 using rows of three.
     * Larger counts are chunked by four. Every index returned is below count.
     */
    public static final List buildRowLayout(int count) {
        Integer zero = 0;
        Integer four = 4;
        // Below four, the single row is the range from 0 up to but not including count; for
        // example, count 2 gives [[0, 1]].
        if (count < 4) {
            return ListAccessors.listOfSingle(ListAccessors.toList(MathUtils.until(0, count)));
        }
        if (count == 4) {
            return ListAccessors.listOfSingle(ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}));
        }
        // Five items split as four plus one, so in optionGrid the last button takes the full row
        // width.
        if (count == 5) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOfSingle(four)});
        }
        // Six and nine use rows of three rather than a four-and-two or four-four-one split.
        if (count == 6) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2}),
                    ListAccessors.listOf(new Integer[]{3, four, 5})});
        }
        if (count == 7) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6})});
        }
        if (count == 8) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7})});
        }
        // Nine is three rows of three, so the grid stays square instead of leaving a single item
        // on a fourth row.
        if (count == 9) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2}),
                    ListAccessors.listOf(new Integer[]{3, four, 5}), ListAccessors.listOf(new Integer[]{6, 7, 8})});
        }
        if (count == 10) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}), ListAccessors.listOf(new Integer[]{8, 9})});
        }
        if (count == 11) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}), ListAccessors.listOf(new Integer[]{8, 9, 10})});
        }
        if (count == 12) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}),
                    ListAccessors.listOf(new Integer[]{8, 9, 10, 11})});
        }
        if (count == 13) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}),
                    ListAccessors.listOf(new Integer[]{8, 9, 10, 11}), ListAccessors.listOfSingle(12)});
        }
        if (count == 14) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}),
                    ListAccessors.listOf(new Integer[]{8, 9, 10, 11}), ListAccessors.listOf(new Integer[]{12, 13})});
        }
        if (count == 15) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}),
                    ListAccessors.listOf(new Integer[]{8, 9, 10, 11}),
                    ListAccessors.listOf(new Integer[]{12, 13, 14})});
        }
        if (count == 16) {
            return ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{zero, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{four, 5, 6, 7}),
                    ListAccessors.listOf(new Integer[]{8, 9, 10, 11}),
                    ListAccessors.listOf(new Integer[]{12, 13, 14, 15})});
        }
        // Beyond 16, rows are chunks of four; for example, 18 gives rows 0-3, 4-7, 8-11, 12-15 and
        // 16-17.
        return ListAccessors.chunked(MathUtils.until(0, count), 4);
    }

    /**
     * Expands play configs into display items, each with a label and an item play type.
     * Single-outcome types map one to one with fixed labels. DRAGON_TIGER and TOP5_DRAGON_TIGER
     * each expand into dragon, tiger and tie items. DRAGON_TIGER_<a>_<b> expands into two items
     * labelled by position. The two tie types produce no item and only supply odds. Any other type
     * passes through with its own name.
     */
    private static final List toOptionItems(List configs) {
        List optionItems = new ArrayList<>();
        for (PlayConfig config : (List<PlayConfig>) configs) {
            // The six single-outcome types keep their own play type and odds and take a fixed
            // label.
            if (Intrinsics.areEqual(config.getPlayType(), "DRAGON")) {
                optionItems.add(new OptionItem(config, "龙", "DRAGON", config.getOdds()));
                continue;
            }
            if (Intrinsics.areEqual(config.getPlayType(), "TIGER")) {
                optionItems.add(new OptionItem(config, "虎", "TIGER", config.getOdds()));
                continue;
            }
            if (Intrinsics.areEqual(config.getPlayType(), "TIE")) {
                optionItems.add(new OptionItem(config, "和", "TIE", config.getOdds()));
                continue;
            }
            if (Intrinsics.areEqual(config.getPlayType(), "TOP5_DRAGON")) {
                optionItems.add(new OptionItem(config, "前五龙", "TOP5_DRAGON", config.getOdds()));
                continue;
            }
            if (Intrinsics.areEqual(config.getPlayType(), "TOP5_TIGER")) {
                optionItems.add(new OptionItem(config, "前五虎", "TOP5_TIGER", config.getOdds()));
                continue;
            }
            if (Intrinsics.areEqual(config.getPlayType(), "TOP5_TIE")) {
                optionItems.add(new OptionItem(config, "前五和", "TOP5_TIE", config.getOdds()));
                continue;
            }
            // tieMatch is declared for each config, so the tie search below never sees a match
            // left over from an earlier config.
            boolean isDragonTiger = Intrinsics.areEqual(config.getPlayType(), "DRAGON_TIGER");
            Object tieMatch = null;
            if (isDragonTiger) {
                optionItems.add(new OptionItem(config, "龙", "DRAGON", config.getOdds()));
                optionItems.add(new OptionItem(config, "虎", "TIGER", config.getOdds()));
                // Finds the first DRAGON_TIGER_TIE config anywhere in the list, before or after
                // this one. Its odds go to the tie item.
                Iterator configIterator = configs.iterator();
                while (configIterator.hasNext()) {
                    Object candidate = configIterator.next();
                    if (Intrinsics.areEqual(((PlayConfig) candidate).getPlayType(), "DRAGON_TIGER_TIE")) {
                        tieMatch = candidate;
                        break;
                    }
                }
                PlayConfig tieConfig = (PlayConfig) tieMatch;
                String odds;
                // With no tie config, or with null odds on it, the tie item uses "8.0".
                if (tieConfig == null || (odds = tieConfig.getOdds()) == null) {
                    odds = "8.0";
                }
                // All three items share this config, so optionGrid gives each one the source
                // config's rule type, count and limits.
                optionItems.add(new OptionItem(config, "和", "TIE", odds));
                continue;
            }
            // TOP5 variant. The items still use play types DRAGON, TIGER and TIE, the tie odds
            // come from TOP5_DRAGON_TIGER_TIE, and the fallback is "5.5".
            if (Intrinsics.areEqual(config.getPlayType(), "TOP5_DRAGON_TIGER")) {
                optionItems.add(new OptionItem(config, "前五龙", "DRAGON", config.getOdds()));
                optionItems.add(new OptionItem(config, "前五虎", "TIGER", config.getOdds()));
                Iterator configIterator = configs.iterator();
                while (configIterator.hasNext()) {
                    Object candidate = configIterator.next();
                    if (Intrinsics.areEqual(((PlayConfig) candidate).getPlayType(), "TOP5_DRAGON_TIGER_TIE")) {
                        tieMatch = candidate;
                        break;
                    }
                }
                PlayConfig tieConfig = (PlayConfig) tieMatch;
                String odds;
                if (tieConfig == null || (odds = tieConfig.getOdds()) == null) {
                    odds = "5.5";
                }
                optionItems.add(new OptionItem(config, "前五和", "TIE", odds));
                continue;
            }
            // The tie types are excluded before the prefix test. Otherwise DRAGON_TIGER_TIE would
            // match "DRAGON_TIGER_" and be parsed as positions.
            if (!Intrinsics.areEqual(config.getPlayType(), "DRAGON_TIGER_TIE")
                    && !Intrinsics.areEqual(config.getPlayType(), "TOP5_DRAGON_TIGER_TIE")) {
                String playType = config.getPlayType();
                int tigerPosition = 0;
                // Play types like DRAGON_TIGER_0_4 compare two digit positions.
                if (StringHelpers.startsWith(playType, "DRAGON_TIGER_", false, 2, null)) {
                    // The text after the prefix is split on "_". For DRAGON_TIGER_0_4 the parts
                    // are "0" and "4", which give the labels 万龙 and 个虎.
                    List parts = StringHelpers.split(StringHelpers.substringAfter(config.getPlayType(),
                            "DRAGON_TIGER_"), new String[]{"_"}, false, 0, 6, null);
                    String first = (String) ListAccessors.getOrNull(parts, 0);
                    Integer parsedFirst;
                    int dragonPosition;
                    // A missing or non-numeric part counts as position 0. For DRAGON_TIGER_X_3 the
                    // dragon side is 0 and the tiger side 3.
                    if (first != null && (parsedFirst = StringHelpers.toIntOrNull(first)) != null) {
                        dragonPosition = parsedFirst;
                    } else {
                        dragonPosition = 0;
                    }
                    String second = (String) ListAccessors.getOrNull(parts, 1);
                    if (second != null) {
                        Integer parsedSecond = StringHelpers.toIntOrNull(second);
                        if (parsedSecond != null) {
                            tigerPosition = parsedSecond;
                        }
                    }
                    // Positions beyond 4 keep their number in the label; for example, 6 gives 第6龙.
                    String dragonLabel = unitLabel(dragonPosition);
                    String tigerLabel = unitLabel(tigerPosition);
                    optionItems.add(new OptionItem(config, dragonLabel + "龙", "DRAGON", config.getOdds()));
                    optionItems.add(new OptionItem(config, tigerLabel + "虎", "TIGER", config.getOdds()));
                    continue;
                }
                // Any other type keeps its own name, type and odds.
                optionItems.add(new OptionItem(config, config.getPlayName(), config.getPlayType(), config.getOdds()));
            }
        }
        return optionItems;
    }

    /**
     * Whole values print without a fraction: 2.0 gives "2", 1.95 gives "1.95". The cast truncates
     * toward zero, and comparing the result with the original shows whether anything was dropped.
     */
    private static final String formatNumber(double value) {
        long whole = (long) value;
        if (value == whole) {
            return String.valueOf(whole);
        }
        return String.valueOf(value);
    }

    /**
     * An exact, case-sensitive match on the play type. Any other value returns null, and the tile
     * shows no icon.
     */
    private static final Integer baccaratIconRes(String playType) {
        switch (playType) {
            case "PLAYER":
                return DrawableIds4.playerIcon;
            case "PLAYER_PAIR":
                return DrawableIds4.playerPairIcon;
            case "BANKER_PAIR":
                return DrawableIds4.bankerPairIcon;
            case "BIG":
                return DrawableIds4.bigIcon;
            case "TIE":
                return DrawableIds4.tieIcon;
            case "SMALL":
                return DrawableIds4.smallIcon;
            case "LUCKY_6":
                return DrawableIds4.lucky6Icon;
            case "BANKER":
                return DrawableIds4.bankerIcon;
            default:
                break;
        }
        return null;
    }

    /**
     * A lookup that ignores case. The type is upper-cased with Locale.ROOT, so the result does not
     * depend on the device locale. It is then matched by hash code, with an equals check that
     * rejects other strings sharing the same hash.
     */
    private static final Integer niuIconRes(String playType) {
        String upperCase = playType.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        int hashCode = upperCase.hashCode();
        switch (hashCode) {
            case -1986027908:
                if (!upperCase.equals("NO_NIU")) {
                    break;
                }
                return DrawableIds4.noNiuIcon;
            case -1617822155:
                if (!upperCase.equals("NIU_NIU")) {
                    break;
                }
                return DrawableIds4.niuNiuIcon;
            case -1571983651:
                if (!upperCase.equals("BOMB_NIU")) {
                    break;
                }
                return DrawableIds4.bombNiuIcon;
            case -100699941:
                if (!upperCase.equals("WU_XIAO_NIU")) {
                    break;
                }
                return DrawableIds4.wuXiaoNiuIcon;
            case 604106267:
                if (!upperCase.equals("BIG_NIU")) {
                    break;
                }
                return DrawableIds4.bigNiuIcon;
            case 1103814574:
                if (!upperCase.equals("WU_HUA_NIU")) {
                    break;
                }
                return DrawableIds4.wuHuaNiuIcon;
            case 1164652194:
                if (!upperCase.equals("SMALL_NIU")) {
                    break;
                }
                return DrawableIds4.smallNiuIcon;
            default:
                // NIU_1 to NIU_9 differ only in their last character, so their String hash codes
                // are consecutive. They are grouped in this second switch.
                switch (hashCode) {
                    case 74294060:
                        if (!upperCase.equals("NIU_1")) {
                            break;
                        }
                        return DrawableIds4.niu1Icon;
                    case 74294061:
                        if (!upperCase.equals("NIU_2")) {
                            break;
                        }
                        return DrawableIds4.niu2Icon;
                    case 74294062:
                        if (!upperCase.equals("NIU_3")) {
                            break;
                        }
                        return DrawableIds4.niu3Icon;
                    case 74294063:
                        if (!upperCase.equals("NIU_4")) {
                            break;
                        }
                        return DrawableIds4.niu4Icon;
                    case 74294064:
                        if (!upperCase.equals("NIU_5")) {
                            break;
                        }
                        return DrawableIds4.niu5Icon;
                    case 74294065:
                        if (!upperCase.equals("NIU_6")) {
                            break;
                        }
                        return DrawableIds4.niu6Icon;
                    case 74294066:
                        if (!upperCase.equals("NIU_7")) {
                            break;
                        }
                        return DrawableIds4.niu7Icon;
                    case 74294067:
                        if (!upperCase.equals("NIU_8")) {
                            break;
                        }
                        return DrawableIds4.niu8Icon;
                    case 74294068:
                        if (!upperCase.equals("NIU_9")) {
                            break;
                        }
                        return DrawableIds4.niu9Icon;
                    default:
                        break;
                }
                break;
        }
        return null;
    }

    /**
     * Maps positions 0 to 4 to fixed labels, in order 万, 千, 百, 十, 个. Any other value, negatives
     * included, becomes 第 followed by the number; for example, 7 gives 第7.
     */
    private static final String unitLabel(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            return "第" + position;
                        }
                        return "个";
                    }
                    return "十";
                }
                return "百";
            }
            return "千";
        }
        return "万";
    }

    /**
     * An exact match. It also covers the YXX_* types that are not on the board order, which can
     * reach a tile through legacyYxxGrid.
     */
    private static final Integer animalIconRes(String playType) {
        switch (playType) {
            case "SHRIMP":
                return DrawableIds4.shrimpIcon;
            case "YXX_EVEN":
                return DrawableIds4.yxxEvenIcon;
            case "DICE_STRAIGHT":
                return DrawableIds4.diceStraightIcon;
            case "YXX_BIG":
                return DrawableIds4.yxxBigIcon;
            case "YXX_ODD":
                return DrawableIds4.yxxOddIcon;
            case "COIN":
                return DrawableIds4.coinIcon;
            case "CRAB":
                return DrawableIds4.crabIcon;
            case "FISH":
                return DrawableIds4.fishIcon;
            case "GOURD":
                return DrawableIds4.gourdIcon;
            case "YXX_SMALL":
                return DrawableIds4.yxxSmallIcon;
            case "DICE_DOUBLE":
                return DrawableIds4.diceDoubleIcon;
            case "DICE_LEOPARD":
                return DrawableIds4.diceLeopardIcon;
            case "DICE_BIG":
                return DrawableIds4.diceBigIcon;
            case "DICE_ODD":
                return DrawableIds4.diceOddIcon;
            case "DICE_SINGLE":
                return DrawableIds4.diceSingleIcon;
            case "DICE_SMALL":
                return DrawableIds4.diceSmallIcon;
            case "DICE_EVEN":
                return DrawableIds4.diceEvenIcon;
            case "ROOSTER":
                return DrawableIds4.roosterIcon;
            default:
                break;
        }
        return null;
    }

    /**
     * An exact match for the six zjh hand types. Any other value returns null.
     */
    private static final Integer zjhIconRes(String playType) {
        switch (playType) {
            case "SINGLE":
                return DrawableIds4.singleIcon;
            case "STRAIGHT":
                return DrawableIds4.straightIcon;
            case "STRAIGHT_FLUSH":
                return DrawableIds4.straightFlushIcon;
            case "PAIR":
                return DrawableIds4.pairIcon;
            case "FLUSH":
                return DrawableIds4.flushIcon;
            case "LEOPARD":
                return DrawableIds4.leopardIcon;
            default:
                break;
        }
        return null;
    }

    /**
     * Fallback yxx layout: up to four rows (0-3, 4-7, 8-11 and 12-13), each kept only if it
     * reaches an existing config, with square grid buttons 8dp apart. Configs past index 13 are
     * not shown. The last row of two shares the full width between its buttons.
     */
    private static final void legacyYxxGrid(List configs, int groupIndex, Map selectedPlays, boolean locked,
            Function2 onToggle, Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Composer group = composer.startRestartGroup(-277811933);
        if ((defaultMask & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (group.changedInstance(configs) ? 4 : 2) | changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(groupIndex) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= group.changed(locked) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= group.changedInstance(onToggle) ? 16384 : 8192;
        }
        int modifierDefault = defaultMask & 0x20;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changedFlags & 0x30000) == 0) {
                dirty |= group.changed(modifier) ? 131072 : 65536;
            }
        }
        // Six-slot skip test, the same layout and constants as the public grids.
        if ((dirty & 0x12493) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-277811933, dirty, -1,
                        "com.alraro.main.ui.betting.components.legacyYxxGrid (OptionButton.kt:1437)");
            }
            // Example: with 10 configs rows one and two are full, row three shows indices 8 and 9
            // stretched over its width, and row four is dropped.
            Iterable rowCandidates = ListAccessors.listOf(new List[]{ListAccessors.listOf(new Integer[]{0, 1, 2, 3}),
                    ListAccessors.listOf(new Integer[]{4, 5, 6, 7}), ListAccessors.listOf(new Integer[]{8, 9, 10, 11}),
                    ListAccessors.listOf(new Integer[]{12, 13})});
            ArrayList visibleRows = new ArrayList<>();
            for (Object candidate : rowCandidates) {
                List row = (List) candidate;
                if (row != null && row.isEmpty()) {
                    continue;
                }
                Iterator indexIterator = row.iterator();
                while (indexIterator.hasNext()) {
                    if (((Number) indexIterator.next()).intValue() < configs.size()) {
                        visibleRows.add(candidate);
                        break;
                    }
                }
            }
            Arrangements arrangements = Arrangements.INSTANCE;
            float spacing = 8;
            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(arrangements.spacedBy(DpKt.getDp(spacing)),
                    Alignments.PRESETS.getStart(), group, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap locals = group.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(group, actualModifier);
            UiNodes.Operations nodeOps = UiNodes.OPERATIONS;
            Function0 constructor = nodeOps.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, nodeOps.getSetMeasurePolicy());
            ComposeCalls.set(updater, locals, nodeOps.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeOps.getInitAction());
            ComposeCalls.set(updater, columnMaterialized, nodeOps.getSetModifier());
            ColumnArea columnArea = ColumnArea.INSTANCE;
            group.startReplaceGroup(-704279882);
            Iterator rowIterator = visibleRows.iterator();
            while (rowIterator.hasNext()) {
                Iterable rowIndices = (List) rowIterator.next();
                Modifier rowModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.INSTANCE.spacedBy(DpKt.getDp(spacing)),
                        Alignments.PRESETS.getTop(), group, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap rowLocals = group.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
                UiNodes.Operations rowOps = UiNodes.OPERATIONS;
                Function0 rowConstructor = rowOps.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(rowConstructor);
                } else {
                    group.useNode();
                }
                Composer rowUpdater = group;
                ComposeCalls.set(rowUpdater, rowPolicy, rowOps.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocals, rowOps.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowOps.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowOps.getInitAction());
                ComposeCalls.set(rowUpdater, rowMaterialized, rowOps.getSetModifier());
                RowArea rowArea = RowArea.INSTANCE;
                group.startReplaceGroup(-1390431841);
                for (Number number : (Iterable<Number>) rowIndices) {
                    int index = number.intValue();
                    PlayConfig config = (PlayConfig) ListAccessors.getOrNull(configs, index);
                    if (config != null) {
                        // dirty << 3 & 0x7ff80 moves slots 2-5 (groupIndex through onToggle, bits
                        // 4-15) onto the grid button's slots 3-6 (bits 7-18). The config, index
                        // and modifier slots stay 0 and are compared by the button. The aspect
                        // ratio 1.0 makes each cell square.
                        yxxGridButton(config, index, groupIndex, selectedPlays, locked, onToggle,
                                AspectRatioModifiers.aspectRatio$default(RowAreaWeights.weight(rowArea,
                                Modifier.Companion, 1.0F, false, 2, null), 1.0F, false, 2, null), group,
                                dirty << 3 & 0x7ff80, 0);
                    }
                }
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier finalModifier = actualModifier;
            restartScope.updateScope((nextComposer, nextFlags) -> restartLegacyYxxGrid(configs, groupIndex,
                    selectedPlays, locked, onToggle, finalModifier, changedFlags, defaultMask,
                    (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Restart entry for the fallback grid, forced with bit 0 so its body runs again.
     */
    private static final Unit restartLegacyYxxGrid(List configs, int groupIndex, Map selectedPlays,
            boolean locked, Function2 onToggle, Modifier modifier, int changedFlags, int defaultMask,
            Composer composer, int scopeFlags) {
        legacyYxxGrid(configs, groupIndex, selectedPlays, locked, onToggle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
