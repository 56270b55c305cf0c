/*
 * Runs posted tasks one at a time, in the order they were posted, on a single thread that all
 * callers share through one instance created when the class loads.
 */
package com.alraro.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared single background thread that runs posted DebugTasks in order. */
public final class DebugDispatcher {

    private static final DebugDispatcher INSTANCE = new DebugDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DebugDispatcher() {
    }

    public static DebugDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
