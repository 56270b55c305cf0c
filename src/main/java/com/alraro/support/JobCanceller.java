package com.alraro.support;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.JobKt;

/** Cancels the job of a coroutine context. */
public final class JobCanceller {
    private JobCanceller() {
    }

    /** cause may be null; mask and marker are the defaults' bits, unused. */
    public static void cancel(ParamFactory context, CancellationException cause, int mask, Object marker) {
        JobKt.cancel(context, cause);
    }
}
