/*
 * Parses base-10 or radix-given strings into Integer or Long, returning null instead of throwing
 * for empty input, a lone sign, a bad digit or overflow. Both parsers accumulate the value as a
 * negative number, so the most negative value fits, then negate it for positive input. Before each
 * multiply the running value is compared with a bound for radix 36, and the exact bound for the
 * real radix is computed only when that cheap check first fails.
 */
package com.alraro.support;

import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;

abstract class StringNumbersKt {
    public static Integer toIntOrNull(String str) {
        // A null string throws rather than returning null.
        Intrinsics.checkNotNullParameter(str, "<this>");
        return toIntOrNullRadix(str, 10);
    }

    public static Long toLongOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return toLongOrNullRadix(str, 10);
    }

    public static final Long toLongOrNullRadix(String str, int radix) {
        boolean negative;
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A radix outside 2 to 36 throws instead of yielding null.
        CharsKt.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = str.charAt(0);
        // -Long.MAX_VALUE, lowered to Long.MIN_VALUE for negative numbers
        long limit = -9223372036854775807L;
        // a first char below '0' can only be a sign
        if (Intrinsics.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            start = 1;
            if (firstChar == '+') {
                negative = false;
            } else {
                if (firstChar != '-') {
                    return null;
                }
                negative = true;
                limit = Long.MIN_VALUE;
            }
        } else {
            negative = false;
        }
        long result = 0L;
        // initial value is -Long.MAX_VALUE / 36, the bound for the largest radix
        long limitBeforeMul = -256204778801521550L;
        for (; start < length; start++) {
            // digitOf returns a negative value for a character that is not a digit in this radix,
            // and the whole parse then gives null.
            int digit = CharsKt.digitOf(str.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            // Passing the radix-36 bound once swaps in the exact bound limit / radix; passing it
            // again, or passing the exact one, means the multiply would overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            result *= radix;
            long digitValue = digit;
            // Checks that subtracting the digit stays within limit before doing it, so the
            // subtraction itself can never wrap.
            if (result < limit + digitValue) {
                return null;
            }
            result -= digitValue;
        }
        // the value is accumulated as a negative number
        if (negative) {
            return result;
        }
        return -result;
    }

    public static final Integer toIntOrNullRadix(String str, int radix) {
        boolean negative;
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = str.charAt(0);
        // -Integer.MAX_VALUE, lowered to Integer.MIN_VALUE for negative numbers
        int limit = -2147483647;
        // a first char below '0' can only be a sign
        if (Intrinsics.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            start = 1;
            if (firstChar == '+') {
                negative = false;
            } else {
                if (firstChar != '-') {
                    return null;
                }
                negative = true;
                limit = Integer.MIN_VALUE;
            }
        } else {
            negative = false;
        }
        int result = 0;
        // initial value is -Integer.MAX_VALUE / 36, the bound for the largest radix
        int limitBeforeMul = -59652323;
        for (; start < length; start++) {
            int digit = CharsKt.digitOf(str.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                // A second crossing after the exact bound is in place means overflow.
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            result *= radix;
            // For "2147483648": result is -214748364 before the last digit, -2147483640 after the
            // multiply, and limit + 8 is -2147483639, so it returns null; with a leading "-" the
            // limit is Integer.MIN_VALUE, the check passes and -2147483648 is returned.
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
        }
        // the value is accumulated as a negative number
        if (negative) {
            return result;
        }
        return -result;
    }
}
