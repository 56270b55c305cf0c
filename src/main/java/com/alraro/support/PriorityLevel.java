/*
 * Defines five fixed instances, each pairing a level number with retryable and deferrable flags,
 * and lists them in VALUES.
 */
package com.alraro.support;

public class PriorityLevel {
    public static final PriorityLevel LOW = new PriorityLevel(0, true, false);
    public static final PriorityLevel HIGH = new PriorityLevel(1, true, true);
    public static final PriorityLevel NONE = new PriorityLevel(2, false, false);
    public static final PriorityLevel NORMAL = new PriorityLevel(3, true, false);
    public static final PriorityLevel URGENT = new PriorityLevel(4, true, false);
    /**
     * Each constant sits at the index equal to its level, so VALUES[p.level] == p for all five.
     */
    public static final PriorityLevel[] VALUES = {LOW, HIGH, NONE, NORMAL, URGENT};
    public final int level;
    /**
     * false only for NONE; deferrable is true only for HIGH.
     */
    public final boolean retryable;
    public final boolean deferrable;

    protected PriorityLevel(int level, boolean retryable, boolean deferrable) {
        this.level = level;
        this.retryable = retryable;
        this.deferrable = deferrable;
    }
}
