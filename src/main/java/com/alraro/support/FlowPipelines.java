/*
 * Builds a Compose Modifier chain for a focusable element: the source gets a focus requester, then
 * a focus-change callback, then focusable with the given enabled flag and interaction source.
 */
package com.alraro.support;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.Modifier;

public abstract class FlowPipelines {
    public static final Modifier buildFlowPipeline(Modifier source,
                                                   boolean enabled, FocusRequester itemSlot,
                                                   MutableInteractionSource flowErrorHandler, Callback2 onElement) {
        // The calls nest inside out, so the chain after source is focusRequester, then
        // onFocusChanged, then focusable.
        return FocusableKt.focusable(
                FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(source, itemSlot), onElement),
                enabled, flowErrorHandler);
    }
}
