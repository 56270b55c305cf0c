package com.alraro.support;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Job helpers for ScopeHolder. */
public final class Jobs {
    private Jobs() {
    }

    public static void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    /** A new job, child of parent when there is one. */
    public static Job ensureJob(Job parent) {
        return JobKt.Job(parent);
    }
}
