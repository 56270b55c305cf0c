/*
 * Helpers that append an ErrorHandlerNode built on an interaction source to a Compose Modifier
 * chain only when enabled.
 */
package com.alraro.support;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;

public abstract class ChainUtils {

    public static final Modifier wrapWithOptionalNode(Modifier modifier, MutableInteractionSource errorHandler, boolean enabled) {
        // When disabled, Modifier.Companion (the empty modifier) is appended, leaving the chain
        // unchanged.
        return modifier.then(enabled ? new ErrorHandlerNode(errorHandler) : Modifier.Companion);
    }

    public static Modifier wrapWithDefaults(Modifier modifier, MutableInteractionSource errorHandler, boolean enabled, int flags, Object unused) {
        // When bit value 2 is set in flags, enabled is forced to true; e.g. flags 3 with enabled
        // false still appends the node.
        if ((flags & 2) != 0) {
            enabled = true;
        }
        return wrapWithOptionalNode(modifier, errorHandler, enabled);
    }
}
