package com.alraro.support;

import java.util.Collections;
import java.util.List;

/**
 * Where a table's seats go: a fixed list of positions (SeatLayout) or a ring (RingSeatPlacement).
 */
public abstract class SeatPlacement {

    /** "ring" for seats placed around an ellipse, "fixed" for seats at listed positions. */
    public String getMode() {
        return this instanceof RingSeatPlacement ? "ring" : "fixed";
    }

    /** The listed seat positions (SeatPosition) of a fixed layout; a ring lists none. */
    public List seats() {
        return this instanceof SeatLayout ? ((SeatLayout) this).getSeats() : Collections.emptyList();
    }
}
