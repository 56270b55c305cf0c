package com.alraro.support;

import java.util.List;

/** Seats placed one by one from a list of positions. */
public class SeatLayout extends SeatPlacement {
    private final List seats;

    public SeatLayout(List seats) {
        this.seats = seats;
    }

    public final List getSeats() {
        return seats;
    }
}
