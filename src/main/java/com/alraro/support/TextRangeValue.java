package com.alraro.support;

/** A text range packed in one long (start in the upper 32 bits, end in the lower). */
public final class TextRangeValue {
    private final long packedValue;

    public TextRangeValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public long getPackedValue() {
        return packedValue;
    }

    public static boolean rangesEqual(long first, long second) {
        return first == second;
    }
}
