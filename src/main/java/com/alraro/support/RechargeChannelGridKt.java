/*
 * Draws a grid of recharge channel tiles with Jetpack Compose and maps channel keys and names to
 * icon constants. rechargeChannelGrid sorts the channels and lays out a first row of up to four
 * tiles, plus further rows of four while expanded; each tile is drawn by channelItemContent or
 * moreItemContent through the public channelItem and moreItem entries. Every composable body
 * follows the same steps: it folds its parameters into a dirty bitmask, skips itself when the mask
 * reports nothing changed, builds its Column or Row node inline, and registers a restart lambda.
 * That lambda re-enters through a lambda* method and a *WithFlags wrapper with the original
 * changed and defaults values. Selection and expansion come in as parameters; clicks leave only
 * through onChannelSelected and onMoreClick.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.comparisons.ComparisonsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.ImageKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

public abstract class RechargeChannelGridKt {
    /**
     * Target of the restart lambda in rechargeChannelGrid; force is handed on to
     * rechargeChannelGridWithFlags, which does not read it.
     */
    public static Unit lambdaRechargeChannelGrid(List channels, String selectedChannel, boolean expanded, Function2 onChannelSelected, Function0 onMoreClick, int changed, int defaults, Composer composer, int force) {
        return rechargeChannelGridWithFlags(channels, selectedChannel, expanded, onChannelSelected, onMoreClick, changed, defaults, composer, force);
    }

    /**
     * Target of the restart lambda in moreItemContent; forwards every argument to
     * moreItemWithFlags.
     */
    public static Unit lambdaMoreItem(boolean expanded, boolean selected, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return moreItemWithFlags(expanded, selected, onClick, modifier, changed, defaults, composer, force);
    }

    /**
     * Target of the restart lambda in channelItemContent; forwards every argument to
     * channelItemWithFlags.
     */
    public static Unit lambdaChannelItem(RechargeChannel channel, boolean selected, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return channelItemWithFlags(channel, selected, onClick, modifier, changed, defaults, composer, force);
    }

    /**
     * Draws one channel tile: a rounded, bordered, clickable column holding the channel icon, or a
     * drawn placeholder, above its label. defaults bits 1, 2, 4 and 8 mark channel, selected,
     * onClick and modifier as omitted, and only the modifier bit changes what is drawn, swapping
     * in Modifier.Companion before drawing.
     */
    private static final void channelItemContent(RechargeChannel channel, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(597045228);
        // Each parameter owns a field in dirty: channel at mask 6, selected at 0x30, onClick at
        // 0x180, modifier at 0xc00. An omitted parameter fills its whole field. A field the caller
        // left at zero is filled by asking the composer, with the lower value (2, 16, 128, 1024)
        // for unchanged and the higher value (4, 32, 256, 2048) for changed.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(channel) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier itemModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            itemModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            itemModifier = modifier;
            dirty |= group.changedInstance(modifier) ? 2048 : 1024;
        } else {
            itemModifier = modifier;
        }
        // The body is skipped only when bit 0 is clear, every field has its lower bit set and
        // getDefaultsInvalid() is true. Example: all four unchanged gives 2|16|128|1024 = 1170,
        // which passes; a changed selected gives 2|32|128|1024 = 1186, and 1186 & 0x493 = 1154, so
        // the tile is drawn again.
        if ((dirty & 0x493) == 1170 && group.getDefaultsInvalid()) {
            group.skipToGroupEnd();
        } else {
            // The default modifier is applied only on the drawing path, so a skipped tile keeps
            // the modifier it was passed; the restart lambda captures itemModifier as it stands
            // after this swap.
            if (modifierDefault != 0) {
                itemModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(597045228, dirty, -1, "com.alraro.main.ui.recharge.ChannelItem (RechargeChannelGrid.kt:192)");
            }
            // A selected tile gets a gradient between two different colors; an unselected tile
            // repeats one color at both stops, which gives a flat fill.
            Brush background = selected
                    ? ComposeCalls.linearGradient(Brush.Companion, CollectionsStdLib3.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(1300125634)), ComposeCalls.boxColor(ColorKt.Color(1298437852))}), 0L, 0L, 0, 14, null)
                    : ComposeCalls.linearGradient(Brush.Companion, CollectionsStdLib3.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(1509949439)), ComposeCalls.boxColor(ColorKt.Color(1509949439))}), 0L, 0L, 0, 14, null);
            // Border and text colors also follow selected, so all three change together when the
            // selection moves.
            long borderColor = selected ? ColorKt.Color(1300125634) : ColorKt.Color(4294967295L);
            long textColor = selected ? ColorValues.fromArgb(4294967295L) : ColorKt.Color(4280427042L);
            float cornerRadius = 12;
            // Modifier order matters. clip and border come first so the outline is rounded,
            // background fills the same 12dp shape, and clickable covers the whole tile. Padding
            // comes last, so the 8dp inset shrinks only the content while the background and the
            // click area span the full tile.
            Modifier clickableModifier = ClickableModifiers.clickable$default(BackgroundModifiers.background(ComposeCalls.border(ClipKt.clip(itemModifier, ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), DpKt.getDp((float) 0.75), borderColor, ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), background, null,
                    0.0F, 6, null), false, null, null, null, onClick, 15, null);
            float spacing = 8;
            Modifier paddedModifier = PaddingModifiers.padding(clickableModifier, DpKt.getDp(spacing));
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // Children are centered both vertically and horizontally inside the tile.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalAlignment, group, 54);
            // Key hash, composition locals and the materialized modifier are read before the node
            // is opened, because the setters below push them into it.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // A composer without an applier cannot build UI nodes, so ComposablesKt.invalidApplier
            // is called in that case.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused, and the setters update it in place. endNode further down
            // closes it, so everything emitted in between becomes a child of this column.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeCalls.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // An iconRes() of 0 means there is no drawable. Any other value is loaded with
            // painterResource and drawn at Dimens.INSTANCE.getIconSize(), scaled to fit, with
            // label() as the content description.
            if (channel.iconRes() != 0) {
                // The two branches use different group keys, so switching between image and
                // placeholder replaces the group instead of matching slots of the other shape.
                group.startReplaceableGroup(913044191);
                ImageKt.Image(PainterResources_androidKt.painterResource(channel.iconRes(), group, 0), channel.label(), ComposeCalls.size(Modifier.Companion, Dimens.INSTANCE.getIconSize()), null, ContentScale.Companion.getFit(), 0.0F, null, group,
                        Painter.$stable | 0x6180, 104);
                group.endReplaceGroup();
            } else {
                // no icon resource: draw the placeholder icon instead
                group.startReplaceableGroup(913376635);
                // dirty << 9 & 0xe000 moves this method's selected field from bits 4 to 6 up to
                // bits 13 to 15. That is the field of drawCloseIcon's fifth argument, which
                // receives this same selected, so its change state is passed along. The
                // placeholder color also follows selected.
                CloseIconRipple.drawCloseIcon(null, 0.0F, 0.0F, ColorKt.Color(selected ? 4286470082L : 4288256409L), selected, 0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, group,
                        dirty << 9 & 0xe000, 0, 8167);
                group.endReplaceGroup();
            }
            // The 8dp gap between icon and label reuses the spacing value of the padding.
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(spacing)), group, 6);
            // Label at 11sp, medium weight, in textColor.
            ComposeCalls.text(channel.label(), null, textColor, null, TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 1597440, 0, 262058);
            // Closes the tile column opened by startReusableNode.
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns a scope, it receives a lambda that redraws this tile
        // through lambdaChannelItem with the original changed and defaults, not with the computed
        // dirty.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = itemModifier;
            scope.updateScope((nextComposer, nextForce) -> lambdaChannelItem(channel, selected, onClick, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) nextForce));
        }
    }

    /**
     * Restart path: sets bit 0 of the stored changed, runs it through BitMixUtils.mixBits and
     * calls channelItemContent; force is not used.
     */
    private static final Unit channelItemWithFlags(RechargeChannel channel, boolean selected, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        channelItemContent(channel, selected, onClick, modifier, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws the expand and collapse tile with the same shape, background, border, text color and
     * click handling as a channel tile. It differs in three ways: its first parameter is expanded
     * rather than a channel, its icon is always the drawn one and is colored by expanded, and its
     * label is one of two fixed strings chosen by expanded.
     */
    private static final void moreItemContent(boolean expanded, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-1815077817);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // expanded sits in the first field (mask 6) and is compared with changed, where
            // channelItemContent uses changedInstance for its channel.
            dirty = (group.changed(expanded) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier itemModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            itemModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            itemModifier = modifier;
            dirty |= group.changedInstance(modifier) ? 2048 : 1024;
        } else {
            itemModifier = modifier;
        }
        // Same skip rule as in channelItemContent: bit 0 clear and every field unchanged or
        // omitted, which is 1170 when all four are unchanged.
        if ((dirty & 0x493) == 1170 && group.getDefaultsInvalid()) {
            group.skipToGroupEnd();
        } else {
            // The Modifier.Companion default is applied only when the body actually runs.
            if (modifierDefault != 0) {
                itemModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1815077817, dirty, -1, "com.alraro.main.ui.recharge.MoreItem (RechargeChannelGrid.kt:270)");
            }
            Brush background = selected
                    ? ComposeCalls.linearGradient(Brush.Companion, CollectionsStdLib3.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(1300125634)), ComposeCalls.boxColor(ColorKt.Color(1298437852))}), 0L, 0L, 0, 14, null)
                    : ComposeCalls.linearGradient(Brush.Companion, CollectionsStdLib3.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(1509949439)), ComposeCalls.boxColor(ColorKt.Color(1509949439))}), 0L, 0L, 0, 14, null);
            long borderColor = selected ? ColorKt.Color(1300125634) : ColorKt.Color(4294967295L);
            // The icon color follows expanded while background, border and text follow selected,
            // so the tile can look open without being the selected one.
            long iconColor = expanded ? ColorKt.Color(4286470082L) : ColorKt.Color(4288256409L);
            long textColor = selected ? ColorValues.fromArgb(4294967295L) : ColorKt.Color(4280427042L);
            float cornerRadius = 12;
            Modifier clickableModifier = ClickableModifiers.clickable$default(BackgroundModifiers.background(ComposeCalls.border(ClipKt.clip(itemModifier, ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), DpKt.getDp((float) 0.75), borderColor, ComposeCalls.roundedCornerShape(DpKt.getDp(cornerRadius))), background, null,
                    0.0F, 6, null), false, null, null, null, onClick, 15, null);
            float spacing = 8;
            Modifier paddedModifier = PaddingModifiers.padding(clickableModifier, DpKt.getDp(spacing));
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalAlignment, group, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeCalls.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The drawn icon always appears here, with the same forwarding of the selected field
            // into drawCloseIcon's fifth-argument slot as in channelItemContent.
            CloseIconRipple.drawCloseIcon(null, 0.0F, 0.0F, iconColor, selected, 0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, group, dirty << 9 & 0xe000, 0, 8167);
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(spacing)), group, 6);
            // The label depends on expanded alone: the first fixed text when expanded, the second
            // otherwise.
            String label = expanded ? "\u6536\u8d77" : "\u66f4\u591a";
            ComposeCalls.text(label, null, textColor, null, TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    group, 1597440, 0, 262058);
            // Closes the more-tile column.
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda re-enters through lambdaMoreItem with the modifier captured after any
        // default swap, plus the original changed and defaults.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = itemModifier;
            scope.updateScope((nextComposer, nextForce) -> lambdaMoreItem(expanded, selected, onClick, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) nextForce));
        }
    }

    /**
     * Restart path: sets bit 0 of changed, runs it through BitMixUtils.mixBits and calls
     * moreItemContent; force is not used.
     */
    private static final Unit moreItemWithFlags(boolean expanded, boolean selected, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        moreItemContent(expanded, selected, onClick, modifier, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays out the channel grid. selectedChannel, onChannelSelected and onMoreClick are checked
     * for null first. channels may be omitted through defaults bit 1, and then an empty list is
     * drawn. onChannelSelected receives a channel key together with a Boolean that tells whether
     * that key is among the first three sorted keys.
     */
    public static final void rechargeChannelGrid(List channels, String selectedChannel, boolean expanded, Function2 onChannelSelected, Function0 onMoreClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(selectedChannel, "selectedChannel");
        Intrinsics.checkNotNullParameter(onChannelSelected, "onChannelSelected");
        Intrinsics.checkNotNullParameter(onMoreClick, "onMoreClick");
        Composer group = composer.startRestartGroup(1728620331);
        int channelsDefault = defaults & 1;
        List channelList;
        if (channelsDefault != 0) {
            dirty = changed | 6;
            channelList = channels;
        } else if ((changed & 6) == 0) {
            channelList = channels;
            dirty = (group.changed(channels) ? 4 : 2) | changed;
        } else {
            channelList = channels;
        }
        // Remaining fields: selectedChannel at 0x30, expanded at 0x180, onChannelSelected at 0xc00
        // and onMoreClick at 0x6000, with lower values 16, 128, 1024 and 8192 for unchanged.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(selectedChannel) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(expanded) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changed(onChannelSelected) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(onMoreClick) ? 16384 : 8192;
        }
        // 0x2493 tests bit 0 plus the lower bit of each of the five fields. All five unchanged
        // gives 2+16+128+1024+8192 = 9362, so the body may be skipped; any changed argument clears
        // its lower bit and forces a redraw.
        if ((dirty & 0x2493) == 9362 && group.getDefaultsInvalid()) {
            group.skipToGroupEnd();
        } else {
            if (channelsDefault != 0) {
                // Omitted channels become an empty list only here, after the skip test. The
                // restart lambda captures channelList and passes defaults again, so the next run
                // makes the same substitution.
                channelList = CollectionsStdLib3.emptyList();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1728620331, dirty, -1,
                        "com.alraro.main.ui.recharge.RechargeChannelGrid (RechargeChannelGrid.kt:89)");
            }
            List displayChannels;
            // An empty list is logged as a warning and replaced by CollectionsStdLib3.emptyList().
            // The grid still builds its column and an empty first row, and no tiles appear.
            if (channelList.isEmpty()) {
                Logger3.warn("RechargeChannelGrid", "channels is empty, no channels to display");
                displayChannels = CollectionsStdLib3.emptyList();
            } else {
                displayChannels = channelList;
            }
            // USDT channels are sorted to the end
            List sortedChannels = CollectionsStdLib3.sortedWith(displayChannels, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    RechargeChannel firstChannel = (RechargeChannel) first;
                    // Each side is ranked 0, or 1 when its key matches "usdt" or its label matches
                    // "USDT" through StringUtils.equalsIgnoreCase. compareValues on the two ranks
                    // puts rank 1 after rank 0 and returns 0 for two channels of the same rank.
                    Integer firstIsUsdt = !StringUtils.equalsIgnoreCase(firstChannel.getKey(), "usdt", true) && !StringUtils.equalsIgnoreCase(firstChannel.label(), "USDT", true) ? 0 : 1;
                    RechargeChannel secondChannel = (RechargeChannel) second;
                    return ComparisonsKt.compareValues(firstIsUsdt, !StringUtils.equalsIgnoreCase(secondChannel.getKey(), "usdt", true) && !StringUtils.equalsIgnoreCase(secondChannel.label(), "USDT", true) ? 0 : 1);
                }
            });
            // These are the keys of the first three sorted channels. The first-row and fourth-tile
            // click handlers check membership in this list to build the Boolean they report.
            Iterable firstRowSource = CollectionsStdLib3.take(sortedChannels, 3);
            List firstRowKeys = new ArrayList<>(CollectionsStdLib3.collectionSizeOrDefault(firstRowSource, 10));
            for (RechargeChannel channel : (Iterable<RechargeChannel>) firstRowSource) {
                firstRowKeys.add(channel.getKey());
            }
            // The list is split at index 3: firstRow holds positions 0 to 2 and remaining holds
            // position 3 onward. With seven channels, the first row shows three and remaining
            // holds four.
            List firstRow = CollectionsStdLib3.take(sortedChannels, 3);
            List remaining = CollectionsStdLib3.drop(sortedChannels, 3);
            // With more than four channels, the fourth slot of the first row becomes the more
            // tile. With exactly four, the fourth channel fills it, and with fewer it stays empty.
            // Example: five channels give three channel tiles plus the more tile, with two
            // channels in remaining.
            boolean moreThanFour = sortedChannels.size() > 4;
            Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            boolean hasMore = moreThanFour;
            // BoxWithConstraints supplies maxWidth, which the content lambda needs to size the
            // tiles. The lambda is remembered under key 1432247829 and captures the lists and
            // flags computed above.
            BoxWithConstraintsKt.BoxWithConstraints(gridModifier, null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(1432247829, true, new Function3() {
                // Click handler for tiles in expanded rows; it reports the key with false.
                private static final Unit selectExtraChannel(Function2 callback, RechargeChannel channel) {
                    callback.invoke(channel.getKey(), Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                // Click handler for first-row tiles. keys was built from the same first three
                // channels, so contains(key) is true here.
                private static final Unit selectFirstRowChannel(List keys, RechargeChannel channel, Function2 callback) {
                    boolean contains = keys.contains(channel.getKey());
                    callback.invoke(channel.getKey(), contains);
                    return Unit.INSTANCE;
                }

                // Click handler for the fourth tile, which appears when there are exactly four
                // channels. The Boolean is true only if its key equals one of the first three
                // keys.
                private static final Unit selectFourthChannel(List keys, RechargeChannel channel, Function2 callback) {
                    boolean contains = keys.contains(channel.getKey());
                    callback.invoke(channel.getKey(), contains);
                    return Unit.INSTANCE;
                }

                // Builds a full-width column holding the first row and, while expanded, the extra
                // rows.
                public final void content(BoxWithConstraintsScope $this$BoxWithConstraints, Composer boxComposer, int boxChanged) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    if ((boxChanged & 6) == 0) {
                        boxChanged |= boxComposer.changedInstance($this$BoxWithConstraints) ? 4 : 2;
                    }
                    // The scope parameter has its own field at mask 6; this test skips the content
                    // when bit 0 is clear, the lower scope bit and bit 4 are set, and
                    // getDefaultsInvalid() is true.
                    if ((boxChanged & 0x13) == 18 && boxComposer.getDefaultsInvalid()) {
                        boxComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1432247829, boxChanged, -1,
                                "com.alraro.main.ui.recharge.RechargeChannelGrid.<anonymous> (RechargeChannelGrid.kt:114)");
                    }
                    // The 10dp gap serves both as the space between tiles in a row and as the
                    // spacer height between rows. Example: a maxWidth of 360dp gives (360 - 30) /
                    // 4 = 82.5dp, which becomes each tile's height.
                    float spacing = DpKt.getDp(10);
                    // four tiles per row with three gaps between them
                    float itemSize = DpKt.getDp(DpKt.getDp(ComposeCalls.maxWidth($this$BoxWithConstraints) - DpKt.getDp(3 * spacing)) / 4);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier columnModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    // Local copies of the captured values; the click lambdas below capture these
                    // copies.
                    boolean isExpanded = expanded;
                    Collection extraChannels = remaining;
                    Iterable firstRowChannels = firstRow;
                    boolean showMore = hasMore;
                    String selected = selectedChannel;
                    Function0 moreClick = onMoreClick;
                    List allChannels = sortedChannels;
                    List rowKeys = firstRowKeys;
                    Function2 onSelected = onChannelSelected;
                    Arrangement arrangement = Arrangement.INSTANCE;
                    Arrangement.Vertical top = arrangement.getTop();
                    Alignment.Companion alignment = Alignment.Companion;
                    // The outer column stacks its rows from the top, aligned to the start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), boxComposer, 0);
                    int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(boxComposer, 0));
                    CompositionLocalMap columnLocals = boxComposer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(boxComposer, columnModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.Companion;
                    Function0 columnFactory = node.getConstructor();
                    if (boxComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Same create-or-reuse step as in the tile: a fresh node only while inserting,
                    // otherwise the existing one is updated by the setters.
                    boxComposer.startReusableNode();
                    if (boxComposer.getInserting()) {
                        boxComposer.createNode(columnFactory);
                    } else {
                        boxComposer.useNode();
                    }
                    Composer columnUpdater = boxComposer;
                    ComposeCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                    ComposeCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                    ComposeCalls.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
                    ComposeCalls.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(columnUpdater, columnMaterialized, node.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    // The first row places tiles 10dp apart and aligns them to the top.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(spacing), alignment.getTop(), boxComposer, 6);
                    int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(boxComposer, 0));
                    CompositionLocalMap rowLocals = boxComposer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(boxComposer, rowModifier);
                    Function0 rowFactory = node.getConstructor();
                    if (boxComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    boxComposer.startReusableNode();
                    if (boxComposer.getInserting()) {
                        boxComposer.createNode(rowFactory);
                    } else {
                        boxComposer.useNode();
                    }
                    Composer rowUpdater = boxComposer;
                    ComposeCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                    ComposeCalls.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                    ComposeCalls.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
                    ComposeCalls.init(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(rowUpdater, rowMaterialized, node.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // Wraps the first-row loop in its own group, so a change in the number of
                    // first-row tiles stays inside it.
                    boxComposer.startReplaceableGroup(63155313);
                    for (RechargeChannel channel : (Iterable<RechargeChannel>) firstRowChannels) {
                        // A tile is selected when selectedChannel equals its key; the value "more"
                        // selects the more tile instead.
                        boolean isSelected = Intrinsics.areEqual(selected, channel.getKey());
                        boxComposer.startReplaceableGroup(-1746271574);
                        // Each tile's click lambda is kept in the composer's remembered slot. It
                        // is rebuilt when rowKeys changes, when the channel or callback instance
                        // differs, or when the slot is still empty on first composition. Otherwise
                        // the same Function0 goes to channelItem, so its onClick field compares as
                        // unchanged.
                        boolean invalid = boxComposer.changed(rowKeys) | boxComposer.changedInstance(channel) | boxComposer.changedInstance(onSelected);
                        Object remembered = boxComposer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            List keysForClick = rowKeys;
                            Function2 callbackForClick = onSelected;
                            remembered = (Function0) () -> selectFirstRowChannel(keysForClick, channel, callbackForClick);
                            boxComposer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        boxComposer.endReplaceGroup();
                        // Tile height is itemSize, and weight 1 shares the row among the tiles
                        // present. changed is 0, so channelItemContent asks the composer about
                        // every parameter.
                        RechargeChannelGridKt.channelItem(channel, isSelected, onClick, ComposeCalls.height(RowAreaWeights.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), itemSize), boxComposer, 0, 0);
                    }
                    List fourthKeys = rowKeys;
                    Function2 selectCallback = onSelected;
                    boxComposer.endReplaceGroup();
                    // Three exclusive branches, each with its own group key, so moving between the
                    // more tile, a fourth channel and nothing swaps whole groups.
                    if (showMore) {
                        boxComposer.startReplaceableGroup(1958384950);
                        // The more tile is selected when selectedChannel is the literal "more".
                        // Its click calls onMoreClick directly, without going through
                        // onChannelSelected.
                        RechargeChannelGridKt.moreItem(isExpanded, Intrinsics.areEqual(selected, "more"), moreClick, ComposeCalls.height(RowAreaWeights.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), itemSize), boxComposer, 0, 0);
                        boxComposer.endReplaceGroup();
                    } else if (allChannels.size() == 4) {
                        boxComposer.startReplaceableGroup(63184897);
                        // getOrNull reads index 3; a null element there leaves the slot without a
                        // tile.
                        RechargeChannel fourthChannel = (RechargeChannel) CollectionsStdLib3.getOrNull(allChannels, 3);
                        if (fourthChannel != null) {
                            boolean isSelected = Intrinsics.areEqual(selected, fourthChannel.getKey());
                            boxComposer.startReplaceableGroup(-1746271574);
                            boolean invalid = boxComposer.changed(fourthKeys) | boxComposer.changedInstance(fourthChannel) | boxComposer.changedInstance(selectCallback);
                            Object remembered = boxComposer.rememberedValue();
                            if (invalid || remembered == Composer.Companion.getEmpty()) {
                                remembered = (Function0) () -> selectFourthChannel(fourthKeys, fourthChannel, selectCallback);
                                boxComposer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            boxComposer.endReplaceGroup();
                            RechargeChannelGridKt.channelItem(fourthChannel, isSelected, onClick, ComposeCalls.height(RowAreaWeights.weight(rowScope, Modifier.Companion, 1.0F, false, 2, null), itemSize), boxComposer, 0, 0);
                            Unit unit = Unit.INSTANCE;
                        }
                        boxComposer.endReplaceGroup();
                    } else {
                        // An empty group for three or fewer channels keeps the group structure
                        // parallel to the other two branches.
                        boxComposer.startReplaceableGroup(1959383367);
                        boxComposer.endReplaceGroup();
                    }
                    // Closes the first-row node, so later rows belong to the outer column.
                    boxComposer.endNode();
                    boxComposer.startReplaceableGroup(1870400928);
                    // Extra rows appear only while expanded and while remaining is non-empty.
                    // chunked(..., 4) splits remaining into rows of four, with a shorter last row.
                    // Example: six remaining channels give rows of 4 and 2, each preceded by a
                    // 10dp spacer.
                    if (isExpanded && !extraChannels.isEmpty()) {
                        Iterator iterator = CollectionsStdLib3.chunked(extraChannels, 4).iterator();
                        while (iterator.hasNext()) {
                            Iterable rowChannels = (List) iterator.next();
                            Modifier.Companion extraCompanion = Modifier.Companion;
                            SpacerKt.Spacer(ComposeCalls.height(extraCompanion, spacing), boxComposer, 6);
                            Modifier extraRowModifier = SizeKt.fillMaxWidth(extraCompanion, 1.0F);
                            MeasurePolicy extraRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(spacing), Alignment.Companion.getTop(), boxComposer, 6);
                            int extraKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(boxComposer, 0));
                            CompositionLocalMap extraLocals = boxComposer.getCurrentCompositionLocalMap();
                            Modifier extraMaterialized = ComposedModifierKt.materializeModifier(boxComposer, extraRowModifier);
                            ComposeUiNode.Companion extraNode = ComposeUiNode.Companion;
                            Function0 extraFactory = extraNode.getConstructor();
                            if (boxComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            boxComposer.startReusableNode();
                            if (boxComposer.getInserting()) {
                                boxComposer.createNode(extraFactory);
                            } else {
                                boxComposer.useNode();
                            }
                            Composer extraUpdater = boxComposer;
                            ComposeCalls.set(extraUpdater, extraRowPolicy, extraNode.getSetMeasurePolicy());
                            ComposeCalls.set(extraUpdater, extraLocals, extraNode.getSetResolvedCompositionLocals());
                            ComposeCalls.set(extraUpdater, extraKeyHash, extraNode.getSetCompositeKeyHash());
                            ComposeCalls.init(extraUpdater, extraNode.getApplyOnDeactivatedNodeAssertion());
                            ComposeCalls.set(extraUpdater, extraMaterialized, extraNode.getSetModifier());
                            RowScopeInstance extraRowScope = RowScopeInstance.INSTANCE;
                            boxComposer.startReplaceableGroup(1989379933);
                            for (RechargeChannel extraChannel : (Iterable<RechargeChannel>) rowChannels) {
                                boolean isSelected = Intrinsics.areEqual(selected, extraChannel.getKey());
                                boxComposer.startReplaceableGroup(-1633490746);
                                // This remembered lambda depends only on the callback and the
                                // channel, because selectExtraChannel does not read the key list.
                                boolean invalid = boxComposer.changedInstance(selectCallback) | boxComposer.changedInstance(extraChannel);
                                Object remembered = boxComposer.rememberedValue();
                                if (invalid || remembered == Composer.Companion.getEmpty()) {
                                    remembered = (Function0) () -> selectExtraChannel(selectCallback, extraChannel);
                                    boxComposer.updateRememberedValue(remembered);
                                }
                                Function0 onClick = (Function0) remembered;
                                boxComposer.endReplaceGroup();
                                // In a shorter last row, weight 1 shares the row among fewer
                                // tiles, while every tile keeps the height itemSize.
                                RechargeChannelGridKt.channelItem(extraChannel, isSelected, onClick, ComposeCalls.height(RowAreaWeights.weight(extraRowScope, Modifier.Companion, 1.0F, false, 2, null), itemSize), boxComposer, 0, 0);
                            }
                            boxComposer.endReplaceGroup();
                            boxComposer.endNode();
                        }
                    }
                    // Closes the group around the extra rows, then the outer column.
                    boxComposer.endReplaceGroup();
                    boxComposer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object boxComposer, Object boxChanged) {
                    content((BoxWithConstraintsScope) scope, (Composer) boxComposer, ((Number) boxChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, group, 54), group, 3078, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns a scope, the grid is redrawn through
        // lambdaRechargeChannelGrid with channelList, the other arguments and the original changed
        // and defaults.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            List finalChannels = channelList;
            scope.updateScope((nextComposer, nextForce) -> lambdaRechargeChannelGrid(finalChannels, selectedChannel, expanded, onChannelSelected, onMoreClick, changed, defaults, (Composer) nextComposer, (Integer) nextForce));
        }
    }

    /**
     * Restart path: sets bit 0 of changed, runs it through BitMixUtils.mixBits and calls
     * rechargeChannelGrid; force is not used.
     */
    private static final Unit rechargeChannelGridWithFlags(List channels, String selectedChannel, boolean expanded, Function2 onChannelSelected, Function0 onMoreClick, int changed, int defaults, Composer composer, int force) {
        rechargeChannelGrid(channels, selectedChannel, expanded, onChannelSelected, onMoreClick, composer, BitMixUtils.mixBits(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry for one channel tile. It forwards changed and defaults unchanged, and the grid
     * passes 0 for both.
     */
    public static final void channelItem(RechargeChannel channel, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        channelItemContent(channel, selected, onClick, modifier, composer, changed, defaults);
    }

    /**
     * Public entry for the more tile. It forwards changed and defaults unchanged, and the grid
     * passes 0 for both.
     */
    public static final void moreItem(boolean expanded, boolean selected, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        moreItemContent(expanded, selected, onClick, modifier, composer, changed, defaults);
    }

    /**
     * Maps a channel key and display name to an icon constant, or to 0 when no keyword group
     * matches.
     */
    public static final int paymentChannelType(String key, String name) {
        String lowerKey;
        if (key != null) {
            // Locale.ROOT keeps the lowering independent of the device locale. A null key or null
            // name becomes an empty string, so every test below receives a string.
            lowerKey = key.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerKey, "toLowerCase(...)");
            if (lowerKey == null) {
                lowerKey = "";
            }
        } else {
            lowerKey = "";
        }
        if (name == null) {
            name = "";
        }
        // Tests run in a fixed order and the first match wins: the "ali" group, then
        // "wechat"/"weixin"/"wx", then "usdt", then "qq". Key tests use the lowered key; name
        // tests use name as given, against fixed text or through StringUtils.equalsIgnoreCase.
        // Example: key "WX_USDT" lowers to "wx_usdt", matches "wx" in the second test and yields
        // DrawableRes.WECHAT before the "usdt" test is reached.
        if (!StringUtils.contains$default(lowerKey, "ali", false, 2, null) && !StringUtils.contains$default(name, "\u652f\u4ed8\u5b9d", false, 2, null)) {
            if (!StringUtils.contains$default(lowerKey, "wechat", false, 2, null) && !StringUtils.contains$default(lowerKey, "weixin", false, 2, null)
                    && !StringUtils.contains$default(lowerKey, "wx", false, 2, null) && !StringUtils.contains$default(name, "\u5fae\u4fe1", false, 2, null)) {
                if (!StringUtils.contains$default(lowerKey, "usdt", false, 2, null) && !StringUtils.equalsIgnoreCase(name, "USDT", true)) {
                    if (!StringUtils.contains$default(lowerKey, "qq", false, 2, null) && !StringUtils.equalsIgnoreCase(name, "QQ", true)) {
                        return 0;
                    }
                    return ChannelIcons.QQ;
                }
                return ChannelIcons.USDT;
            }
            return DrawableRes.WECHAT;
        }
        return DrawableRes.ALIPAY;
    }
}
