package com.alraro.support;

/**
 * Where a table's seats go: a fixed list of positions (SeatLayout) or a ring (RingSeatPlacement).
 */
public abstract class SeatPlacement {
}
