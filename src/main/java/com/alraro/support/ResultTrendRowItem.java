/*
 * Draws one body row of a result list whose numbers appear as balls: a fixed-width issue cell,
 * then a column of lines holding the row's numbers ten per line, with odd rows striped and a
 * divider after every fifth row. The row is read from data.getRows() at the list index, so the
 * item count must not exceed that list. The nesting runs from an outer row to an inner column with
 * weight 1, then one row per line of up to ten numbers, then one centred Box per number that calls
 * showResultBall with the shared size. invoke unboxes the Function4 arguments and forwards them to
 * drawResultTrendRow.
 */
package com.alraro.support;

import com.alraro.main.bean.ResultRow;
import com.alraro.main.bean.ResultTrendData;

import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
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

final class ResultTrendRowItem implements Function4 {
    final ResultTrendData data;
    /**
     * Forwarded unchanged to every showResultBall call in every row.
     */
    final float size;

    ResultTrendRowItem(ResultTrendData data, float size) {
        this.data = data;
        this.size = size;
    }


    /**
     * Values come from the row's own getNumbers() rather than from a column list, so the number of
     * balls and lines depends only on that row. Rows with different counts can show different
     * numbers of lines within the same height.
     */
    public final void drawResultTrendRow(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // Same index bits as the matrix row: 32 for a changed index and 16 for an unchanged one.
        // Only the unchanged case can reach the skip below.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        if ((changed & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1525982307, changed, -1, "com.alraro.main.ui.betting.sheets.Kl8ResultTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrendBottomSheet.kt:298)");
        }
        // Throws IndexOutOfBoundsException when index is outside getRows().
        ResultRow resultRow = (ResultRow) data.getRows().get(index);
        // odd rows are striped
        long rowColor = (index % 2) == 1 ? BettingTheme.getStripeColor() : ThemeProvider.Companion.getBaseColor();
        // Outer row modifier built from fillMaxWidth, a 72 dp height and the stripe or base
        // colour.
        Modifier rowBackground = P5.d(ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(72)), rowColor, null, 2, null);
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
        String issue = resultRow.getIssue();
        // Built from the same getCellWidth value as the other tables' first column.
        TrendBottomSheetKt.showIssueCell(issue, modifier, composer2, 48, 0);
        Modifier modifier2 = RowWeightKt.weight(rowScope, Modifier.Companion, 1.0f, false, 2, null);
        // The weighted child uses a column measure policy (top arrangement, start alignment), so
        // the lines of up to ten numbers stack vertically inside it.
        MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer2, 0);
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
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        composer2.startReplaceGroup(-2087256902);
        List numbers = resultRow.getNumbers();
        // numbers are laid out ten to a line
        Iterator iterator = CollectionsKt.chunked(numbers == null ? CollectionsKt.emptyList() : numbers, 10).iterator();
        while (iterator.hasNext()) {
            List line = (List) iterator.next();
            // Each line has weight 1 in the column, so the lines split the column's height
            // equally: with 3 lines each gets a third.
            Modifier rowModifier = ColumnWeightKt.weight(columnScope, Modifier.Companion, 1.0f, false, 2, null);
            MeasurePolicy boxPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer2, 0);
            int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap boxComposing = composer2.getCurrentCompositionLocalMap();
            Modifier boxResultingModifier = ComposedModifierKt.materializeModifier(composer2, rowModifier);
            ComposeUiNode.Companion lineCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = lineCompanion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(boxFactory);
            } else {
                composer2.useNode();
            }
            Composer boxUpdater = composer2;
            ComposeCalls.set(boxUpdater, boxPolicy, lineCompanion.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, boxComposing, lineCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(boxUpdater, hashCode3, lineCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, lineCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(boxUpdater, boxResultingModifier, lineCompanion.getSetModifier());
            RowScopeInstance lineScope = RowScopeInstance.INSTANCE;
            // A replace group for this line's cells, closed before the line's endNode.
            composer2.startReplaceGroup(697583737);
            for (Number number : (Iterable<Number>) line) {
                int value = number.intValue();
                // Each ball cell has weight 1 within its own line, so a short last line spreads
                // out. With 3 numbers each cell takes a third of the line, while a full line of 10
                // gives each a tenth.
                Modifier cellModifier = RowWeightKt.weight(lineScope, Modifier.Companion, 1.0f, false, 2, null);
                MeasurePolicy cellPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int hashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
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
                ComposeCalls.set(cellUpdater, hashCode4, cellCompanion.getSetCompositeKeyHash());
                ComposeCalls.init(cellUpdater, cellCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(cellUpdater, cellResultingModifier, cellCompanion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // Each number is passed as-is together with the shared size.
                TrendBottomSheetKt.showResultBall(value, size, null, composer2, 0, 4);
                composer2.endNode();
            }
            composer2.endReplaceGroup();
            // Closes this line's row after its cell group has ended.
            composer2.endNode();
        }
        // Ends the group of lines, then closes the inner column and then the outer row, the
        // reverse of the order they were opened.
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
        drawResultTrendRow((LazyItemScope) a1, ((Number) a2).intValue(), (Composer) a3, ((Number) a4).intValue());
        return Unit.INSTANCE;
    }
}
