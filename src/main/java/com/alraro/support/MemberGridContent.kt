/*
 * Renders a benefit grid by calling the Composer directly: an outer full-width column with 12dp
 * padding holds an inner column, spaced 16dp, of two rows with three weighted slots each. Slots
 * are filled from the list by row-major index, so at most six items are shown, and slots past the
 * end of the list emit nothing. Each node follows the same sequence: build the measure policy,
 * read the key hash and locals, materialize the modifier, create or reuse the node, then set its
 * properties through an updater. Every startReusableNode and startReplaceableGroup must be closed
 * by a matching endNode or endReplaceableGroup in reverse order. invoke adapts the untyped
 * function interface to renderGrid.
 */
package com.alraro.support

/**
 * 会员中心权益网格：两行，每行最多三个权益项
 *
 * @param list 权益项列表
 */
internal class MemberGridContent(private val list: List<BenefitItem>) : ComposableFunction {

    /**
     * 渲染网格内容
     */
    fun renderGrid(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the earlier output stays as it is.
        if ((changed and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // A trace event is started only while tracing is active, and it is closed by the matching
        // check at the end.
        if (ComposerTrace.isTraceInProgress()) {
            ComposerTrace.traceEventStart(-1549283122, changed, -1,
                "com.alraro.main.activity.MemberCenterPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MemberCenterActivity.kt:598)")
        }
        val fillWidth = SizeModifiers.fillMaxWidth(Modifier, 0.0f, 1, null)
        val modifierPadding = PaddingHelper.padding(fillWidth, Dp.constructorImpl(12))
        val arrangement = Arrangement
        val vertical = arrangement.getTop()
        val alignment = Alignment
        val measurePolicy = ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), composer, 0)
        val compositeKeyHash = ComposablesKt.currentCompositeKeyHash(composer, 0).hashCode()
        val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
        val materialized = ComposedModifierKt.materialize(composer, modifierPadding)
        val uiNode = ComposeUiNode.Companion
        val setVal = uiNode.getConstructor()
        // Node emission needs an applier, so a missing one is reported before any node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is created; on recomposition the node already in the
        // slot table is reused.
        if (composer.getInserting()) {
            composer.createNode(setVal)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor(composer)
        Updater.set(updater, measurePolicy, uiNode.getSetMeasurePolicy())
        Updater.set(updater, currentCompositionLocalMap, uiNode.getSetResolvedCompositionLocals())
        Updater.setInt(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash())
        Updater.initialize(updater, uiNode.getInitBlock())
        Updater.set(updater, materialized, uiNode.getSetModifier())
        val columnScope = ColumnScopeInstance
        // This column places the two rows 16dp apart.
        val measurePolicy2 = ColumnKt.columnMeasurePolicy(
            arrangement.spacedBy(Dp.constructorImpl(16)),
            alignment.getStart(), composer, 6
        )
        val compositeKeyHash2 = ComposablesKt.currentCompositeKeyHash(composer, 0).hashCode()
        val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
        val materialized2 = ComposedModifierKt.materialize(composer, Modifier)
        val setVal2 = uiNode.getConstructor()
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(setVal2)
        } else {
            composer.useNode()
        }
        val updater2 = Updater.constructor(composer)
        Updater.set(updater2, measurePolicy2, uiNode.getSetMeasurePolicy())
        Updater.set(updater2, currentCompositionLocalMap2, uiNode.getSetResolvedCompositionLocals())
        Updater.setInt(updater2, compositeKeyHash2, uiNode.getSetCompositeKeyHash())
        Updater.initialize(updater2, uiNode.getInitBlock())
        Updater.set(updater2, materialized2, uiNode.getSetModifier())
        // This group wraps the whole row loop and must end before the two column nodes are closed.
        composer.startReplaceableGroup(591098825)
        for (rowIdx in 0 until 2) {
            val rowFill = SizeModifiers.fillMaxWidth(Modifier, 0.0f, 1, null)
            val measurePolicy3 = RowKt.rowMeasurePolicy(
                Arrangement.getStart(), Alignment.getTop(), composer, 6
            )
            val compositeKeyHash3 = ComposablesKt.currentCompositeKeyHash(composer, 0).hashCode()
            val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
            val materialized3 = ComposedModifierKt.materialize(composer, rowFill)
            val setVal3 = uiNode.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(setVal3)
            } else {
                composer.useNode()
            }
            val updater3 = Updater.constructor(composer)
            Updater.set(updater3, measurePolicy3, uiNode.getSetMeasurePolicy())
            Updater.set(updater3, currentCompositionLocalMap3, uiNode.getSetResolvedCompositionLocals())
            Updater.setInt(updater3, compositeKeyHash3, uiNode.getSetCompositeKeyHash())
            Updater.initialize(updater3, uiNode.getInitBlock())
            Updater.set(updater3, materialized3, uiNode.getSetModifier())
            val rowScope = RowScopeInstance
            composer.startReplaceableGroup(47472325)
            for (colIdx in 0 until 3) {
                // The index is row-major: row 1, column 2 gives 1*3+2 = 5, the sixth item. With
                // four items, row 0 shows items 0 to 2 and row 1 shows only item 3.
                val index = rowIdx * 3 + colIdx
                // The per-slot group opens even for an empty slot, so the group structure does not
                // depend on the list size.
                composer.startReplaceableGroup(47476809)
                if (index < list.size) {
                    // Each emitted item has weight 1 with fill false, so the items present in a
                    // row share its width equally.
                    BenefitItemView(list[index],
                        RowScope.weight(rowScope, Modifier, 1.0f, false, 2, null),
                        composer, 0, 0)
                }
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            // Closes this row's node before the next row starts.
            composer.endNode()
        }
        composer.endReplaceableGroup()
        // The first endNode closes the spaced inner column, and the second closes the padded outer
        // column.
        composer.endNode()
        composer.endNode()
        if (ComposerTrace.isTraceInProgress()) {
            ComposerTrace.traceEventEnd()
        }
    }

    /**
     * Casts the untyped arguments; a non-Composer composer or a non-Number changed throws
     * ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        renderGrid(composer as Composer, (changed as Number).toInt())
        return Unit
    }
}
