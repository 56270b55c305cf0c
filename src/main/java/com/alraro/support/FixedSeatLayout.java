package com.alraro.support;

import java.util.List;

/** The factory's name for a SeatLayout. */
public final class FixedSeatLayout extends SeatLayout {
    public FixedSeatLayout(List seats) {
        super(seats);
    }
}
