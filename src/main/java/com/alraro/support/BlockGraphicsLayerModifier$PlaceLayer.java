package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Placement lambda that places the measured child at 0,0 on a layer built from the modifier's
 * block.
 */
final class BlockGraphicsLayerModifier$PlaceLayer extends Lambda implements Function1 {
    final LayoutPiece placeable;
    BlockGraphicsLayerModifier$PlaceLayer(LayoutPiece placeable, BlockGraphicsLayerModifier modifier) {
        super(1);
        this.placeable = placeable;
        this.modifier = modifier;
    }

    public final void placeWith(LayoutPiece.Scope $this$layout) {
        // Reads getBlock() on each placement, so a block replaced by setBlock is picked up here.
        LayoutPiece.Scope.placeWithLayerDefault($this$layout, this.placeable, 0, 0, 0.0F,
                this.modifier.getBlock(), 4, null);
    }

    @Override
    public Object invoke(Object o) {
        placeWith((LayoutPiece.Scope) o);
        return UnitValue.INSTANCE;
    }

    final BlockGraphicsLayerModifier modifier;
}
