/*
 * A layout modifier node that holds a replaceable function block. measure measures the child with
 * the incoming constraints, reports the same width and height, and places the child through
 * BlockGraphicsLayerModifier$PlaceLayer. applySemantics works only when FeatureFlags.enabled is
 * set. It takes the layer's shape and clip flag from the coordinator when the coordinator already
 * has a layer, and otherwise gets them by running block against a shared GraphicsLayerState. If
 * the layer clips, the shape is applied to the semantics receiver.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends Modifier.Node implements ChatRoomScope, SemanticsProvider {

    private Function1 block;
    private boolean attached;

    @Override
    public boolean autoInvalidates() {
        return false;
    }

    public BlockGraphicsLayerModifier(Function1 callback2) {
        this.block = callback2;
    }

    @Override
    public boolean isAttached() {
        return this.attached;
    }

    public final Function1 getBlock() {
        return this.block;
    }

    public final void invalidate() {
        ImCommandsKt.runIfEnabled(this, this.block);
    }

    @Override
    public LayoutResult measure(LayoutScope scope, LayoutChild child, long j) {
        // The child is measured with constraints j unchanged, so this node adds no size of its
        // own.
        LayoutPiece measured = child.measureWith(j);
        return LayoutScope.layoutDefault(scope, measured.getWidth(), measured.getHeight(), null, new BlockGraphicsLayerModifier$PlaceLayer(measured, this), 4, null);
    }

    public final void setBlock(Function1 callback2) {
        this.block = callback2;
    }

    public String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ')';
    }

    @Override
    public void applySemantics(SemanticsReceiver receiver) {
        LayerShape parentModifier;
        boolean clipped;

        if (FeatureFlags.enabled) {
            final ChatMessageSender sender = ChatRoomHelper.requireCoordinator(this, ChatRoomIds.of(2));
            if (!sender.hasLayer()) {
                // The shared state is created on first use and reset on each later use, then given
                // this node's density and size before block runs.
                if (GraphicsLayerKt.getSharedState() == null) {
                    GraphicsLayerKt.setSharedState(new GraphicsLayerState());
                } else {
                    GraphicsLayerState state = GraphicsLayerKt.getSharedState();
                    Checks.checkNotNull(state);
                    state.reset();
                }
                final GraphicsLayerState traceEvent = GraphicsLayerKt.getSharedState();
                Checks.checkNotNull(traceEvent);
                traceEvent.setDensity(sender.getLayoutNode().getDensity());
                traceEvent.setSize(SizeUtils.toSize(sender.getSize()));
                final StateSnapshot.Companion companion = StateSnapshot.Companion;
                final StateSnapshot traceEventVar = companion.getCurrent();
                final Function1 previousBlock = traceEventVar != null ? traceEventVar.getReadObserver() : null;
                // The previous snapshot and read observer are handed back in the finally block, so
                // they are restored even if block throws.
                final StateSnapshot newEvent = companion.enterNonObservable(traceEventVar);
                try {
                    this.block.invoke(traceEvent);
                    UnitValue unit = UnitValue.INSTANCE;
                } finally {
                    companion.restoreNonObservable(traceEventVar, newEvent, previousBlock);
                }
                parentModifier = traceEvent.getShape();
                clipped = traceEvent.getClip();
            } else {
                parentModifier = sender.getLayerShape();
                clipped = sender.getLayerClip();
            }

            // Without a clip the shape is not applied at all.
            if (clipped) {
                SemanticsShapes.apply(receiver, parentModifier);
            }
        }
    }

}
