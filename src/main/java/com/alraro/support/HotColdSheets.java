/*
 * Renders a hot/cold number statistics bottom sheet with Jetpack Compose. showBottomSheet wraps a
 * content lambda in BaseBottomSheet.BaseBottomSheetContainer, and that lambda picks a loading,
 * error, data or empty state from hotColdData, isLoading and errorMessage. The data state stacks
 * window chips, optional position tabs, a summary line, the legend and a lazy grid whose cells
 * reach hotColdBallItem through GridItemContent and renderBallItem. Each composable opens a
 * restart group, skips when its change flags show nothing new, and registers a lambda that re-runs
 * it with the force bit set. The static windowOptions list is the one piece of shared state.
 */
package com.alraro.support;

import com.alraro.main.bean.HotColdData;
import com.alraro.main.bean.HotColdItem;
import com.alraro.main.bean.PositionMeta;

import java.util.ArrayList;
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.Pair;
import androidx.compose.ui.graphics.Brush;

public abstract class HotColdSheets {

    // 可选的统计期数
    private static final List windowOptions = CollectionsKt.listOf(new Integer[]{30, 50, 100});

    // 单个号码球：渐变圆形背景 + 号码 + 出现次数
    private static final void hotColdBallItem(HotColdItem item, Composer outer, int changed) {
        int dirty = changed;
        Composer composer = outer.startRestartGroup(-985650030);
        // Bits 2 and 4 form the item's slot; when the caller set neither, changed() compares the
        // item with the last composition and sets 4 if it differs, 2 if it is equal.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(item) ? 4 : 2) | changed;
        }
        // Skips only when the item is marked unchanged (2) with the force bit 1 clear; e.g.
        // changed 0 and an equal item give dirty 2, so the body is skipped if the composer is
        // skipping.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-985650030, dirty, -1,
                        "com.alraro.main.ui.betting.sheets.HotColdBallItem (HotColdBottomSheet.kt:159)");
            }
            String type = item.getType();
            Pair colors;
            // Intrinsics.areEqual accepts null, so a null or unrecognised type falls through to
            // the warm colors; only exact "hot" and "cold" select the other two pairs.
            if (Intrinsics.areEqual(type, "hot")) {
                colors = new Pair(ComposeCalls.boxColor(BettingTheme.getHotStart()), ComposeCalls.boxColor(BettingTheme.getHotEnd()));
            } else if (Intrinsics.areEqual(type, "cold")) {
                colors = new Pair(ComposeCalls.boxColor(BettingTheme.getColdStart()), ComposeCalls.boxColor(BettingTheme.getColdEnd()));
            } else {
                colors = new Pair(ComposeCalls.boxColor(BettingTheme.getWarmStart()), ComposeCalls.boxColor(BettingTheme.getWarmEnd()));
            }
            Color[] gradientColors = new Color[2];
            long startColor = ComposeCalls.unboxColor(colors.getFirst());
            long endColor = ComposeCalls.unboxColor(colors.getSecond());
            Brush.Companion brushCompanion = Brush.Companion;
            gradientColors[0] = ComposeCalls.boxColor(startColor);
            gradientColors[1] = ComposeCalls.boxColor(endColor);
            List colorList = CollectionsKt.listOf(gradientColors);
            // Offsets are packed as two float bit patterns per long, x in the high 32 bits and y
            // in the low. The gradient runs from (0, 0) to (Infinity, Infinity), the value Compose
            // uses for Offset.Infinite.
            long start = ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
            long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            Brush brush = ComposeCalls.linearGradient(brushCompanion, colorList, start,
                    (Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL | infinityBits << 32), 0, 8, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontal = alignment.getCenterHorizontally();
            Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(DpKt.getDp(4));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The outer column centers its children horizontally with 4dp between them: the ball
            // first, then the count text.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, horizontal, composer, 54);
            int columnKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every startReusableNode must be matched by an endNode. The column's node is closed
            // by the second endNode, after the box and the count text, so the box nests inside the
            // column.
            composer.startReusableNode();
            // A new node is created only while the composer is inserting; on recomposition useNode
            // reuses the existing one and the setters below apply to it.
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            ComposeCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(columnUpdater, columnKey, node.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(columnUpdater, columnModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The ball is a 36dp square clipped to a circle and filled with the gradient brush;
            // the box centers the number inside it.
            Modifier ballModifier = BackgroundKt.background(ClipKt.clip(ComposeCalls.size(modifierCompanion, DpKt.getDp(36)), RoundedCornerShapeKt.getCircleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, ballModifier);
            Function0 boxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeCalls.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(boxUpdater, boxKey, node.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(boxUpdater, boxModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The number is drawn in opaque white at 13sp inside the circle.
            String numText = String.valueOf(item.getNum());
            long numSize = TextUnitKt.getSp(13);
            ComposeCalls.text(numText, null, ColorKt.Color(0xFFFFFFFFL), null, numSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24960, 0, 262122);
            // Closes the box node, so the count text that follows sits in the column below the
            // ball, at 11sp in a fixed color.
            composer.endNode();
            String countText = String.valueOf(item.getCount());
            long countSize = TextUnitKt.getSp(11);
            ComposeCalls.text(countText, null, ColorKt.Color(4284900966L), null, countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 24960, 0, 262122);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Only a non-null scope gets the restart lambda, which re-enters with the same item and
        // the original flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, recomposeFlags) -> restartBallItem(item, changed, (Composer) recomposer, (Integer) recomposeFlags));
        }
    }

    /**
     * Re-entry point for recomposition: it ORs the force bit 1 into the original flags, passes
     * them through updateChangedFlags and calls hotColdBallItem again; recomposeFlags is not read.
     */
    private static final Unit restartBallItem(HotColdItem item, int changed, Composer composer, int recomposeFlags) {
        hotColdBallItem(item, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // 冷热号底部弹窗
    public static final void showBottomSheet(HotColdData hotColdData, boolean isLoading, String errorMessage, boolean showRetry,
            int selectedWindow, String defaultKey, Function1 onWindowChange, Function1 onPositionChange, Function0 onRetry, Function0 onDismiss,
            Composer outer, int changed) {
        int dirty = changed;
        // The four callbacks must be non-null, and checkNotNullParameter throws a
        // NullPointerException naming the parameter otherwise. hotColdData, errorMessage and
        // defaultKey are not checked, and the content handles them being null.
        Intrinsics.checkNotNullParameter(onWindowChange, "onWindowChange");
        Intrinsics.checkNotNullParameter(onPositionChange, "onPositionChange");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer composer = outer.startRestartGroup(-1314059820);
        // Each of the ten parameters has a three-bit slot from bit 1 up, in declaration order.
        // hotColdData uses 2/4, isLoading 16/32, errorMessage 128/256, and so on up to onDismiss
        // at 268435456/536870912. The data and lambdas are compared with changedInstance, the rest
        // with changed.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(hotColdData) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isLoading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(errorMessage) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showRetry) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(selectedWindow) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(defaultKey) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onWindowChange) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onPositionChange) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 67108864 : 33554432;
        }
        int resolved = (0x30000000 & changed) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 536870912 : 268435456) : dirty;
        // 306783378 is 0x12492492, the unchanged bit of every slot. The whole sheet is skipped
        // only when all ten arguments match the last run, the force bit is clear and the composer
        // is skipping.
        if ((0x12492493 & resolved) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1314059820, resolved, -1,
                        "com.alraro.main.ui.betting.sheets.HotColdBottomSheet (HotColdBottomSheet.kt:65)");
            }
            // The title is a fixed string, onDismiss goes straight to the container, and the
            // content is a remembered composable lambda keyed 1048013526 that captures every
            // argument of this call. For the flags, resolved >> 24 & 0x70 moves onDismiss's slot
            // bits 28–30 into bits 4–6, the container's second-argument slot; 0xc06 adds fixed
            // flags for its first and fourth arguments.
            BaseBottomSheet.BaseBottomSheetContainer("\u51b7\u70ed\u53f7", onDismiss, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1048013526, true, new Function3() {

                // Converts a chip key back to a window size, e.g. "50" becomes 50. The keys come
                // from String.valueOf on windowOptions, so parseInt only ever sees digit strings.
                private static final Unit onWindowSelected(Function1 callback, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    callback.invoke(Integer.parseInt(it));
                    return Unit.INSTANCE;
                }

                // Declares one grid cell per item. Cells get no key and no span, and
                // GridItemMapper with NullGridMapper gives every cell a null content type.
                // GridItemContent draws items.get(index) as a ball, and its lambda key matches the
                // trace key used inside GridItemContent.
                private static final Unit buildGrid(HotColdData data, LazyGridScope grid) {
                    Intrinsics.checkNotNullParameter(grid, "$this$LazyVerticalGrid");
                    List<HotColdItem> items = data.getItems();
                    NullGridMapper keyMapper = NullGridMapper.instance;
                    grid.items(items.size(), null, null, new GridItemMapper(keyMapper, items),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GridItemContent(items)));
                    return Unit.INSTANCE;
                }

                // Chooses one of four states in a fixed order: loading, full error, data, empty.
                // Every branch closes the replace group it opened before returning, so the group
                // calls stay balanced whichever state is drawn.
                public final void renderContent(ColumnScope container, Composer sheetComposer, int sheetChanged) {
                    Intrinsics.checkNotNullParameter(container, "$this$BaseBottomSheetContainer");
                    if ((sheetChanged & 0x11) == 16 && sheetComposer.getSkipping()) {
                        sheetComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1048013526, sheetChanged, -1,
                                "com.alraro.main.ui.betting.sheets.HotColdBottomSheet.<anonymous> (HotColdBottomSheet.kt:67)");
                    }
                    sheetComposer.startReplaceGroup(2118651660);
                    // Loading takes over only while there is no data; data that is being reloaded
                    // is still drawn, with any error shown inline.
                    if (hotColdData == null && isLoading) {
                        StatsCommon.loadingState(sheetComposer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        sheetComposer.endReplaceGroup();
                        return;
                    }
                    sheetComposer.endReplaceGroup();
                    sheetComposer.startReplaceGroup(2118655783);
                    // With no data, a non-null errorMessage replaces the content with
                    // StatsCommon.errorState, which receives showRetry and onRetry.
                    if (hotColdData == null) {
                        String message = errorMessage;
                        if (message != null) {
                            StatsCommon.errorState(message, showRetry, onRetry, sheetComposer, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            sheetComposer.endReplaceGroup();
                            return;
                        }
                    }
                    sheetComposer.endReplaceGroup();
                    sheetComposer.startReplaceGroup(2118661685);
                    HotColdData data = hotColdData;
                    // Data is drawn only when its item list is non-empty. Null data with no
                    // loading and no error, or an empty list, falls through to emptyState.
                    if (data != null && !data.getItems().isEmpty()) {
                        sheetComposer.endReplaceGroup();
                        sheetComposer.startReplaceGroup(2118666060);
                        String message = errorMessage;
                        // With data present, an error appears inline above the chips instead of
                        // replacing the content.
                        if (message != null) {
                            StatsCommon.inlineError(message, showRetry, onRetry, sheetComposer, 0);
                        }
                        sheetComposer.endReplaceGroup();
                        Iterable options = HotColdSheets.getWindowOptions();
                        // Builds (key, label) pairs such as ("30", 30 followed by a fixed suffix).
                        // collectionSizeOrDefault takes the list size, 3 here, as the starting
                        // capacity.
                        ArrayList windowItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                        for (Number number : (Iterable<Number>) options) {
                            int windowSize = number.intValue();
                            windowItems.add(TuplesKt.to(String.valueOf(windowSize), windowSize + "\u671f"));
                        }
                        // selectedWindow is turned into the same string form as the chip keys,
                        // e.g. 50 becomes "50".
                        String window = String.valueOf(selectedWindow);
                        sheetComposer.startReplaceGroup(5004770);
                        boolean callbackChanged = sheetComposer.changed(onWindowChange);
                        Function1 callback = onWindowChange;
                        Object remembered = sheetComposer.rememberedValue();
                        // The selection lambda is rebuilt only when onWindowChange changes or the
                        // slot holds Composer.Companion.getEmpty(). Otherwise the stored one is reused.
                        if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function1) value -> onWindowSelected(callback, (String) value);
                            sheetComposer.updateRememberedValue(remembered);
                        }
                        Function1 onSelect = (Function1) remembered;
                        sheetComposer.endReplaceGroup();
                        StatsCommon.equalChipsRow(windowItems, window, onSelect, sheetComposer, 0);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        float largeSpacing = 12;
                        SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, DpKt.getDp(largeSpacing)), sheetComposer, 6);
                        // The highlighted tab is the data's own position key, or defaultKey when
                        // the position or its key is null.
                        PositionMeta position = hotColdData.getPosition();
                        String key;
                        if (position == null || (key = position.getKey()) == null) {
                            key = defaultKey;
                        }
                        sheetComposer.startReplaceGroup(2118682219);
                        // Tabs appear only with at least two positions. With one or none, neither
                        // the tabs nor their spacer are drawn. Tab clicks go straight to
                        // onPositionChange.
                        if (hotColdData.getPositions().size() > 1) {
                            Iterable positions = hotColdData.getPositions();
                            ArrayList positionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
                            for (PositionMeta meta : (Iterable<PositionMeta>) positions) {
                                String positionKey = meta.getKey();
                                String name = meta.getName();
                                // The key becomes the tab label when StringsKt.isBlank(name) holds.
                                if (StringsKt.isBlank(name)) {
                                    name = meta.getKey();
                                }
                                positionItems.add(TuplesKt.to(positionKey, name));
                            }
                            StatsCommon.positionTabs(positionItems, key, onPositionChange, sheetComposer, 0);
                            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(largeSpacing)), sheetComposer, 6);
                        }
                        sheetComposer.endReplaceGroup();
                        // The summary joins the window, the hot count and the cold count between
                        // fixed text pieces, shown at 12sp in the secondary text color.
                        String summary = "\u8fd1" + hotColdData.getWindow() + "\u671f\u51fa\u73b0\u9891\u7387 \u00b7 \u70ed"
                                + hotColdData.getHotN() + "\u4e2a / \u51b7" + hotColdData.getColdN() + "\u4e2a";
                        long summarySize = TextUnitKt.getSp(12);
                        ComposeCalls.text(summary, null, BettingTheme.getSecondaryText(), null, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                null, sheetComposer, 24960, 24576, 245738);
                        Modifier.Companion spacerCompanion = Modifier.Companion;
                        float smallSpacing = 8;
                        SpacerKt.Spacer(ComposeCalls.height(spacerCompanion, DpKt.getDp(smallSpacing)), sheetComposer, 6);
                        HotColdSheets.renderLegend(sheetComposer, 0);
                        SpacerKt.Spacer(ComposeCalls.height(spacerCompanion, DpKt.getDp(largeSpacing)), sheetComposer, 6);
                        // Up to 11 items use 5 columns and more use 8; e.g. 10 items fill two rows
                        // of 5, while 20 items give rows of 8, 8 and 4.
                        GridCells.Fixed columns = new GridCells.Fixed(hotColdData.getItems().size() <= 11 ? 5 : 8);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.HorizontalOrVertical horizontalSpacing = ComposeCalls.spacedBy(DpKt.getDp(smallSpacing));
                        Arrangement.HorizontalOrVertical verticalSpacing = ComposeCalls.spacedBy(DpKt.getDp(smallSpacing));
                        Modifier gridModifier = SizeKt.fillMaxWidth(spacerCompanion, 1.0F);
                        sheetComposer.startReplaceGroup(5004770);
                        // The grid builder is remembered and rebuilt only when a different
                        // hotColdData instance arrives, so recompositions with the same data reuse
                        // the same lambda.
                        boolean dataChanged = sheetComposer.changedInstance(hotColdData);
                        HotColdData gridData = hotColdData;
                        Object rememberedGrid = sheetComposer.rememberedValue();
                        if (dataChanged || rememberedGrid == Composer.Companion.getEmpty()) {
                            rememberedGrid = (Function1) gridScope -> buildGrid(gridData, (LazyGridScope) gridScope);
                            sheetComposer.updateRememberedValue(rememberedGrid);
                        }
                        Function1 gridContent = (Function1) rememberedGrid;
                        sheetComposer.endReplaceGroup();
                        // The grid fills the width with 8dp gaps in both directions, and its
                        // content is the remembered builder above.
                        LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalSpacing, horizontalSpacing, null, false, null, gridContent, sheetComposer,
                                1769520, 0, 924);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return;
                    }
                    // Reached when data is null with no loading and no error, or when the list is
                    // empty; this path closes the group opened before the data check.
                    StatsCommon.emptyState(null, sheetComposer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    sheetComposer.endReplaceGroup();
                }

                @Override
                public Object invoke(Object receiver, Object composerArg, Object changedArg) {
                    renderContent((ColumnScope) receiver, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, resolved >> 24 & 0x70 | 0xc06, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda re-runs the sheet through showBottomSheetAt with every original
        // argument and the original flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, recomposeFlags) -> showBottomSheetAt(hotColdData, isLoading, errorMessage, showRetry,
                    selectedWindow, defaultKey, onWindowChange, onPositionChange, onRetry, onDismiss, changed,
                    (Composer) recomposer, (Integer) recomposeFlags));
        }
    }

    /**
     * Adapter for the restart lambda: it ignores recomposeFlags and calls showBottomSheet again
     * with updateChangedFlags(changed | 1), so the force bit is set.
     */
    private static final Unit showBottomSheetAt(HotColdData hotColdData, boolean isLoading, String errorMessage,
            boolean showRetry, int selectedWindow, String defaultKey, Function1 onWindowChange, Function1 onPositionChange,
            Function0 onRetry, Function0 onDismiss, int changed, Composer composer, int recomposeFlags) {
        showBottomSheet(hotColdData, isLoading, errorMessage, showRetry, selectedWindow, defaultKey, onWindowChange,
                onPositionChange, onRetry, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // 图例：热号 / 温号 / 冷号
    private static final void hotColdLegend(Composer outer, int changed) {
        Composer composer = outer.startRestartGroup(1309048249);
        // With no parameters, it skips whenever changed is 0 and composer.getSkipping() holds.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1309048249, changed, -1,
                        "com.alraro.main.ui.betting.sheets.HotColdLegend (HotColdBottomSheet.kt:131)");
            }
            // The legend row fills the width, spaces its three entries evenly and aligns them to
            // the top.
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getTop(), composer, 6);
            int rowKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(rowUpdater, rowKey, node.getSetCompositeKeyHash());
            ComposeCalls.init(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(rowUpdater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Flag 438 is 6 + 48 + 384, marking each of the three arguments as static in its slot.
            // Because of this, legendDot makes no changed() calls for these entries.
            legendDot("\u70ed\u53f7", BettingTheme.getHotStart(), BettingTheme.getHotEnd(), composer, 438);
            legendDot("\u6e29\u53f7", BettingTheme.getWarmStart(), BettingTheme.getWarmEnd(), composer, 438);
            legendDot("\u51b7\u53f7", BettingTheme.getColdStart(), BettingTheme.getColdEnd(), composer, 438);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, recomposeFlags) -> restartLegend(changed, (Composer) recomposer, (Integer) recomposeFlags));
        }
    }

    /**
     * Re-runs the legend with the force bit added to its original flags; recomposeFlags is not
     * read.
     */
    private static final Unit restartLegend(int changed, Composer composer, int recomposeFlags) {
        hotColdLegend(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // 图例项：渐变小圆点 + 文字
    private static final void legendDot(String label, long startColor, long endColor, Composer outer, int changed) {
        int dirty = changed;
        Composer composer = outer.startRestartGroup(2079888794);
        // With 438 from hotColdLegend, all three slots are already set, so no changed() call runs
        // and dirty stays 438. Its masked value is 146, which lets the body skip while the
        // composer is skipping.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(startColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(endColor) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2079888794, dirty, -1, "com.alraro.main.ui.betting.sheets.LegendDot (HotColdBottomSheet.kt:143)");
            }
            Brush.Companion brushCompanion = Brush.Companion;
            // Uses the same diagonal geometry as the ball gradient, built from the two given
            // colors.
            List colorList = CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(startColor), ComposeCalls.boxColor(endColor)});
            long zeroBits = Float.floatToRawIntBits(0.0F);
            Brush brush = ComposeCalls.linearGradient(brushCompanion, colorList, (Float.floatToRawIntBits(0.0F) & 0xffffffffL | zeroBits << 32),
                    ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
            Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(DpKt.getDp(4));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, vertical, composer, 54);
            int rowKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            ComposeCalls.set(rowUpdater, rowKey, node.getSetCompositeKeyHash());
            ComposeCalls.init(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(rowUpdater, rowModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Draws a 12dp gradient circle followed by the label, 4dp apart and centered
            // vertically in the row.
            BoxKt.Box(BackgroundKt.background(ClipKt.clip(ComposeCalls.size(modifierCompanion, DpKt.getDp(12)), RoundedCornerShapeKt.getCircleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
            long labelSize = TextUnitKt.getSp(12);
            // dirty & 0xe passes the label's slot state on as the text's first argument; for the
            // legend entries that is the static value 6.
            ComposeCalls.text(label, null, BettingTheme.getSecondaryText(), null, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty & 0xe | 0x6180, 0, 262122);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, recomposeFlags) -> restartLegendDot(label, startColor, endColor, changed, (Composer) recomposer,
                    (Integer) recomposeFlags));
        }
    }

    private static final Unit restartLegendDot(String label, long startColor, long endColor, int changed, Composer composer,
            int recomposeFlags) {
        legendDot(label, startColor, endColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry used by GridItemContent for each grid cell; it forwards to hotColdBallItem with
     * the same flags.
     */
    public static final void renderBallItem(HotColdItem item, Composer composer, int changed) {
        hotColdBallItem(item, composer, changed);
    }

    /**
     * Entry point the sheet content calls between the summary line and the grid.
     */
    public static final void renderLegend(Composer composer, int changed) {
        hotColdLegend(composer, changed);
    }

    /**
     * Returns the shared list itself, the same instance on every call.
     */
    public static final List getWindowOptions() {
        return windowOptions;
    }
}
