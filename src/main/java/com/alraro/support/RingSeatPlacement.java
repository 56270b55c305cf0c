/*
 * Holds the fixed parameters of an elliptical seat ring: how many seats, the centre of the
 * ellipse, its two radii as fractions of the table, the start angle and sweep in degrees with
 * their direction, and each seat's size in dp. It computes nothing itself; readers place the seats
 * from these values. Two sets of accessors return the same fields: the get-prefixed ones, and the
 * short ones the loading ring reads, where sweep is exposed as sweepAngle and count as dotCount.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Seats spread on an ellipse: count seats around (centerX, centerY) with radii radiusX/radiusY as
 * fractions of the table, from startAngle over sweep degrees, seatSize in dp.
 */
public class RingSeatPlacement extends SeatPlacement {
    private final int count;
    private final float centerX;
    private final float centerY;
    private final float radiusX;
    private final float radiusY;
    private final float startAngle;
    private final float sweep;
    private final boolean clockwise;
    private final float seatSize;

    /**
     * The trailing marker is not stored, and the values are kept unchecked, so a zero count or a
     * zero sweep passes through as given.
     */
    public RingSeatPlacement(int count, float centerX, float centerY, float radiusX, float radiusY, float startAngle, float sweep, boolean clockwise, float seatSize, DefaultConstructorMarker marker) {
        this.count = count;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.startAngle = startAngle;
        this.sweep = sweep;
        this.clockwise = clockwise;
        this.seatSize = seatSize;
    }

    public final int getCount() {
        return count;
    }

    public final float getCenterX() {
        return centerX;
    }

    public final float getCenterY() {
        return centerY;
    }

    public final float getRadiusX() {
        return radiusX;
    }

    public final float getRadiusY() {
        return radiusY;
    }

    public final float getStartAngle() {
        return startAngle;
    }

    public final float getSweep() {
        return sweep;
    }

    public final boolean isClockwise() {
        return clockwise;
    }

    public final float getSeatSize() {
        return seatSize;
    }

    // The table's loading ring (TableLoadingRing.drawRingLoading) reads the ring under these names;
    // its dots are the seats.

    public final float centerX() {
        return centerX;
    }

    public final float centerY() {
        return centerY;
    }

    public final float radiusX() {
        return radiusX;
    }

    public final float radiusY() {
        return radiusY;
    }

    public final float startAngle() {
        return startAngle;
    }

    /**
     * Returns the same field as getSweep, under the name the loading ring uses.
     */
    public final float sweepAngle() {
        return sweep;
    }

    public final int dotCount() {
        return count;
    }
}
