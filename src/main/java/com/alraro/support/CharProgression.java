package com.alraro.support;

/** Chars from a first to a last value by a step, the base of CharRange. */
public abstract class CharProgression {
    private final char first;
    private final char last;
    private final int step;

    protected CharProgression(char first, char last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /** The first char. */
    public final char l() {
        return first;
    }

    /** The last char. */
    public final char n() {
        return last;
    }

    public final int getStep() {
        return step;
    }
}
