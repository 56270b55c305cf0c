/*
 * Builds the Compose bottom sheet of miss statistics for MissItem rows, ordered and scaled by one
 * of four keys: cur, max, avg and last. showMissSheet hands a content lambda to
 * BaseBottomSheetContainer, and that lambda picks a loading, error, empty or list view. The list
 * view draws position tabs, sort chips and a LazyColumn whose rows come from MissRowItem, which
 * calls missRow to draw a number ball, a bar for value/scale and a value label. The one sort key
 * selects the comparator, the scale, buildSortValue and buildSortLabel, and an unknown key falls
 * back to the cur behaviour in all four. drawMissBall, showMissSheet, drawMissProgressBar and
 * drawMissRow each open a restart group and register an invoke* lambda so that Compose can re-run
 * that function alone.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Brush;
import com.alraro.main.bean.MissData;
import com.alraro.main.bean.MissItem;
import com.alraro.main.bean.PositionMeta;
import com.alraro.support.At;
import com.alraro.support.EU0;
import com.alraro.support.Ed;
import com.alraro.support.Gg1;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;
import com.alraro.support.N91;
import com.alraro.support.Ns;
import com.alraro.support.P5;
import com.alraro.support.RP0;
import com.alraro.support.Se;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import com.alraro.support.TB1;
import com.alraro.support.UL1;
import com.alraro.support.V1;
import com.alraro.support.Xr1;
import com.alraro.support.Yx;
import kotlin.jvm.functions.Function0;
import com.alraro.support.Zx1;
import kotlin.jvm.functions.Function1;
import com.alraro.support.fT0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;

public abstract class MissBottomSheet {
    /**
     * Key/label pairs for the sort chips, built with UL1.a. The keys must match the strings tested
     * in showMissSheet, buildSortLabel and buildSortValue, and getSortOptions hands out this one
     * shared list.
     */
    private static final List sortOptions = CollectionsKt.listOf(new EU0[]{UL1.a("cur", "当前遗漏"), UL1.a("max", "最大遗漏"), UL1.a("avg", "平均遗漏"), UL1.a("last", "最近开出")});

    /**
     * Draws text at 12sp, centred in a 28dp box that is clipped to a circle and filled with the
     * ball brush. changed carries the caller's knowledge of text in bits 1 to 3: 4 means changed,
     * 2 means unchanged and 0 means unknown, while bit 0 forces a redraw.
     */
    private static final void drawMissBall(final String text, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1242272098);

        // The composer compares text with its stored value only when the caller left text's bits
        // at 0. Otherwise the caller's bits are used as given.
        if ((changed & 6) == 0) {
            if (restartComposer.changed(text)) {
                dirty = 4;
            } else {
                dirty = 2;
            }

            dirty |= changed;
        } else {
            dirty = changed;
        }

        // The body is skipped only when the low two bits equal 2, meaning the unchanged bit is set
        // and the force bit is clear, and the composer allows skipping.
        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is in progress, and each traceEventStart is
                // matched by traceEventEnd on the same path.
                ComposerKt.traceEventStart(1242272098, dirty, -1, "com.alraro.main.ui.betting.sheets.MissBall (MissBottomSheet.kt:207)");
            }

            Se.a brushCompanion = Se.b;
            EU0[] colorStops = new EU0[]{UL1.a(0.0F, ComposeCalls.boxColor(BettingTheme.getBallGradientStart())), UL1.a(0.5F, ComposeCalls.boxColor(BettingTheme.getBallGradientMiddle())), UL1.a(1.0F, ComposeCalls.boxColor(BettingTheme.getBallGradientEnd()))};
            // An offset is packed as two raw float bit patterns in one long, with x in the high 32
            // bits and y in the low 32. The low half is masked so that a sign-extended int cannot
            // spill into x. This start point is (0, 0).
            long start = RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
            long infinity = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            // The end point packs positive infinity into both halves, so the colour stops at 0,
            // 0.5 and 1 run from (0, 0) to (∞, ∞).
            Brush brush = Se.a.f(brushCompanion, colorStops, start, RP0.e(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL | infinity << 32), 0, 8, null);
            Modifier modifier = BackgroundKt.background(ClipKt.clip(Xr1.n(Modifier.Companion, DpKt.getDp(28)), RoundedCornerShapeKt.getCircleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F);
            // The box centres its child, and false leaves minimum constraints unpropagated to it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The key hash, composition locals and materialised modifier are read before the node
            // starts, then written into the node after it is created or reused.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Node emission follows a fixed order: stop via invalidApplier when there is no
            // applier, start a reusable node, create it on insertion or reuse it otherwise, set
            // the measure policy, locals, key hash and modifier, emit the children, then call
            // endNode. Every startReusableNode needs its endNode.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }

            Composer updater = restartComposer;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(12);
            // dirty & 0xe forwards text's state into the call's first slot. 0x6180 marks the third
            // argument (At.b.h()) and the fifth (fontSize) as static, with 0b011 in their 3-bit
            // slots.
            ComposeCalls.text(text, null, At.b.h(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty & 0xe | 0x6180, 0, 262122);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass the earlier output stays in place, and the restart group is still
            // ended and re-registered below.
            restartComposer.skipToGroupEnd();
        }

        // When endRestartGroup returns a scope, the lambda registered on it re-runs drawMissBall
        // with the captured text and the original flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, flags) -> invokeMissBall(text, changed, (Composer) recomposer, (Integer) flags));
        }

    }

    /**
     * Recomposition entry point: it calls drawMissBall again with the original changed value plus
     * bit 0, passed through updateChangedFlags, so the restart is forced rather than skipped.
     */
    private static final Unit invokeMissBall(String text, int changed, Composer composer, int flags) {
        drawMissBall(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point of the sheet. sort and the four callbacks are checked non-null at once, while
     * data, error and defaultPosition may be null. Each of the ten parameters gets a 3-bit slot in
     * dirty starting at bit 1. A slot comes from changed, or from the composer when the caller
     * left it at 0, using changedInstance for data and the callbacks and changed for the rest.
     */
    public static final void showMissSheet(final MissData data, final boolean loading, final String error, final boolean showRetry, final String defaultPosition, final String sort, final Function1 onPositionChange, final Function1 onSortChange, final Function0 onRetry, final Function0 onDismiss, Composer composer, final int changed) {
        int dirty = changed;
        int flag;
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(onPositionChange, "onPositionChange");
        Intrinsics.checkNotNullParameter(onSortChange, "onSortChange");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer restartComposer = composer.startRestartGroup(1950572519);
        if ((changed & 6) == 0) {
            if (restartComposer.changedInstance(data)) {
                flag = 4;
            } else {
                flag = 2;
            }

            dirty = flag | changed;
        }

        // Worked example: loading is slot 1, bits 4 to 6, so its mask is 48. If the caller passed
        // 0 there, a changed value sets 32 and an unchanged one sets 16.
        if ((changed & 48) == 0) {
            if (restartComposer.changed(loading)) {
                flag = 32;
            } else {
                flag = 16;
            }

            dirty |= flag;
        }

        if ((changed & 384) == 0) {
            if (restartComposer.changed(error)) {
                flag = 256;
            } else {
                flag = 128;
            }

            dirty |= flag;
        }

        if ((changed & 3072) == 0) {
            if (restartComposer.changed(showRetry)) {
                flag = 2048;
            } else {
                flag = 1024;
            }

            dirty |= flag;
        }

        if ((24576 & changed) == 0) {
            if (restartComposer.changed(defaultPosition)) {
                flag = 16384;
            } else {
                flag = 8192;
            }

            dirty |= flag;
        }

        if ((196608 & changed) == 0) {
            if (restartComposer.changed(sort)) {
                flag = 131072;
            } else {
                flag = 65536;
            }

            dirty |= flag;
        }

        if ((1572864 & changed) == 0) {
            if (restartComposer.changedInstance(onPositionChange)) {
                flag = 1048576;
            } else {
                flag = 524288;
            }

            dirty |= flag;
        }

        if ((12582912 & changed) == 0) {
            if (restartComposer.changedInstance(onSortChange)) {
                flag = 8388608;
            } else {
                flag = 4194304;
            }

            dirty |= flag;
        }

        if ((100663296 & changed) == 0) {
            if (restartComposer.changedInstance(onRetry)) {
                flag = 67108864;
            } else {
                flag = 33554432;
            }

            dirty |= flag;
        }

        // onDismiss sits in the last slot, bits 28 to 30, which is why its flags are 536870912
        // (bit 29) and 268435456 (bit 28).
        if ((changed & 805306368) == 0) {
            if (restartComposer.changedInstance(onDismiss)) {
                flag = 536870912;
            } else {
                flag = 268435456;
            }

            dirty |= flag;
        }

        // 306783379 keeps bit 0 plus the unchanged bit of every slot (bits 1, 4, 7 and so on up to
        // 28). Matching 306783378 means all ten inputs read unchanged and nothing forces a redraw,
        // and only then, if the composer allows skipping, is the sheet skipped.
        if ((306783379 & dirty) != 306783378 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1950572519, dirty, -1, "com.alraro.main.ui.betting.sheets.MissBottomSheet (MissBottomSheet.kt:67)");
            }
            // The content lambda is wrapped by Yx.d under its own key. The container's flags are
            // dirty >> 24 & 112, which moves onDismiss's bits 28 to 30 down to bits 4 to 6 (the
            // container's second slot), plus 3078. The 3078 marks the title slot (6) and the
            // content-lambda slot (3072) as static.
            BottomSheetKt.BaseBottomSheetContainer("遗漏统计", onDismiss, null, (Function3) Yx.d(2091068009, true, new Function3() {
                // Registers rows.size() items on the LazyColumn scope. Each buildRows call creates
                // a new MissRowItem holding these rows, this key and this scale, so the indexes it
                // receives refer to this same list.
                private Unit buildRows(List rows, String rowSort, float rowScale, LazyListScope listScope) {
                    Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                    ComposeCalls.items(listScope, rows.size(), null, null, (Function4) Yx.b(1364107787, true, new MissRowItem(rows, rowSort, rowScale)), 6, null);
                    return Unit.INSTANCE;
                }

                // Picks one view in priority order: the loading state only when data is null and
                // loading is true, the full error only when data is null and error is set, the
                // list when data has at least one item, and otherwise the empty state. With data
                // present, loading does not hide the list.
                public final void renderContent(ColumnScope sheetScope, Composer content, int flags) {
                    Intrinsics.checkNotNullParameter(sheetScope, "$this$BaseBottomSheetContainer");

                    // The whole body is skipped only when flags has 16 set and the force bit 0
                    // clear, and the composer allows skipping.
                    if ((flags & 17) == 16 && content.getSkipping()) {
                        content.skipToGroupEnd();
                        return;
                    }

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2091068009, flags, -1, "com.alraro.main.ui.betting.sheets.MissBottomSheet.<anonymous> (MissBottomSheet.kt:69)");
                    }

                    // Each branch sits in its own replace group. Every early return closes the
                    // open group and ends its trace first, keeping the start and end calls
                    // balanced.
                    content.startReplaceGroup(-528337441);
                    if (data == null && loading) {
                        StatsCommon.loadingState(content, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                        content.endReplaceGroup();
                        return;
                    }

                    content.endReplaceGroup();
                    content.startReplaceGroup(-528333318);
                    if (data == null && error != null) {
                        StatsCommon.errorState(error, showRetry, onRetry, content, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                        content.endReplaceGroup();
                        return;
                    }

                    content.endReplaceGroup();
                    content.startReplaceGroup(-528327416);
                    // The list view needs non-null data with at least one item. Anything else,
                    // including empty items with an error set, falls through to the empty state at
                    // the end.
                    if (data != null && !data.getItems().isEmpty()) {
                        // Closes the group opened for this check before the inline-error group
                        // opens. The empty-state path closes the same group at the end instead.
                        content.endReplaceGroup();
                        content.startReplaceGroup(-528323041);
                        // An error alongside usable data is shown inline above the list rather
                        // than replacing it.
                        if (error != null) {
                            StatsCommon.inlineError(error, showRetry, onRetry, content, 0);
                        }

                        content.endReplaceGroup();
                        // The selected tab key is the data's own position key, or defaultPosition
                        // when the position or its key is null.
                        PositionMeta position = data.getPosition();
                        String key;
                        if (position == null || (key = position.getKey()) == null) {
                            key = defaultPosition;
                        }

                        content.startReplaceGroup(-528315938);
                        // Tabs appear only with two or more positions. Each tab pairs a key with
                        // its name, or with the key itself when Zx1.al(name) holds.
                        // Ns.y(positions, 10) supplies the ArrayList's initial capacity.
                        if (data.getPositions().size() > 1) {
                            Iterable positions = data.getPositions();
                            ArrayList options = new ArrayList<>(Ns.y(positions, 10));

                            for (PositionMeta meta : (Iterable<PositionMeta>) positions) {
                                String positionKey = meta.getKey();
                                String name = meta.getName();
                                if (Zx1.al(name)) {
                                    name = meta.getKey();
                                }
                                options.add(UL1.a(positionKey, name));
                            }

                            StatsCommon.positionTabs(options, key, onPositionChange, content, 0);
                            // The 12dp spacer belongs to the tabs and is emitted only together
                            // with them.
                            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(12)), content, 6);
                        }

                        content.endReplaceGroup();
                        // data.getSort() takes precedence over the sort parameter unless Zx1.al
                        // holds for it. The chips, comparator, scale and row labels all use this
                        // one key.
                        String currentSort = data.getSort();
                        if (Zx1.al(currentSort)) {
                            currentSort = sort;
                        }

                        // Choosing a chip does not change this pass by itself, because the key
                        // here is read only from data.getSort() or the sort parameter.
                        StatsCommon.equalChipsRow(MissBottomSheet.getSortOptions(), currentSort, onSortChange, content, 0);
                        SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, DpKt.getDp(12)), content, 6);
                        Iterable items = data.getItems();
                        List sorted;
                        // items and the comparator for the key go to Ns.bv, and the result becomes
                        // the row list. All four comparators put larger values first, and any key
                        // other than max, avg or last gets CurComparator.
                        switch (currentSort) {
                            case "max":
                                sorted = Ns.bv(items, new MaxComparator());
                                break;
                            case "avg":
                                sorted = Ns.bv(items, new AvgComparator());
                                break;
                            case "last":
                                sorted = Ns.bv(items, new LastComparator());
                                break;
                            default:
                                sorted = Ns.bv(items, new CurComparator());
                                break;
                        }

                        // Largest value of the selected statistic, used to scale the bars; 1 when there is none.
                        float scale;
                        // Worked example with the cur key: values 4, 10 and 7 give a scale of 10,
                        // so the rows receive ratios 0.4, 1.0 and 0.7.
                        switch (currentSort) {
                            case "max": {
                                Iterator iterator = items.iterator();
                                Integer best;
                                if (!iterator.hasNext()) {
                                    best = null;
                                } else {
                                    best = ((MissItem) iterator.next()).getMax();

                                    while (iterator.hasNext()) {
                                        Integer candidate = ((MissItem) iterator.next()).getMax();
                                        // Only a strictly larger candidate replaces best, so the
                                        // first of several equal maxima is kept.
                                        if (best.compareTo(candidate) < 0) {
                                            best = candidate;
                                        }
                                    }
                                }

                                scale = best != null ? best : 1;
                                break;
                            }
                            case "last": {
                                // Only non-null last values are collected and passed to Ns.bf.
                                // When Ns.bf gives null, the scale is 1.
                                Collection lasts = new ArrayList<>();

                                for (MissItem item : (Iterable<MissItem>) items) {
                                    Integer last = item.getLast();
                                    if (last != null) {
                                        lasts.add(last);
                                    }
                                }

                                Integer best = (Integer) Ns.bf(lasts);
                                scale = best != null ? best : 1;
                                break;
                            }
                            case "avg": {
                                Iterator iterator = items.iterator();
                                Double best;
                                if (!iterator.hasNext()) {
                                    best = null;
                                } else {
                                    // getAvg() is used as a primitive double here, so Math.max
                                    // folds the values directly. For example, 2.5, 5.0 and 3.0
                                    // give 5.0.
                                    double avg = ((MissItem) iterator.next()).getAvg();

                                    while (iterator.hasNext()) {
                                        avg = Math.max(avg, ((MissItem) iterator.next()).getAvg());
                                    }

                                    best = avg;
                                }

                                scale = (float) (best != null ? best.doubleValue() : 1.0);
                                break;
                            }
                            default: {
                                Iterator iterator = items.iterator();
                                Integer best;
                                if (!iterator.hasNext()) {
                                    best = null;
                                } else {
                                    best = ((MissItem) iterator.next()).getCur();

                                    while (iterator.hasNext()) {
                                        Integer candidate = ((MissItem) iterator.next()).getCur();
                                        if (best.compareTo(candidate) < 0) {
                                            best = candidate;
                                        }
                                    }
                                }

                                scale = best != null ? best : 1;
                                break;
                            }
                        }

                        Modifier listModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        content.startReplaceGroup(-1746271574);
                        // Each changed call runs, because | is used rather than ||, so the
                        // composer sees the same sequence of comparisons on every pass. Any one of
                        // them reporting a change sets invalid.
                        boolean invalid = content.changedInstance(sorted) | content.changed(currentSort) | content.changed(scale);
                        Object cached = content.rememberedValue();
                        // The list lambda is rebuilt when the rows, sort key or scale is reported
                        // changed, or when D() returns the Composer.Companion.getEmpty() marker. Otherwise the stored
                        // lambda is reused.
                        if (invalid || cached == Composer.Companion.getEmpty()) {
                            // The current values are copied into effectively final locals, so the
                            // stored lambda keeps this pass's rows, key and scale until it is
                            // rebuilt.
                            List rows = sorted;
                            String rowSort = currentSort;
                            float rowScale = scale;
                            cached = (Function1) listScope -> buildRows(rows, rowSort, rowScale, (LazyListScope) listScope);
                            content.updateRememberedValue(cached);
                        }

                        Function1 listContent = (Function1) cached;
                        content.endReplaceGroup();
                        // LazyColumn gets the full-width modifier and the cached list lambda, and
                        // the flag value 6 marks the modifier slot as static.
                        LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, listContent, content, 6, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                        return;
                    }

                    // Reached when data is null with neither loading nor an error, or when data
                    // has no items. In the second case any error is not shown.
                    StatsCommon.emptyState(null, content, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    // Closes the group opened before the list check, which the list path closed
                    // earlier on its own.
                    content.endReplaceGroup();
                }

                @Override
                public Object invoke(Object sheetScope, Object content, Object flags) {
                    this.renderContent((ColumnScope) sheetScope, (Composer) content, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), restartComposer, (dirty >> 24 & 112) | 3078, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The lambda captures all ten arguments and the original changed value, so a scoped
            // recomposition redraws the sheet with the same inputs.
            scope.updateScope((recomposer, flags) -> invokeShowMissSheet(data, loading, error, showRetry, defaultPosition, sort, onPositionChange, onSortChange, onRetry, onDismiss, changed, (Composer) recomposer, (Integer) flags));
        }

    }

    /**
     * Re-enters showMissSheet with bit 0 of changed set through updateChangedFlags, forcing the
     * restart instead of skipping it.
     */
    private static final Unit invokeShowMissSheet(MissData data, boolean loading, String error, boolean showRetry, String defaultPosition, String sort, Function1 onPositionChange, Function1 onSortChange, Function0 onRetry, Function0 onDismiss, int changed, Composer composer, int flags) {
        showMissSheet(data, loading, error, showRetry, defaultPosition, sort, onPositionChange, onSortChange, onRetry, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a 6dp-high, full-width track clipped to 3dp rounded corners and given
     * BettingTheme.getProgressTrack() through P5.d. Inside it sits a fill drawn with the progress
     * brush and sized from ratio. ratio's state uses bits 1 to 3 of changed, as text does in
     * drawMissBall.
     */
    private static final void drawMissProgressBar(final float ratio, Composer composer, final int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1721309150);
        // Uses the same single-slot scheme as drawMissBall, written as one expression.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(ratio) ? 4 : 2) | changed;
        }

        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1721309150, dirty, -1, "com.alraro.main.ui.betting.sheets.MissProgressBar (MissBottomSheet.kt:182)");
            }

            // This two-colour brush ends at the packed point (∞, 0), with x infinite and y zero,
            // so its stops vary along x only.
            Brush brush = Se.a.e(Se.b, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.getProgressGradientStart()), ComposeCalls.boxColor(BettingTheme.getProgressGradientEnd())}),
                    RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
                    RP0.e((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL), 0, 8, null);
            RoundedCornerShape shape = ComposeCalls.roundedCornerShape(DpKt.getDp(3));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier track = P5.d(ClipKt.clip(ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(6)), shape), BettingTheme.getProgressTrack(), null, 2, null);
            // The track box places its child at the top-start corner, so the fill begins at the
            // start edge of the track.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, track);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }

            Composer updater = restartComposer;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The fill's modifier gets Xr1.g with N91.m(ratio, 0.0F, 1.0F), then Xr1.d and the
            // same 3dp clip as the track, then the brush background, and Ed.b emits it. For
            // example, a ratio of 0.4 reaches N91.m as 0.4.
            Ed.b(BackgroundKt.background(ClipKt.clip(Xr1.d(Xr1.g(modifierCompanion, N91.m(ratio, 0.0F, 1.0F)), 0.0F, 1, null), shape), brush, RectangleShapeKt.getRectangleShape(), 1.0F), restartComposer, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, flags) -> invokeMissProgressBar(ratio, changed, (Composer) recomposer, (Integer) flags));
        }

    }

    private static final Unit invokeMissProgressBar(float ratio, int changed, Composer composer, int flags) {
        drawMissProgressBar(ratio, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Emits one 44dp-high, full-width row containing three boxes in order: the number ball, the
     * progress bar, and a box holding the bold 13sp value text aligned centre-end. number uses
     * bits 1 to 3 of changed, ratio uses bits 4 to 6 and valueText uses bits 7 to 9.
     */
    private static final void drawMissRow(final String number, final float ratio, final String valueText, Composer composer, final int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(716268654);
        // The masks 6, 48 and 384 test each parameter's slot, so the composer is asked only about
        // the slots the caller left at 0.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(number) ? 4 : 2) | changed;
        }

        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(ratio) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(valueText) ? 256 : 128;
        }

        // 147 keeps bit 0 and the unchanged bit of each of the three slots. The row is skipped
        // only when the result is 146, meaning all three are unchanged and nothing forces a
        // redraw, and the composer allows skipping.
        if ((dirty & 147) != 146 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(716268654, dirty, -1, "com.alraro.main.ui.betting.sheets.MissRow (MissBottomSheet.kt:156)");
            }

            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            float rowHeight = 44;
            Modifier rowModifier = ComposeCalls.height(fillWidth, DpKt.getDp(rowHeight));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // The row's measure policy takes V1.a.i() as its horizontal arrangement and centres
            // children vertically. The flag value 48 marks the alignment argument as static.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(V1.a.i(), centerVertically, restartComposer, 48);
            int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }

            Composer rowUpdater = restartComposer;
            ComposeCalls.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(rowUpdater, rowHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The ball box gets Xr1.s with the same 44dp as the row height and centres the ball
            // inside it.
            Modifier ballModifier = Xr1.s(modifierCompanion, DpKt.getDp(rowHeight));
            MeasurePolicy ballPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int ballHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap ballLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier ballMaterialized = ComposedModifierKt.materializeModifier(restartComposer, ballModifier);
            Function0 ballFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(ballFactory);
            } else {
                restartComposer.useNode();
            }

            Composer ballUpdater = restartComposer;
            ComposeCalls.set(ballUpdater, ballPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(ballUpdater, ballLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(ballUpdater, ballHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(ballUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(ballUpdater, ballMaterialized, nodeCompanion.getSetModifier());
            BoxScopeInstance ballScope = BoxScopeInstance.INSTANCE;
            // dirty & 14 passes number's state bits unchanged to drawMissBall, where text is also
            // the first slot.
            drawMissBall(number, restartComposer, dirty & 14);
            restartComposer.endNode();
            // The bar box's modifier comes from Gg1.b with rowScope and 1.0F, followed by fT0.p
            // with 8dp.
            Modifier barModifier = fT0.p(Gg1.b(rowScope, modifierCompanion, 1.0F, false, 2, null), DpKt.getDp(8), 0.0F, 2, null);
            MeasurePolicy barPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int barHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap barLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier barMaterialized = ComposedModifierKt.materializeModifier(restartComposer, barModifier);
            Function0 barFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(barFactory);
            } else {
                restartComposer.useNode();
            }

            Composer barUpdater = restartComposer;
            ComposeCalls.set(barUpdater, barPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(barUpdater, barLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(barUpdater, barHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(barUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(barUpdater, barMaterialized, nodeCompanion.getSetModifier());
            // dirty >> 3 & 14 shifts ratio's bits 4 to 6 down to bits 1 to 3, the first slot of
            // drawMissProgressBar. For example, a changed ratio sets 32 in dirty, which becomes 4
            // here.
            drawMissProgressBar(ratio, restartComposer, dirty >> 3 & 14);
            restartComposer.endNode();
            // The value box gets Xr1.s with 48dp and aligns its text centre-end.
            Modifier valueModifier = Xr1.s(modifierCompanion, DpKt.getDp(48));
            MeasurePolicy valuePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenterEnd(), false);
            int valueHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap valueLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier valueMaterialized = ComposedModifierKt.materializeModifier(restartComposer, valueModifier);
            Function0 valueFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(valueFactory);
            } else {
                restartComposer.useNode();
            }

            Composer valueUpdater = restartComposer;
            ComposeCalls.set(valueUpdater, valuePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(valueUpdater, valueLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(valueUpdater, valueHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(valueUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(valueUpdater, valueMaterialized, nodeCompanion.getSetModifier());
            long fontSize = TextUnitKt.getSp(13);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // dirty >> 6 & 14 moves valueText's bits 7 to 9 into the text call's first slot.
            // 0x186180 marks the third argument (BettingTheme.getMissValueText()), the fifth
            // (fontSize) and the seventh (fontWeight) as static.
            ComposeCalls.text(valueText, null, BettingTheme.getMissValueText(), null, fontSize, null, fontWeight, null, 0L, null, TB1.h(TB1.b.b()), 0L, 0, false, 0, 0, null, null, restartComposer, dirty >> 6 & 14 | 0x186180, 0, 261034);
            // The first endNode closes the value box and the second closes the row node opened at
            // the start.
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, flags) -> invokeMissRow(number, ratio, valueText, changed, (Composer) recomposer, (Integer) flags));
        }

    }

    private static final Unit invokeMissRow(String number, float ratio, String valueText, int changed, Composer composer, int flags) {
        drawMissRow(number, ratio, valueText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public wrapper used by MissRowItem that passes every argument straight to drawMissRow.
     */
    public static final void missRow(String number, float ratio, String valueText, Composer composer, int changed) {
        drawMissRow(number, ratio, valueText, composer, changed);
    }

    /**
     * Returns the shared sortOptions list itself rather than a new list.
     */
    public static final List getSortOptions() {
        return sortOptions;
    }

    /**
     * Text for the row's value box under the given key, taken from buildSortLabel.
     */
    public static final String describeSortValue(MissItem item, String sort) {
        return buildSortLabel(item, sort);
    }

    /**
     * Numerator of a row's ratio, which MissRowItem divides by the sheet's scale.
     */
    public static final float sortValueOf(MissItem item, String sort) {
        return buildSortValue(item, sort);
    }

    /**
     * Formats the chosen statistic as text: max and cur through String.valueOf, avg with one
     * decimal place, and last as its number or "—" when null. The switch matches on hashCode and
     * then equals, and any key that is not matched falls through to the cur label.
     */
    private static final String buildSortLabel(MissItem item, String sort) {
        String label;
        switch (sort.hashCode()) {
            case 107876:
                if (sort.equals("max")) {
                    label = String.valueOf(item.getMax());
                    return label;
                }
                break;
            case 3314326:
                if (sort.equals("last")) {
                    String lastText;
                    lastLabel: {
                        Integer last = item.getLast();
                        if (last != null) {
                            String text = last.toString();
                            if (text != null) {
                                lastText = text;
                                break lastLabel;
                            }
                        }

                        lastText = "—";
                    }

                    return lastText;
                }
                break;
            case 96978:
                if (sort.equals("avg")) {
                    // Worked example: an avg of 2.36 formats as "2.4". String.format without a
                    // Locale uses the default locale, so the decimal separator can vary.
                    label = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(item.getAvg())}, 1));
                    Intrinsics.checkNotNullExpressionValue(label, "format(...)");
                    return label;
                }
        }

        label = String.valueOf(item.getCur());
        return label;
    }

    /**
     * Returns the number behind the label as a float: max, avg and cur directly, and last as its
     * value or 0 when null. A null last therefore gets ratio 0, while LastComparator ranks it as
     * -1, after every real value.
     */
    private static final float buildSortValue(MissItem item, String sort) {
        int lastValue;
        switch (sort.hashCode()) {
            case 107876:
                if (sort.equals("max")) {
                    return (float) item.getMax();
                }
                break;
            case 3314326:
                if (sort.equals("last")) {
                    Integer last = item.getLast();
                    if (last != null) {
                        lastValue = last.intValue();
                    } else {
                        lastValue = 0;
                    }

                    return (float) lastValue;
                }
                break;
            case 96978:
                if (sort.equals("avg")) {
                    return (float) item.getAvg();
                }
        }

        // Fallback for cur and for any unknown key, matching the cur default of the comparator and
        // scale choices.
        return item.getCur();
    }
}
