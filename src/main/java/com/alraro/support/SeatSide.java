package com.alraro.support;

/** Side of the seat on which its cards are drawn. */
public enum SeatSide {
    ABOVE,
    BELOW
}
