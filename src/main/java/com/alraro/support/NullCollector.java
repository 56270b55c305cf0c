/*
 * A flow collector that drops every emitted value, for collecting a flow only to run it.
 */
package com.alraro.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Takes every value and keeps none. */
public final class NullCollector implements FlowCollector {
    public static final NullCollector INSTANCE = new NullCollector();

    private NullCollector() {
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Returning Unit at once means emit never suspends.
        return Unit.INSTANCE;
    }
}
