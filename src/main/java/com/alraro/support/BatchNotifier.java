/*
 * Queues a job on the executor that, inside runner.d, passes every element of repository.r() to
 * notifier.b with the value 1. dispatch returns at once, and the loop runs whenever the executor
 * runs the job.
 */
package com.alraro.support;

import java.util.concurrent.Executor;

public class BatchNotifier {
    private final Executor executor;
    private final oU repository;
    private final eY1 notifier;
    private final iA1 runner;

    BatchNotifier(Executor executor, oU repository, eY1 notifier, iA1 runner) {
        this.executor = executor;
        this.repository = repository;
        this.notifier = notifier;
        this.runner = runner;
    }

    public void dispatch() {
        this.executor.execute(() -> BatchNotifier.this.runner.d(() -> {
            for (oK1 context : (Iterable<oK1>) BatchNotifier.this.repository.r()) {
                BatchNotifier.this.notifier.b(context, 1);
            }
            return null;
        }));
    }
}
