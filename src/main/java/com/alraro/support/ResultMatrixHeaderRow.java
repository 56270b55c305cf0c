/*
 * Draws the sticky header of a result matrix list: a 40 dp strip with a fixed label cell first,
 * then one header cell per ResultColumn, and below it a 1 dp divider strip. As a Function4 it is
 * called with a LazyItemScope, an index, the Composer and change flags, and invoke unboxes these
 * and forwards them to drawResultMatrixHeader. The column list is captured at construction and
 * read again on every composition, so the header shows whatever that list holds when it
 * recomposes. The first cell's width comes from the same getCellWidth value that the row items use
 * for their issue cells.
 */
package com.alraro.support;

import com.alraro.main.bean.ResultColumn;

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
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

final class ResultMatrixHeaderRow implements Function4 {
    /**
     * Columns in display order. Each element is cast to ResultColumn only when the header is
     * drawn, so an element of another type fails with ClassCastException during composition, not
     * at construction.
     */
    final List columns;

    ResultMatrixHeaderRow(List list) {
        this.columns = list;
    }


    /**
     * Emits two nested layout nodes and then a divider. The outer node is a row whose first child
     * is the label cell. Its second child is an inner row with weight 1 that takes the remaining
     * width and holds one cell per column, each also with weight 1, so 4 columns each get a
     * quarter of that space. The index argument is not read.
     */
    public final void drawResultMatrixHeader(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$stickyHeader");
        // Skipping needs bit 128 of changed set, bit 1 clear and a composer that allows skipping.
        // In that case skipToGroupEnd keeps the previous output and nothing below runs.
        if ((changed & 129) == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Paired with the traceEventEnd at the end of the method, and both are issued only while
        // tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-297587046, changed, -1, "com.alraro.main.ui.betting.sheets.ResultMatrixTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrendBottomSheet.kt:247)");
        }
        // Outer strip modifier built from fillMaxWidth, a 40 dp height and the header colour, all
        // passed through P5.d.
        Modifier headerBg = P5.d(
            ComposeCalls.height(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                DpKt.getDp(40)
            ),
            BettingTheme.getHeaderColor(),
            null,
            2,
            null
        );
        List chunk = columns;
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Horizontal horizontal = arrangement.getStart();
        Alignment.Companion alignment = Alignment.Companion;
        Composer composer2 = composer;
        MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(horizontal, alignment.getTop(), composer2, 0);
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
        CompositionLocalMap columnComposing = composer2.getCurrentCompositionLocalMap();
        Modifier columnResultingModifier = ComposedModifierKt.materializeModifier(composer2, headerBg);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 columnFactory = companion.getConstructor();
        // A missing applier is reported through invalidApplier before any node is started.
        if (composer2.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Each startReusableNode must be balanced by one endNode below. On the first composition
        // (inserting) a node is created from the ComposeUiNode constructor; later compositions
        // reuse the existing node and only update its properties.
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(columnFactory);
        } else {
            composer2.useNode();
        }
        Composer columnUpdater = composer2;
        // Measure policy, composition locals, key hash and modifier are written after createNode
        // or useNode, so they land on the node just started rather than on its parent.
        ComposeCalls.set(columnUpdater, columnPolicy, companion.getSetMeasurePolicy());
        ComposeCalls.set(columnUpdater, columnComposing, companion.getSetResolvedCompositionLocals());
        ComposeCalls.set(columnUpdater, hashCode, companion.getSetCompositeKeyHash());
        ComposeCalls.init(columnUpdater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeCalls.set(columnUpdater, columnResultingModifier, companion.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The label cell is built from the getCellWidth value through Xr1.s, the same value the
        // rows use for their issue cells, so the header and body first columns are sized alike.
        Modifier modifier = Xr1.s(Modifier.Companion, DpKt.getDp(TrendBottomSheetKt.getCellWidth()));
        TrendBottomSheetKt.showHeaderCell("期号", modifier, composer2, 54, 0);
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
        // Loop output sits in its own replace group, which is closed before the two endNode calls.
        composer2.startReplaceGroup(-432702280);
        for (ResultColumn column : (Iterable<ResultColumn>) chunk) {
            String name = column.getName();
            // fall back to the key when the column has no name
            if (StringUtils.isBlank(name)) {
                name = column.getKey();
            }
            Modifier cellModifier = RowWeightKt.weight(rowScope, Modifier.Companion, 1.0f, false, 2, null);
            TrendBottomSheetKt.showHeaderCell(name, cellModifier, composer2, 0, 0);
        }
        composer2.endReplaceGroup();
        // The first endNode closes the inner weighted row and the second closes the outer header
        // row. The divider Box comes after both, so it sits outside the header row, not inside it.
        composer2.endNode();
        composer2.endNode();
        // Divider modifier built from fillMaxWidth, a 1 dp height and the header divider colour,
        // drawn as a childless Box.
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
        // Unboxes the Function4 arguments and forwards them; an argument of the wrong type fails
        // with ClassCastException. Unit is returned to satisfy Function4.
        drawResultMatrixHeader((LazyItemScope) a1, ((Number) a2).intValue(), (Composer) a3, ((Number) a4).intValue());
        return Unit.INSTANCE;
    }
}
