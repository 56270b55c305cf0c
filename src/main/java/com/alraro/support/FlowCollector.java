/*
 * Declares a Flow subtype whose collect takes a collector and a continuation.
 */
package com.alraro.support;

import kotlin.coroutines.Continuation;

public interface FlowCollector extends kotlinx.coroutines.flow.Flow {
    @Override
    Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation);
}
