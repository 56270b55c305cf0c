/*
 * Draws one body row of the result matrix for a list index: an issue cell, then one centred cell
 * per column showing this row's value for that column, with odd rows striped and a divider after
 * every fifth row. The row is read from data.getRows() at the index, and the columns list sets how
 * many cells are drawn and which key each cell passes on with its value. The shared HighlightState
 * and size go unchanged to every showResultCell call, so cells in all rows read the same highlight
 * object. invoke unboxes the Function4 arguments and forwards them to drawResultMatrixRow.
 */
package com.alraro.support;

import com.alraro.main.bean.ResultColumn;
import com.alraro.main.bean.ResultRow;
import com.alraro.main.bean.ResultTrendData;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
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
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

final class ResultMatrixRowItem implements Function4 {
    final ResultTrendData data;
    final List columns;
    final HighlightState highlightState;
    /**
     * Passed to showResultCell for every cell and not otherwise used here.
     */
    final float size;

    ResultMatrixRowItem(ResultTrendData data, List list, HighlightState highlightState, float size) {
        this.data = data;
        this.columns = list;
        this.highlightState = highlightState;
        this.size = size;
    }


    /**
     * Builds an outer row made of a fixed-width issue cell and an inner weighted row with one Box
     * per column. Each Box has weight 1, so 6 columns each take a sixth of the space left after
     * the issue cell. Precondition: index must be valid for data.getRows().
     */
    public final void drawResultMatrixRow(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // When the caller has not already set the index bits (mask 48), they are set here: 32 if
        // composer.changed(index) reports a new index, 16 if the index is the same.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs bits 128 and 16 set and bit 1 clear. This method sets bit 16 only for an
        // unchanged index, so a new index always recomposes the row.
        if ((changed & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1122696899, changed, -1, "com.alraro.main.ui.betting.sheets.ResultMatrixTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrendBottomSheet.kt:259)");
        }
        // Throws IndexOutOfBoundsException when index is outside getRows(), so the item count
        // given to the list must not exceed the number of rows.
        ResultRow resultRow = (ResultRow) data.getRows().get(index);
        // odd rows are striped
        long rowColor = (index % 2) == 1 ? BettingTheme.getStripeColor() : ThemeProvider.Companion.getBaseColor();
        // Outer row modifier built from fillMaxWidth, a 36 dp height and the stripe or base
        // colour.
        Modifier rowBackground = P5.d(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(36)), rowColor, null, 2, null);
        List keys = columns;
        HighlightState highlightState = this.highlightState;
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
        // Built from the same getCellWidth value as the header label, so the issue column lines up
        // with the header.
        Modifier modifier = Xr1.s(Modifier.Companion, DpKt.getDp(TrendBottomSheetKt.getCellWidth()));
        String issue = resultRow.getIssue();
        TrendBottomSheetKt.showIssueCell(issue, modifier, composer2, 48, 0);
        Modifier modifier2 = RowWeightKt.weight(rowScope, Modifier.Companion, 1.0f, false, 2, null);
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
        composer2.startReplaceGroup(-108538640);
        // A manual counter runs alongside the for-each so each column can read values at its own
        // position. throwIndexOverflow guards against the int counter wrapping past
        // Integer.MAX_VALUE.
        int i = 0;
        for (Object item : keys) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ResultColumn column = (ResultColumn) item;
            // Read again for each column; a null list is treated as empty, which makes every cell
            // -1.
            List values = resultRow.getValues();
            if (values == null) {
                values = CollectionsKt.emptyList();
            }
            // -1 marks a column without a value
            int value = i >= 0 && i < values.size() ? ((Number) values.get(i)).intValue() : -1;
            // Cell Box with weight 1 inside the inner row, further passed through Xr1.d, and a
            // cached centre Box measure policy for its content.
            Modifier cellModifier = Xr1.d(RowWeightKt.weight(rowScope, Modifier.Companion, 1.0f, false, 2, null), 0.0f, 1, null);
            MeasurePolicy cellPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap cellComposing = composer2.getCurrentCompositionLocalMap();
            Modifier cellResultingModifier = ComposedModifierKt.materializeModifier(composer2, cellModifier);
            ComposeUiNode.Companion cellCompanion = ComposeUiNode.Companion;
            Function0 cellFactory = cellCompanion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(cellFactory);
            } else {
                composer2.useNode();
            }
            Composer cellUpdater = composer2;
            ComposeCalls.set(cellUpdater, cellPolicy, cellCompanion.getSetMeasurePolicy());
            ComposeCalls.set(cellUpdater, cellComposing, cellCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(cellUpdater, hashCode3, cellCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(cellUpdater, cellCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(cellUpdater, cellResultingModifier, cellCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The column's key, not its name, goes to showResultCell with the value. The endNode
            // right after it closes this cell's Box.
            TrendBottomSheetKt.showResultCell(highlightState, column.getKey(), value, size, composer2, 0, 0);
            composer2.endNode();
            i = next;
        }
        // Order matters: end the replace group, then close the inner row, then the outer row,
        // matching the order in which they were opened.
        composer2.endReplaceGroup();
        composer2.endNode();
        composer2.endNode();
        // a divider after every fifth row
        if ((index + 1) % 5 == 0) {
            Modifier spacer = P5.d(
                ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(1)),
                BettingTheme.getDividerColor(),
                null,
                2,
                null
            );
            BoxKt.Box(spacer, composer2, 6);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    // invoke(LazyItemScope, Integer, Composer, Integer)
    @Override
    public Object invoke(Object a1, Object a2, Object a3, Object a4) {
        // Unboxes the Function4 arguments and forwards them; Unit is returned to satisfy
        // Function4.
        drawResultMatrixRow((LazyItemScope) a1, ((Number) a2).intValue(), (Composer) a3, ((Number) a4).intValue());
        return Unit.INSTANCE;
    }
}
