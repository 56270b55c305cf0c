package com.alraro.support;

import kotlin.coroutines.Continuation;

/**
 * Re-declares collect from ValueFlow, taking the collector plus the caller's continuation.
 */
public interface FlowCollector extends ValueFlow {
    @Override
    Object collect(ValueCollector collector, Continuation continuation);
}
