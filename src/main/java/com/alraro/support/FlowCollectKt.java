/*
 * Two helpers that run a flow collection for a coroutine caller: collectAll collects with
 * NullCollector, and collectTransformed maps through collector, buffers, then collects.
 */
package com.alraro.support;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

abstract class FlowCollectKt {
    public static final Object collectAll(DataFlow flow, SuspendContinuation continuation) {
        Object collect = flow.collect(NullCollector.INSTANCE, continuation);
        // The suspension marker is passed back unchanged; otherwise the collection has finished
        // and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return UnitValue.INSTANCE;
    }

    public static final Object collectTransformed(DataFlow flow, FlowAction collector, SuspendContinuation continuation) {
        Object result = StateFlowExtensions.collect(StateFlowExtensions.buffer(StateFlowExtensions.map(flow, collector), 0, null, 2, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
