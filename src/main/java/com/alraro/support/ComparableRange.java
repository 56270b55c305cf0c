/*
 * Declares comparison and membership checks for Comparable values on top of Kotlin's ClosedRange.
 */
package com.alraro.support;

public interface ComparableRange extends kotlin.ranges.ClosedRange {

    boolean lessThanOrEqual(Comparable a, Comparable b);

    boolean contains(Comparable value);

    boolean isEmpty();
}
