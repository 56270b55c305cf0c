/*
 * An immutable record of one seat's occupant and round state. The second constructor supplies
 * Kotlin-style defaults: for the last parameters whose mask bit is set, it swaps in 0, null or
 * false and then delegates to the first constructor. The first constructor copies each argument
 * into a final field.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A player in a seat of a game table, as PlayerSeat.toSeatPlayer builds it: seat index, whether the
 * seat is taken, avatar, name, points, score text, credits, mode and the seat's flags.
 */
public final class SeatPlayer {
    private final int index;
    private final boolean occupied;
    private final String avatar;
    private final String name;
    private final long dqjf;
    private final String scoreText;
    private final long credits;
    private final int mode;
    private final boolean visible;
    private final boolean isReady;
    private final boolean isOffline;
    private final long betAmount;
    private final String betTarget;
    private final boolean isBanker;
    private final String cards;
    private final String result;
    private final long winAmount;
    private final boolean isWinner;

    /**
     * Each argument is stored as given with no checks, so null strings and negative amounts pass
     * through unchanged.
     */
    public SeatPlayer(int index, boolean occupied, String avatar, String name, long dqjf, String scoreText, long credits, int mode,
                      boolean visible, boolean isReady, boolean isOffline, long betAmount, String betTarget, boolean isBanker,
                      String cards, String result, long winAmount, boolean isWinner) {
        this.index = index;
        this.occupied = occupied;
        this.avatar = avatar;
        this.name = name;
        this.dqjf = dqjf;
        this.scoreText = scoreText;
        this.credits = credits;
        this.mode = mode;
        this.visible = visible;
        this.isReady = isReady;
        this.isOffline = isOffline;
        this.betAmount = betAmount;
        this.betTarget = betTarget;
        this.isBanker = isBanker;
        this.cards = cards;
        this.result = result;
        this.winAmount = winAmount;
        this.isWinner = isWinner;
    }

    /** Bit n of mask set: the (n+1)th parameter takes its default (0, null or false). */
    public SeatPlayer(int index, boolean occupied, String avatar, String name, long dqjf, String scoreText, long credits, int mode,
                      boolean visible, boolean isReady, boolean isOffline, long betAmount, String betTarget, boolean isBanker,
                      String cards, String result, long winAmount, boolean isWinner, int mask, DefaultConstructorMarker marker) {
        // Only bits 2048, 4096, 16384, 32768, 65536 and 131072 are tested, and marker is ignored.
        // For example, mask 2048 | 65536 = 67584 gives betAmount 0 and winAmount 0. betTarget,
        // cards, result and isWinner then keep the values passed in.
        this(index, occupied, avatar, name, dqjf, scoreText, credits, mode, visible, isReady, isOffline,
                (mask & 2048) != 0 ? 0L : betAmount, (mask & 4096) != 0 ? null : betTarget, isBanker,
                (mask & 16384) != 0 ? null : cards, (mask & 32768) != 0 ? null : result,
                (mask & 65536) != 0 ? 0L : winAmount, (mask & 131072) != 0 ? false : isWinner);
    }
}
