/*
 * Rearranges bits in repeating groups of three, selected by three masks that together cover all 32
 * bits.
 */
package com.alraro.support;

public abstract class BitMixUtils {
    public static final int mixBits(int n) {
        int low = 0x12492492 & n;
        int high = 0x24924924 & n;
        return (n & 0xc9249249) | ((high >> 1) | low) | ((low << 1) & high);
    }
}
