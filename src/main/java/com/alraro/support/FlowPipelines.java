package com.alraro.support;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;

public abstract class FlowPipelines {
    public static final Modifier buildFlowPipeline(Modifier source,
                                                   boolean enabled, ItemSlot itemSlot,
                                                   MutableInteractionSource flowErrorHandler, Callback2 onElement) {
        // Order is map with itemSlot, then transform with onElement, then collect using enabled
        // and the error handler.
        return FlowCollecting.collectFlow(
                FlowTransforming.transformFlow(FlowMapping.mapFlow(source, itemSlot), onElement),
                enabled, flowErrorHandler);
    }
}
