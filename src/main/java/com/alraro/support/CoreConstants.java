/*
 * Holds shared defaults: a no-op block and a timeout, both built once in the static initializer,
 * so the getters return the same values on every call. The two wrap methods instead create a new
 * adapter around the given source each time they are called.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public abstract class CoreConstants {
    private static final Function1 DEFAULT_BLOCK;
    private static final long DEFAULT_TIMEOUT;

    static {
        DEFAULT_BLOCK = NoOpBlockHolder.INSTANCE;
        DEFAULT_TIMEOUT = DurationKt.duration(0, 0, 0, 0, 15, null);
    }

    public static final long getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public static final Function1 getDefaultBlock() {
        return DEFAULT_BLOCK;
    }

    public static final FlowWrapper.Adapter wrapAsStateFlow(StateSource stateSource) {
        return new DensityDelegate(stateSource);
    }

    public static final FlowWrapper.Adapter wrapAsFlow(FlowSource flowSource) {
        return new BlockingFlowAdapter(flowSource);
    }
}
