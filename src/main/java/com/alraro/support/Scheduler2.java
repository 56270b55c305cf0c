package com.alraro.support;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What RefreshTask runs against: a queue of pending work, a counter, and the drain and release steps.
 */
abstract class Scheduler2 {
    final Collection<?> queue;
    final AtomicInteger counter = new AtomicInteger();

    Scheduler2(Collection<?> queue) {
        this.queue = queue;
    }

    abstract void release(boolean force, boolean notify);

    abstract void drain(boolean force, boolean notify);
}
