package com.alraro.support;

/**
 * Where a table's seats go: a fixed list of positions (SeatLayout) or a ring (RingSeatPlacement).
 */
public abstract class SeatPlacement {

    /** "ring" for seats placed around an ellipse, "fixed" for seats at listed positions. */
    public String getMode() {
        return this instanceof RingSeatPlacement ? "ring" : "fixed";
    }
}
