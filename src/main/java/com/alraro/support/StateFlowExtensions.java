package com.alraro.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Flow operators (FlowKt) as the flow copies call them. */
public final class StateFlowExtensions {
    private StateFlowExtensions() {
    }

    public static Flow map(Flow flow, FlowAction transform) {
        return FlowKt.map(flow, transform);
    }

    /** buffer with the defaults the mask leaves out (bit 2: suspend when full). */
    public static Flow buffer(Flow flow, int capacity, BufferOverflow overflow, int mask, Object marker) {
        return FlowKt.buffer(flow, capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : overflow);
    }

    public static Object collect(Flow flow, Continuation continuation) {
        return FlowKt.collect(flow, continuation);
    }
}
