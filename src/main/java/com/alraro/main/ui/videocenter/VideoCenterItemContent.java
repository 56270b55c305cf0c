/*
 * Draws one lazy-list item that shows a centered progress indicator inside a full-width box,
 * written out as the expanded form of a Compose Box call. invoke adapts the generic three-argument
 * function call to drawItem. drawItem emits one layout node, sets it up, places the indicator
 * inside it and closes it, with trace events around the body whenever tracing is active.
 */
package com.alraro.main.ui.videocenter;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import com.alraro.support.DimensionUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import com.alraro.support.ProgressKt;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import com.alraro.support.ComposeCalls;
import androidx.compose.ui.unit.DpKt;

/**
 * 列表项中的加载指示器
 */
final class VideoCenterItemContent implements Function3 {
    public static final VideoCenterItemContent instance = new VideoCenterItemContent();

    public final void drawItem(LazyItemScope $this$item, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Skips the body when the changed flags pass this test and the composer reports that
        // skipping is allowed; skipToGroupEnd keeps the composer's position consistent for the
        // skipped content.
        if (($changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1661317218, $changed, -1, "com.alraro.main.ui.videocenter.ComposableSingletons$VideoCenterPageKt.lambda$-1661317218.<anonymous> (VideoCenterPage.kt:1523)");
        }
        // Builds a full-width modifier padded through ComposeCalls.padding with 16 dp, and the
        // cached center measure policy below centers the child in the box.
        Modifier modifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, DpKt.getDp(16), 1, null);
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap$iv = composer.getCurrentCompositionLocalMap();
        Modifier materialized$iv = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 factory$iv = node.getConstructor();
        // Fails fast when no applier is attached, because the node calls that follow need one.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // 首次组合时创建节点，否则复用已有节点
        if (composer.getInserting()) {
            composer.createNode(factory$iv);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        // These setters update the current node, so they must run after createNode or useNode and
        // before endNode.
        ComposeCalls.set(updater, measurePolicy, node.getSetMeasurePolicy());
        ComposeCalls.set(updater, localMap$iv, node.getSetResolvedCompositionLocals());
        ComposeCalls.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
        ComposeCalls.init(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeCalls.set(updater, materialized$iv, node.getSetModifier());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        Modifier indicatorModifier = ComposeCalls.width(Modifier.Companion, DpKt.getDp(24));
        float strokeWidth$iv = DpKt.getDp(2);
        // Draws an indicator 24 dp wide with a 2 dp stroke in CardTokens' overlay colour, so
        // changing that token also recolours this spinner.
        ProgressKt.drawProgress(indicatorModifier, VideoCenterStyle.CardTokens.instance.getOverlayColor(), strokeWidth$iv, 0L, 0, 0.0f, composer, 438, 56);
        // Closes the node opened by startReusableNode, and every path past the skip check reaches
        // this call, which keeps node nesting balanced.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Throws ClassCastException if called with other argument types; the third argument may be
        // any Number and is narrowed to int.
        drawItem((LazyItemScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
