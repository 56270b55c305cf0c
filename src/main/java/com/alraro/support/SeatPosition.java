package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One seat of a fixed layout: centre as fractions of the table (x, y), size in dp, scale and the
 * side its cards are drawn on.
 */
public final class SeatPosition {
    private final float x;
    private final float y;
    private final float size;
    private final float scale;
    private final SeatSide cardSide;

    public SeatPosition(float x, float y, float size, float scale, SeatSide cardSide, DefaultConstructorMarker marker) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.scale = scale;
        this.cardSide = cardSide;
    }

    // Bit 8 of mask gives scale its default of 1.
    public SeatPosition(float x, float y, float size, float scale, SeatSide cardSide, int mask, DefaultConstructorMarker marker) {
        this(x, y, size, (mask & 8) != 0 ? 1.0f : scale, cardSide, marker);
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public final float getSize() {
        return size;
    }

    public final float getScale() {
        return scale;
    }

    public final SeatSide getCardSide() {
        return cardSide;
    }

    /** x and y as the table's loading ring (TableLoadingRing.drawRingLoading) reads them. */
    public final float x() {
        return x;
    }

    public final float y() {
        return y;
    }
}
