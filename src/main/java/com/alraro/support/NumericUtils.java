package com.alraro.support;

import java.util.Arrays;
import com.google.common.base.Preconditions;

/**
 * Utilities to process numbers.
 */
public abstract class NumericUtils {

    /** Returns the maximum of the given longs. */
    public static long max(long... n) {
        // At least one value is required.
        Preconditions.checkArgument(n.length > 0);
        long max = n[0];
        for (int i = 1; i < n.length; ++i) max = Math.max(max, n[i]);
        return max;
    }

    /** Returns the hash code of the given long. */
    public static int hash(long l) {
        return Long.hashCode(l);
    }

    /**
     * Returns the long value represented by the argument in the specified radix, or null if it
     * does not contain a valid long.
     *
     * @throws IllegalArgumentException If {@code radix} is not between {@link Character#MIN_RADIX}
     *     and {@link Character#MAX_RADIX}.
     */
    public static Long parseLongRadix(String value, int radix) {
        Preconditions.checkNotNull(value);
        if (value.isEmpty()) {
            return null;
        }
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix must be between MIN_RADIX and MAX_RADIX but was " + radix);
        }

        int i = 0;
        // Only a leading '-' is accepted. '+' is not a digit, and "-" alone yields null.
        boolean negative = value.charAt(i) == '-';
        if (negative && ++i == value.length()) {
            return null;
        }

        int digit = DigitDecoder.digitOf(value.charAt(i++));
        if (digit < 0 || digit >= radix) {
            return null;
        }
        // Digits are accumulated as a negative number because the negative range reaches one
        // further, so Long.MIN_VALUE parses without overflow.
        long accum = -digit;

        // Below this value, multiplying by radix would overflow, so it is checked before each
        // step.
        long cap = Long.MIN_VALUE / radix;

        while (i < value.length()) {
            digit = DigitDecoder.digitOf(value.charAt(i++));
            if (digit < 0 || digit >= radix || accum < cap) {
                return null;
            }
            accum = accum * radix - digit;
            if (accum > 0) {
                // The subtraction wrapped around past Long.MIN_VALUE.
                return null;
            }
        }

        if (negative) {
            return accum;
        } else if (accum == Long.MIN_VALUE) {
            return null;
        } else {
            return -accum;
        }
    }

    static abstract class DigitDecoder {

        // Maps an ASCII character to its digit value, or -1 if it is not a digit.
        private static final byte[] DIGITS;

        static {
            byte[] bytes = new byte[128];
            Arrays.fill(bytes, (byte) -1);
            for (int i = 0; i < 10; i++) bytes['0' + i] = (byte) i;
            for (int i = 0; i < 26; ++i) bytes['A' + i] = bytes['a' + i] = (byte) (10 + i);
            DIGITS = bytes;
        }

        static int digitOf(char ch) {
            // Non-ASCII characters get -1, which also keeps the index inside the 128-entry table.
            return (ch < 128) ? DIGITS[ch] : -1;
        }
    }
}
