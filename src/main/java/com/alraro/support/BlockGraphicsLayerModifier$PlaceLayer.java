/*
 * A one-argument function object that, when invoked with a placement scope, places the measured
 * placeable at offset zero with zero z-index, inside a layer whose block comes from the modifier
 * it was built with.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.BlockGraphicsLayerModifier;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BlockGraphicsLayerModifier$PlaceLayer extends Lambda implements Function1 {
    final Placeable placeable;
    BlockGraphicsLayerModifier$PlaceLayer(Placeable placeable, BlockGraphicsLayerModifier modifier) {
        super(1);
        this.placeable = placeable;
        this.modifier = modifier;
    }

    public final void placeWith(Placeable.PlacementScope $this$layout) {
        // Reads getLayerBlock() on each placement, so a block replaced since is picked up here.
        $this$layout.placeWithLayer(this.placeable, 0, 0, 0.0F,
                this.modifier.getLayerBlock());
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a PlacementScope throws ClassCastException; the result is
        // always UnitValue.INSTANCE.
        placeWith((Placeable.PlacementScope) o);
        return UnitValue.INSTANCE;
    }

    final BlockGraphicsLayerModifier modifier;
}
