/*
 * Draws the sticky header of the trend table: a 40 dp strip with a fixed label cell followed by
 * one header cell per TrendColumn label, and then a 1 dp divider. The weighted area holding the
 * column labels gets its modifier from Dl1.c along with the ScrollState captured at construction.
 * TrendTableRowItem passes its own ScrollState to Dl1.c the same way, so header and rows receive
 * the same object when the caller gives both the same instance. invoke unboxes the Function4
 * arguments and forwards them to drawTrendHeader.
 */
package com.alraro.support;

import com.alraro.main.bean.TrendColumn;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

final class TrendTableHeader implements Function4 {
    /**
     * Held only to be passed to Dl1.c for the label area; this class never reads or changes it.
     */
    final ScrollState scrollState;
    /**
     * Each element is cast to TrendColumn when drawn, and only getLabel is used.
     */
    final List columns;

    TrendTableHeader(ScrollState scrollState, List list) {
        this.scrollState = scrollState;
        this.columns = list;
    }


    /**
     * Emits an outer row, made of a label cell and a weighted inner row of column labels, then a
     * divider Box. The index argument is not read.
     */
    public final void drawTrendHeader(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$stickyHeader");
        // Skips only when bit 128 is set, bit 1 is clear and the composer allows skipping.
        if ((changed & 129) == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-766586362, changed, -1, "com.alraro.main.ui.betting.sheets.TrendTable.<anonymous>.<anonymous>.<anonymous> (TrendBottomSheet.kt:443)");
        }
        Modifier baseHeader = P5.d(
            ComposeCalls.height(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                DpKt.getDp(40)
            ),
            BettingTheme.getHeaderColor(),
            null,
            2,
            null
        );
        ScrollState scrollState = this.scrollState;
        List columns = this.columns;
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Horizontal horizontal = arrangement.getStart();
        Alignment.Companion alignment = Alignment.Companion;
        Composer composer2 = composer;
        MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(horizontal, alignment.getTop(), composer2, 0);
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
        CompositionLocalMap columnComposing = composer2.getCurrentCompositionLocalMap();
        Modifier columnResultingModifier = ComposedModifierKt.materializeModifier(composer2, baseHeader);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 columnFactory = companion.getConstructor();
        if (composer2.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(columnFactory);
        } else {
            composer2.useNode();
        }
        Composer columnUpdater = composer2;
        ComposeCalls.set(columnUpdater, columnPolicy, companion.getSetMeasurePolicy());
        ComposeCalls.set(columnUpdater, columnComposing, companion.getSetResolvedCompositionLocals());
        ComposeCalls.set(columnUpdater, hashCode, companion.getSetCompositeKeyHash());
        ComposeCalls.init(columnUpdater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeCalls.set(columnUpdater, columnResultingModifier, companion.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        Modifier modifier = Xr1.s(Modifier.Companion, DpKt.getDp(TrendBottomSheetKt.getCellWidth()));
        // The same fixed label as ResultMatrixHeaderRow's first cell, built from getCellWidth as
        // TrendTableRowItem's issue cells are.
        TrendBottomSheetKt.showHeaderCell("期号", modifier, composer2, 54, 0);
        // The inner row's modifier starts from weight 1 and then goes through Dl1.c with the
        // scroll state. The remaining arguments are fixed literals.
        Modifier modifier2 = Dl1.c(
            RowWeightKt.weight(rowScope, Modifier.Companion, 1.0f, false, 2, null),
            scrollState,
            false,
            null,
            false,
            14,
            null
        );
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer2, 0);
        int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
        CompositionLocalMap rowComposing = composer2.getCurrentCompositionLocalMap();
        Modifier rowResultingModifier = ComposedModifierKt.materializeModifier(composer2, modifier2);
        Function0 rowFactory = companion.getConstructor();
        if (composer2.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(rowFactory);
        } else {
            composer2.useNode();
        }
        Composer rowUpdater = composer2;
        ComposeCalls.set(rowUpdater, rowPolicy, companion.getSetMeasurePolicy());
        ComposeCalls.set(rowUpdater, rowComposing, companion.getSetResolvedCompositionLocals());
        ComposeCalls.set(rowUpdater, hashCode2, companion.getSetCompositeKeyHash());
        ComposeCalls.init(rowUpdater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeCalls.set(rowUpdater, rowResultingModifier, companion.getSetModifier());
        composer2.startReplaceGroup(1725518951);
        for (TrendColumn column : (Iterable<TrendColumn>) columns) {
            // Unlike the result matrix header, label cells get no weight. Each is built from Xr1.s
            // with the getRowHeight value, so all label cells share one fixed value instead of
            // splitting the width.
            Modifier cellModifier = Xr1.s(Modifier.Companion, DpKt.getDp(TrendBottomSheetKt.getRowHeight()));
            TrendBottomSheetKt.showHeaderCell(column.getLabel(), cellModifier, composer2, 48, 0);
        }
        composer2.endReplaceGroup();
        // Closes the inner label row and then the outer header row; the divider after them lies
        // outside both.
        composer2.endNode();
        composer2.endNode();
        Modifier borderBg = P5.d(
            ComposeCalls.height(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                DpKt.getDp(1)
            ),
            BettingTheme.getHeaderDividerColor(),
            null,
            2,
            null
        );
        BoxKt.Box(borderBg, composer2, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    // invoke(LazyItemScope, Integer, Composer, Integer)
    @Override
    public Object invoke(Object a1, Object a2, Object a3, Object a4) {
        // Unboxes the Function4 arguments and forwards them; Unit is returned to satisfy
        // Function4.
        drawTrendHeader((LazyItemScope) a1, ((Number) a2).intValue(), (Composer) a3, ((Number) a4).intValue());
        return Unit.INSTANCE;
    }
}
