/*
 * A singleton front for MonotonicTimeSource.Companion. markNow and toString delegate to it, and
 * time marks are plain longs. TimeValue.of returns its value unchanged, and difference asks the
 * source for the gap between two marks.
 */
package com.alraro.support;

public final class MonotonicClock {
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    private MonotonicClock() {}

    public long markNow() {
        return MonotonicTimeSource.Companion.markNow();
    }

    @Override
    public String toString() {
        return MonotonicTimeSource.Companion.toString();
    }

    public abstract static class TimeValue implements Comparable {
        public static long of(long value) {
            return value;
        }

        public static final long difference(long obj0, long obj1) {
            return MonotonicTimeSource.Companion.differenceBetween(obj0, obj1);
        }
    }
}
