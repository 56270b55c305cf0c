package com.alraro.support;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Makes the queues the object pools keep their idle objects in.
 */
final class QueueFactory {
    private QueueFactory() {
    }

    /** A queue sized for the given number of objects; the pool itself enforces the limit. */
    static Queue createBoundedQueue(int capacity) {
        return new ArrayDeque(capacity);
    }
}
