/*
 * Draws one body row of the trend table: the issue in a fixed-width cell, then for each column
 * either a hit ball, when that column's miss count in this row is zero, or a miss cell with the
 * count, followed by a divider under every row. The row is read from data.getRows() at the list
 * index, and each column reads the miss value at its own position in the row's miss list. The
 * ScrollState goes to Dl1.c for the weighted area, as in TrendTableHeader. missItems is forwarded
 * unchanged to every showMissCell call. invoke unboxes the Function4 arguments and forwards them
 * to drawTrendRow.
 */
package com.alraro.support;

import com.alraro.main.bean.TrendColumn;
import com.alraro.main.bean.TrendData;
import com.alraro.main.bean.TrendRow;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.collections.CollectionsKt;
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

final class TrendTableRowItem implements Function4 {
    final TrendData data;
    final ScrollState scrollState;
    final List columns;
    /**
     * Shared by all rows and passed whole to showMissCell; this class does not index into it.
     */
    final List missItems;

    TrendTableRowItem(TrendData data, ScrollState scrollState, List list, List list1) {
        this.data = data;
        this.scrollState = scrollState;
        this.columns = list;
        this.missItems = list1;
    }


    /**
     * Precondition: index must be within data.getRows(). Bits 32 and 16 record whether the index
     * changed, and only an unchanged index lets the row skip.
     */
    public final void drawTrendRow(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        if ((changed & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1534949207, changed, -1, "com.alraro.main.ui.betting.sheets.TrendTable.<anonymous>.<anonymous>.<anonymous> (TrendBottomSheet.kt:453)");
        }
        TrendRow trendRow = (TrendRow) data.getRows().get(index);
        // odd rows are striped
        long rowColor = (index % 2) == 1 ? BettingTheme.getStripeColor() : ThemeProvider.Companion.getBaseColor();
        // Outer row modifier built from fillMaxWidth, a 32 dp height and the stripe colour on odd
        // indexes.
        Modifier rowBackground = P5.d(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(32)), rowColor, null, 2, null);
        ScrollState scrollState = this.scrollState;
        List columns = this.columns;
        List missItems = this.missItems;
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Horizontal horizontal = arrangement.getStart();
        Alignment.Companion alignment = Alignment.Companion;
        Composer composer2 = composer;
        MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(horizontal, alignment.getTop(), composer2, 0);
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
        CompositionLocalMap columnComposing = composer2.getCurrentCompositionLocalMap();
        Modifier columnResultingModifier = ComposedModifierKt.materializeModifier(composer2, rowBackground);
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
        String issue = trendRow.getIssue();
        TrendBottomSheetKt.showIssueCell(issue, modifier, composer2, 48, 0);
        // Same Dl1.c call as the header's label area, with this row's copy of the scroll state.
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
        composer2.startReplaceGroup(1003081905);
        int i = 0;
        // Columns drive the loop, and the counter i pairs each column with miss.get(i).
        // throwIndexOverflow guards against the counter wrapping past Integer.MAX_VALUE.
        for (Object item : columns) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TrendColumn column = (TrendColumn) item;
            List miss = trendRow.getMiss();
            // Example: with 4 columns and miss [3, 0, 1], column 0 gets 3, column 1 gets 0 (a
            // hit), column 2 gets 1 and column 3 gets -1, which is not 0 and so goes to
            // showMissCell.
            int value = i >= 0 && i < miss.size() ? ((Number) miss.get(i)).intValue() : -1;
            // a miss count of zero means the column was hit in this issue
            if (value == 0) {
                // The two branches use different group keys, so a column that switches between hit
                // and miss replaces its content instead of reusing the other branch's slots.
                composer2.startReplaceGroup(2095908387);
                // A hit shows the column's label, not the count.
                TrendBottomSheetKt.showHitBall(column.getLabel(), composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(2095996055);
                // Any non-zero value, including -1 for a column past the end of the miss list, is
                // drawn by showMissCell.
                TrendBottomSheetKt.showMissCell(value, missItems, composer2, 0);
                composer2.endReplaceGroup();
            }
            i = next;
        }
        composer2.endReplaceGroup();
        composer2.endNode();
        composer2.endNode();
        // Unlike the result tables, which add a divider every fifth row, this divider is drawn
        // after every trend row.
        Modifier spacer = P5.d(
            ComposeCalls.height(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                DpKt.getDp(1)
            ),
            BettingTheme.getDividerColor(),
            null,
            2,
            null
        );
        BoxKt.Box(spacer, composer2, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    // invoke(LazyItemScope, Integer, Composer, Integer)
    @Override
    public Object invoke(Object a1, Object a2, Object a3, Object a4) {
        // Unboxes the Function4 arguments and forwards them; Unit is returned to satisfy
        // Function4.
        drawTrendRow((LazyItemScope) a1, ((Number) a2).intValue(), (Composer) a3, ((Number) a4).intValue());
        return Unit.INSTANCE;
    }
}
