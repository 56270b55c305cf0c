/*
 * Immutable value describing one player's seat: identity and display data plus a layout position
 * given by centerX and topY. equals and hashCode cover all twelve fields in declaration order, and
 * toSeatPlayer turns the seat into a SeatPlayer for display code.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSeat {
    private final int index;
    
    private final String avatar;
    
    private final String name;
    private final long dqjf;
    private final long credits;
    private final int mode;
    
    private final String scoreText;
    private final boolean isReady;
    private final boolean isBanker;
    private final boolean isOffline;
    private final float centerX;
    private final float topY;
    
    public PlayerSeat(int index,
    String avatar,
    String name, long dqjf, long credits, int mode,
    String scoreText, boolean isReady, boolean isBanker, boolean isOffline, float centerX, float topY) {
        // Only the three strings are checked, because the other fields are primitives and cannot
        // be null.
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoreText, "scoreText");
        this.index = index;
        this.avatar = avatar;
        this.name = name;
        this.dqjf = dqjf;
        this.credits = credits;
        this.mode = mode;
        this.scoreText = scoreText;
        this.isReady = isReady;
        this.isBanker = isBanker;
        this.isOffline = isOffline;
        this.centerX = centerX;
        this.topY = topY;
    }
    
    public final int getIndex() {
        return index;
    }
    
    public final float getCenterX() {
        return centerX;
    }
    
    public final float getTopY() {
        return topY;
    }
    
    /**
     * Copies index, avatar, name, dqjf, scoreText, credits, mode, isReady, isOffline and isBanker,
     * passes true for two boolean positions and fixed zero, null or false values for the rest. The
     * layout position is not passed on, so seats that differ only in centerX or topY give equal
     * SeatPlayer arguments.
     */
    public final SeatPlayer toSeatPlayer() {
        return new SeatPlayer(index, true, avatar, name, dqjf, scoreText, credits, mode, true, isReady, isOffline, 0L, null, isBanker, null, null, 0L, false, 251904, null);
    }
    
    @Override
    public boolean equals(
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerSeat)) {
            return false;
        }
        PlayerSeat seat = (PlayerSeat) other;
        if (index != seat.index) {
            return false;
        }
        if (!Intrinsics.areEqual(avatar, seat.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, seat.name)) {
            return false;
        }
        if (dqjf != seat.dqjf) {
            return false;
        }
        if (credits != seat.credits) {
            return false;
        }
        if (mode != seat.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(scoreText, seat.scoreText)) {
            return false;
        }
        if (isReady != seat.isReady) {
            return false;
        }
        if (isBanker != seat.isBanker) {
            return false;
        }
        if (isOffline != seat.isOffline) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with Float.hashCode below.
        if (Float.compare(centerX, seat.centerX) != 0) {
            return false;
        }
        return Float.compare(topY, seat.topY) == 0;
    }
    
    @Override
    public int hashCode() {
        // Folds each field's hash with multiplier 31 in the same order that equals checks the
        // fields, so equal seats always hash alike.
        return ((((((((((Integer.hashCode(index) * 31 + avatar.hashCode()) * 31 + name.hashCode()) * 31 + Long.hashCode(dqjf)) * 31
                + Long.hashCode(credits)) * 31 + Integer.hashCode(mode)) * 31 + scoreText.hashCode()) * 31 + Boolean.hashCode(isReady)) * 31
                + Boolean.hashCode(isBanker)) * 31 + Boolean.hashCode(isOffline)) * 31 + Float.hashCode(centerX)) * 31 + Float.hashCode(topY);
    }
    
    @Override
    public String toString() {
        // Lists every field by name; centerX and topY print in Java's default float format.
        return "H5Seat(index=" + index + ", avatar=" + avatar + ", name=" + name + ", dqjf=" + dqjf + ", credits=" + credits + ", mode=" + mode
                + ", scoreText=" + scoreText + ", isReady=" + isReady + ", isBanker=" + isBanker + ", isOffline=" + isOffline + ", centerX=" + centerX
                + ", topY=" + topY + ")";
    }
}
