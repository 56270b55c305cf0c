package com.alraro.support;

public abstract class ChainUtils {

    public static final UiModifier wrapWithOptionalNode(UiModifier modifier, FlowErrorHandler errorHandler, boolean enabled) {
        return modifier.then(enabled ? new ErrorHandlerNode(errorHandler) : UiModifier.EMPTY);
    }

    public static UiModifier wrapWithDefaults(UiModifier modifier, FlowErrorHandler errorHandler, boolean enabled, int flags, Object unused) {
        // Bit 2 of flags forces enabled to true whatever is passed. The last parameter is ignored.
        if ((flags & 2) != 0) {
            enabled = true;
        }
        return wrapWithOptionalNode(modifier, errorHandler, enabled);
    }
}
