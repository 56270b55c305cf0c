/*
 * Adds no state or behaviour of its own: the constructor passes every seat-ring argument, the
 * marker included, to RingSeatPlacement unchanged and in the same order.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The factory's name for a RingSeatPlacement. */
public final class CircularSeatLayout extends RingSeatPlacement {
    public CircularSeatLayout(int count, float centerX, float centerY, float radiusX, float radiusY, float startAngle, float sweep, boolean clockwise, float seatSize, DefaultConstructorMarker marker) {
        super(count, centerX, centerY, radiusX, radiusY, startAngle, sweep, clockwise, seatSize, marker);
    }
}
